/*
 * Empty package-private final class with no fields or methods.
 */
package com.google.android.gms.vision.text;

final class e_2 {}
