// Stand-in for Play services' frame metadata: size and rotation (quarter turns) of a frame.
package com.google.android.gms.internal.vision;

import com.google.android.gms.vision.Frame;

public class zzm {
    public int width;
    public int height;
    public int rotation;

    public static zzm zzc(Frame frame) {
        zzm metadata = new zzm();
        metadata.width = frame.getMetadata().getWidth();
        metadata.height = frame.getMetadata().getHeight();
        metadata.rotation = frame.getMetadata().getRotation();
        return metadata;
    }
}
