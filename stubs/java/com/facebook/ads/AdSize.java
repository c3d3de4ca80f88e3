/*
 * Stand-in for the Audience Network ads SDK (it loads code at run time and cannot run here): only
 * the members this app calls. No network; a load answers on the main looper.
 */
package com.facebook.ads;

/** A banner's height in dp. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);

    final int mHeightDp;

    private AdSize(int heightDp) {
        mHeightDp = heightDp;
    }
}
