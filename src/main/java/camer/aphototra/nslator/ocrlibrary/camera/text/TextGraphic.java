package camer.aphototra.nslator.ocrlibrary.camera.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import c.b.a.a.i.b.b_2;
import c.b.a.a.i.b.c_2;

import camer.aphototra.nslator.ocrlibrary.camera.GraphicOverlay;

/** One text block on the overlay: a frame round it and its lines' text. Ordered top to bottom. */
public class TextGraphic extends GraphicOverlay.Graphic implements Comparable<TextGraphic> {
    private final c_2 textBlock;
    private final Paint rectPaint = new Paint();
    private final Paint textPaint = new Paint();

    public TextGraphic(GraphicOverlay<?> overlay, c_2 textBlock) {
        super(overlay);
        this.textBlock = textBlock;
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(40f);
    }

    public c_2 getTextBlock() {
        return textBlock;
    }

    @Override
    public boolean contains(float x, float y) {
        return translateRect(textBlock.a()).contains(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(translateRect(textBlock.a()), rectPaint);
        for (b_2 line : textBlock.c()) {
            RectF box = translateRect(line.a());
            canvas.drawText(line.getValue(), box.left, box.bottom, textPaint);
        }
    }

    @Override
    public int compareTo(TextGraphic other) {
        return Integer.compare(textBlock.a().top, other.textBlock.a().top);
    }
}
