/*
 * Stand-in for the Audience Network ads SDK (it loads code at run time and cannot run here): only
 * the members this app calls. No network; a load answers on the main looper.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
