// Stand-in for Facebook's ad SDK: a failed load.
package com.facebook.ads;

public class AdError {
}
