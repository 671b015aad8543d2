// Stand-in for Play services' frame metadata: size and rotation (quarter turns) of a frame.
package com.google.android.gms.internal.vision;

import c.b.a.a.i.b_2;

public class zzm {
    public int width;
    public int height;
    public int rotation;

    public static zzm zzc(b_2 frame) {
        zzm metadata = new zzm();
        metadata.width = frame.c().f();
        metadata.height = frame.c().b();
        metadata.rotation = frame.c().c();
        return metadata;
    }
}
