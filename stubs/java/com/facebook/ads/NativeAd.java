/*
 * Stand-in for the Audience Network ads SDK (it loads code at run time and cannot run here): only
 * the members this app calls. No network; a load answers on the main looper.
 */
package com.facebook.ads;

/** A native ad's texts, for the app to lay out itself. */
public class NativeAd implements Ad {
    private final String mAdvertiserName;
    private final String mAdBodyText;

    NativeAd(String advertiserName, String adBodyText) {
        mAdvertiserName = advertiserName;
        mAdBodyText = adBodyText;
    }

    public String getAdvertiserName() {
        return mAdvertiserName;
    }

    public String getAdBodyText() {
        return mAdBodyText;
    }
}
