/*
 * Stand-in for the Audience Network ads SDK (it loads code at run time and cannot run here): only
 * the members this app calls. No network; a load answers on the main looper.
 */
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A full-screen ad: show() opens a dialog saying "Ad" with a Close button. Closing it uses the ad
 * up, so it must be loaded again before the next show.
 */
public class InterstitialAd implements Ad {
    private final Context mContext;
    private final String mPlacementId;
    private InterstitialAdListener mListener;
    private boolean mLoaded;
    private boolean mDestroyed;

    public InterstitialAd(Context context, String placementId) {
        mContext = context;
        mPlacementId = placementId;
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    /** Loads for a non-empty placement id and fails for a null or empty one. */
    public void loadAd(InterstitialLoadAdConfig config) {
        mListener = config.mListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mDestroyed) return;
            if (mPlacementId == null || mPlacementId.isEmpty()) {
                mListener.onError(this, new AdError(1002, "No placement id"));
            } else {
                mLoaded = true;
                mListener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public void show() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView text = new TextView(mContext);
        text.setText("Ad");
        text.setTextSize(32);
        Button close = new Button(mContext);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(text);
        root.addView(close);
        dialog.setContentView(root);
        // Back closes it the same way as the button.
        dialog.setOnDismissListener(d -> {
            mLoaded = false;
            mListener.onInterstitialDismissed(this);
        });
        dialog.show();
        mListener.onInterstitialDisplayed(this);
    }

    /** Unloads the ad; a load still pending never answers. */
    public void destroy() {
        mDestroyed = true;
        mLoaded = false;
    }

    /** Builder and config in one: withAdListener(...).build(). */
    public static class InterstitialLoadAdConfig {
        private InterstitialAdListener mListener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            mListener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
