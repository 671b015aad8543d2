/*
 * Draws one detected text block on the overlay: a white outline round the block and each line's
 * text in white at that line's place. Hit tests use the same scaled box as drawing. compareTo
 * sorts blocks by the top edge of their frame box, so a sorted list reads top to bottom.
 */
package camer.aphototra.nslator.ocrlibrary.camera.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import camer.aphototra.nslator.ocrlibrary.camera.GraphicOverlay;

import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;

/** One text block on the overlay: a frame round it and its lines' text. Ordered top to bottom. */
public class TextGraphic extends GraphicOverlay.Graphic implements Comparable<TextGraphic> {
    private final TextBlock textBlock;
    private final Paint rectPaint = new Paint();
    private final Paint textPaint = new Paint();

    public TextGraphic(GraphicOverlay<?> overlay, TextBlock textBlock) {
        super(overlay);
        this.textBlock = textBlock;
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(40f);
    }

    public TextBlock getTextBlock() {
        return textBlock;
    }

    @Override
    public boolean contains(float x, float y) {
        return translateRect(textBlock.getBoundingBox()).contains(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(translateRect(textBlock.getBoundingBox()), rectPaint);
        for (Text line : textBlock.getComponents()) {
            RectF box = translateRect(line.getBoundingBox());
            // drawText takes a baseline, so the text starts at the line box's bottom-left corner.
            // Size 40 is fixed and not scaled to the box.
            canvas.drawText(line.getValue(), box.left, box.bottom, textPaint);
        }
    }

    @Override
    public int compareTo(TextGraphic other) {
        // Compares frame coordinates, so the order is the same before and after scaling. Blocks
        // with the same top compare as equal.
        return Integer.compare(textBlock.getBoundingBox().top, other.textBlock.getBoundingBox().top);
    }
}
