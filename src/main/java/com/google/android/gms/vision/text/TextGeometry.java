/*
 * Geometry shared by the Text types. cornerPoints turns a zzr box into the four corners of a
 * rectangle rotated about its top-left, and boundingBox turns any Text's corners into an
 * axis-aligned Rect. Line uses both; TextBlock builds its own corners and uses only boundingBox,
 * whose call back into getCornerPoints fills that block's cache.
 */
package com.google.android.gms.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.vision.zzr;

final class TextGeometry {
    /**
     * Axis-aligned bounds of the corners; an empty array gives Rect(MAX_VALUE, MAX_VALUE,
     * MIN_VALUE, MIN_VALUE).
     */
    static Rect boundingBox(Text item) {
        Point[] cornerPoints = item.getCornerPoints();
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int minX = Integer.MAX_VALUE;
        for (Point point : cornerPoints) {
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }
        // Right and bottom are the largest coordinates, so a box at angle 0 with corners (2,3) and
        // (12,8) gives Rect(2, 3, 12, 8).
        return new Rect(minX, minY, maxX, maxY);
    }

    /**
     * Corners of the box turned by zzdh degrees about its top-left, clockwise on screen because y
     * grows downward. Box (0,0) sized 10x5 at 90 gives (0,0), (0,10), (-5,10), (-5,0).
     */
    static Point[] cornerPoints(zzr box) {
        Point[] points = new Point[4];
        double sin = Math.sin(Math.toRadians(box.zzdh));
        double cos = Math.cos(Math.toRadians(box.zzdh));
        points[0] = new Point(box.left, box.top);
        double left = box.left;
        double width = box.width;
        double top = box.top;
        // With angle 0, a box at (2,3) sized 10x5 gives p1 (12,3), p2 (12,8) and p3 (2,8).
        points[1] = new Point((int) (left + (width * cos)), (int) (top + (width * sin)));
        double cornerX = points[1].x;
        double height = box.height;
        double cornerY = points[1].y;
        points[2] = new Point((int) (cornerX - (height * sin)), (int) (cornerY + (height * cos)));
        // Built as p0 + (p2 - p1) so the last corner matches the truncated sides.
        points[3] = new Point(points[0].x + (points[2].x - points[1].x), points[0].y + (points[2].y - points[1].y));
        return points;
    }
}
