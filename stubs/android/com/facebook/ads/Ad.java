// Stand-in for Facebook's ad SDK: what its listeners receive.
package com.facebook.ads;

public interface Ad {
}
