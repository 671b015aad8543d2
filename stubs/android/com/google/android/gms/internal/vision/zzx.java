// Stand-in for Play services' recognized text item: one line of text with its box and keys.
package com.google.android.gms.internal.vision;

public class zzx {
    public zzr zzdj;
    public String zzdm;
    /** Block key. */
    public int zzdp;
    /** Line key within its block. */
    public int zzdq;

    public zzx(zzr box, String text, int block, int line) {
        this.zzdj = box;
        this.zzdm = text;
        this.zzdp = block;
        this.zzdq = line;
    }
}
