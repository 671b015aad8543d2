package c.b.a.a.i.b;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.vision.zzx;

/**
 * Wraps one zzx item; the bounding Rect is derived from the corners that f builds.
 */
public class a_2 implements b_2 {
    private zzx a;

    @Override
    public Rect a() {
        return f.a(this);
    }

    @Override
    public Point[] b() {
        return f.a(this.a.zzdj);
    }

    @Override
    public String getValue() {
        return this.a.zzdm;
    }

    a_2(zzx item) {
        this.a = item;
    }
}
