/*
 * Merges the zzx items of one group into a single Text. The value joins their zzdm strings one per
 * line, getComponents wraps each item as a Line, and the corners form one rotated rectangle that
 * covers every item's zzdj box. Each getter fills its field on its first call and returns that
 * same object afterwards. getBoundingBox goes through TextGeometry, which reads getCornerPoints,
 * so asking for the Rect first also fills the corner cache. The constructor is the only code that
 * writes items.
 */
package com.google.android.gms.vision.text;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.internal.vision.zzr;
import com.google.android.gms.internal.vision.zzx;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups zzx items in the order of the SparseArray it was built from; corners and child wrappers
 * are computed once and then cached.
 */
public class TextBlock implements Text {
    /**
     * Null until getCornerPoints first runs; after that the same array is returned on every call,
     * so a change a caller makes to its points is seen by later callers.
     */
    private Point[] cornerPoints;
    /**
     * Null until getBoundingBox first runs; after that it is never worked out again.
     */
    private Rect boundingBox;
    /**
     * Created on the first getComponents call that finds at least one item; each Line shares its
     * zzx object with items.
     */
    private List<Line> components;
    /**
     * Filled once by the constructor in ascending key order; its length decides the empty case in
     * every getter.
     */
    private zzx[] items;

    @Override
    public Rect getBoundingBox() {
        // With no items the corners are empty, so TextGeometry.boundingBox returns
        // Rect(MAX_VALUE, MAX_VALUE, MIN_VALUE, MIN_VALUE).
        if (this.boundingBox == null) {
            this.boundingBox = TextGeometry.boundingBox(this);
        }
        return this.boundingBox;
    }

    @Override
    public Point[] getCornerPoints() {
        if (this.cornerPoints == null) {
            if (this.items.length == 0) {
                // This is an empty array, not null, so later calls find the cache filled and skip
                // this branch.
                this.cornerPoints = new Point[0];
            } else {
                // The extent starts inverted, so the first item's four corners always replace it.
                int maxY = Integer.MIN_VALUE;
                int maxX = Integer.MIN_VALUE;
                int minY = Integer.MAX_VALUE;
                int minX = Integer.MAX_VALUE;
                int index = 0;
                // Each pass handles items[index] and widens the extent. Once index reaches the
                // length, the else branch builds the corners one time and breaks out.
                while (true) {
                    if (index < items.length) {
                        zzr box = items[index].zzdj;
                        // Every item is measured in the first item's frame: it is moved so that
                        // item's top-left is the origin, then rotated by minus its zzdh degrees,
                        // so all boxes are taken to share that angle.
                        zzr firstBox = this.items[0].zzdj;
                        int offsetX = -firstBox.left;
                        int offsetY = -firstBox.top;
                        // The first item's zzdh is taken as degrees and converted to radians
                        // before sin and cos.
                        double sin = Math.sin(Math.toRadians(firstBox.zzdh));
                        double cos = Math.cos(Math.toRadians(firstBox.zzdh));
                        Point[] points = new Point[4];
                        points[0] = new Point(box.left, box.top);
                        points[0].offset(offsetX, offsetY);
                        double x = points[0].x;
                        double y = points[0].y;
                        double negX = -points[0].x;
                        double y2 = points[0].y;
                        // With angle 90, the local point (0,10) goes to (10,0): x = 0·cos + 10·1,
                        // and y = -0·1 + 10·cos, whose tiny cos term truncates to 0. Only this
                        // top-left corner is rounded by the int casts; width and height are then
                        // added exactly.
                        int rotatedY = (int) ((negX * sin) + (y2 * cos));
                        points[0].x = (int) ((x * cos) + (y * sin));
                        points[0].y = rotatedY;
                        // In this frame each box is axis-aligned, so width and height are added
                        // directly. For example, with the first box at (10,20) and angle 0, an
                        // item at (30,40) sized 5x6 spans (20,20) to (25,26).
                        points[1] = new Point(points[0].x + box.width, points[0].y);
                        points[2] = new Point(points[0].x + box.width, points[0].y + box.height);
                        points[3] = new Point(points[0].x, points[0].y + box.height);
                        // All four corners go into the shared min/max extent, so by the time the
                        // loop ends it covers every item.
                        for (int corner = 0; corner < 4; corner++) {
                            minX = Math.min(minX, points[corner].x);
                            maxX = Math.max(maxX, points[corner].x);
                            minY = Math.min(minY, points[corner].y);
                            maxY = Math.max(maxY, points[corner].y);
                        }
                        index++;
                    } else {
                        // The extent is rotated by plus zzdh and shifted back by the first box's
                        // left and top, giving one rotated rectangle around all items; the int
                        // casts truncate, so corners can move by a pixel.
                        zzr origin = items[0].zzdj;
                        // The rotation back uses the same first item, so the result is turned by
                        // that item's angle and anchored at its top-left.
                        int left = origin.left;
                        int top = origin.top;
                        double sin = Math.sin(Math.toRadians(origin.zzdh));
                        double cos = Math.cos(Math.toRadians(origin.zzdh));
                        Point[] corners = new Point[4];
                        // The extent's corners are listed top-left, top-right, bottom-right,
                        // bottom-left, the same order TextGeometry.cornerPoints gives a single
                        // box.
                        corners[0] = new Point(minX, minY);
                        corners[1] = new Point(maxX, minY);
                        corners[2] = new Point(maxX, maxY);
                        corners[3] = new Point(minX, maxY);
                        for (int corner = 0; corner < 4; corner++) {
                            double x = corners[corner].x;
                            double y = corners[corner].y;
                            double x2 = corners[corner].x;
                            double y2 = corners[corner].y;
                            // A worked case at angle 0: a first box at (10,20) sized 10x5 and a
                            // second at (30,40) sized 5x6 give the local extent (0,0) to (25,26).
                            // The corners then come out as (10,20), (35,20), (35,46) and (10,46).
                            corners[corner].x = (int) ((x * cos) - (y * sin));
                            corners[corner].y = (int) ((x2 * sin) + (y2 * cos));
                            corners[corner].offset(left, top);
                        }
                        this.cornerPoints = corners;
                        break;
                    }
                }
            }
        }
        return this.cornerPoints;
    }

    /**
     * An empty group gets a fresh empty list on every call; otherwise the same cached list of Line
     * wrappers is returned.
     */
    public List<? extends Text> getComponents() {
        if (this.items.length == 0) {
            return new ArrayList(0);
        }
        if (this.components == null) {
            // The list is sized to the item count, and the Lines follow the order of items, so
            // component i matches line i of getValue.
            this.components = new ArrayList(this.items.length);
            int length = items.length;
            int i = 0;
            while (i < length) {
                zzx item = items[i];
                this.components.add(new Line(item));
                i++;
            }
        }
        return this.components;
    }

    @Override
    public String getValue() {
        if (this.items.length == 0) {
            return "";
        }
        // Values are joined with a newline and no trailing one: "ab" and "cd" give "ab", newline,
        // "cd".
        StringBuilder sb = new StringBuilder(this.items[0].zzdm);
        for (int i = 1; i < this.items.length; i++) {
            sb.append("\n");
            sb.append(this.items[i].zzdm);
        }
        return sb.toString();
    }

    /**
     * SparseArray index order is ascending key order, so the items keep their key order.
     */
    TextBlock(SparseArray<zzx> array) {
        // Only the values are copied. The keys and the SparseArray itself are not kept, so later
        // puts or removes on the array do not reach this block.
        this.items = new zzx[array.size()];
        for (int i = 0; i < this.items.length; i++) {
            this.items[i] = array.valueAt(i);
        }
    }
}
