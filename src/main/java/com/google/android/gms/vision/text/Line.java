/*
 * Nothing is cached here, so every getBoundingBox or getCornerPoints call works the four points
 * out again from the item's zzdj box; the value is the item's zzdm string, returned as it is.
 */
package com.google.android.gms.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.vision.zzx;

/**
 * Wraps one zzx item; the bounding Rect is derived from the corners that TextGeometry builds.
 */
public class Line implements Text {
    private zzx item;

    @Override
    public Rect getBoundingBox() {
        return TextGeometry.boundingBox(this);
    }

    @Override
    public Point[] getCornerPoints() {
        return TextGeometry.cornerPoints(this.item.zzdj);
    }

    @Override
    public String getValue() {
        return this.item.zzdm;
    }

    Line(zzx item) {
        this.item = item;
    }
}
