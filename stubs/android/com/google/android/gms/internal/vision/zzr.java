// Stand-in for Play services' item box: top-left, size and angle in degrees.
package com.google.android.gms.internal.vision;

public class zzr {
    public int left;
    public int top;
    public int width;
    public int height;
    public float zzdh;

    public zzr(int left, int top, int width, int height, float angle) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.zzdh = angle;
    }
}
