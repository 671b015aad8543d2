/*
 * Contract shared by Line and TextBlock; TextGeometry.boundingBox turns the corner points of any
 * implementation into an axis-aligned Rect.
 */
package com.google.android.gms.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Common shape for recognized items: a bounding Rect, corner points and a value string.
 */
public interface Text {
    Rect getBoundingBox();

    Point[] getCornerPoints();

    String getValue();
}
