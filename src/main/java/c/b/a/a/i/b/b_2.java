package c.b.a.a.i.b;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Common shape for recognized items: a bounding Rect, corner points and a value string.
 */
public interface b_2 {
    Rect a();

    Point[] b();

    String getValue();
}
