// Stand-in for Play services' recognition options: the area to read, empty for the whole image.
package com.google.android.gms.internal.vision;

import android.graphics.Rect;

public class zzz {
    public final Rect zzdr;

    public zzz(Rect area) {
        this.zzdr = area;
    }
}
