// Stand-in for Play services' recognizer options; tesseract needs none.
package com.google.android.gms.internal.vision;

public class zzae {
}
