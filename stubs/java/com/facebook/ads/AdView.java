/*
 * Stand-in for the Audience Network ads SDK (it loads code at run time and cannot run here): only
 * the members this app calls. No network; a load answers on the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A banner: a grey box labelled "Ad", as high as its AdSize. A load succeeds for a non-empty
 * placement id and fails for a null or empty one.
 */
public class AdView extends TextView implements Ad {
    private final String mPlacementId;
    private boolean mDestroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (adSize.mHeightDp * context.getResources().getDisplayMetrics().density));
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mDestroyed) return;
            if (mPlacementId == null || mPlacementId.isEmpty()) {
                config.mListener.onError(this, new AdError(1002, "No placement id"));
            } else {
                config.mListener.onAdLoaded(this);
            }
        });
    }

    /** A load still pending never answers. */
    public void destroy() {
        mDestroyed = true;
    }

    /** Builder and config in one: withAdListener(...).build(). */
    public static class AdViewLoadConfig {
        private AdListener mListener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            mListener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
