/*
 * Stand-in for the Audience Network ads SDK (it loads code at run time and cannot run here): only
 * the members this app calls. No network; a load answers on the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads native ads for a placement: succeeds for a non-empty placement id and fails for a null or
 * empty one. Once loaded, nextNativeAd hands out ads; before that it returns null.
 */
public class NativeAdsManager {
    private final String mPlacementId;
    private Listener mListener;
    private boolean mLoaded;

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    /** The count of ads asked for is not used: any number of ads can be taken once loaded. */
    public NativeAdsManager(Context context, String placementId, int count) {
        mPlacementId = placementId;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mPlacementId == null || mPlacementId.isEmpty()) {
                mListener.onAdError(new AdError(1002, "No placement id"));
            } else {
                mLoaded = true;
                mListener.onAdsLoaded();
            }
        });
    }

    public NativeAd nextNativeAd() {
        return mLoaded ? new NativeAd("Sponsored", "Ad") : null;
    }
}
