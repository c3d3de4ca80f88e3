/*
 * Stand-in for the Audience Network ads SDK (it loads code at run time and cannot run here): only
 * the members this app calls. No network; a load answers on the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The ad service's start-up: initialize() marks it started and tells the listener. */
public class AudienceNetworkAds {
    private static boolean sInitialized;

    public static boolean isInitialized(Context context) {
        return sInitialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /** The outcome of initialize(); it always succeeds here. */
    public static class InitResult {
    }

    public static class InitSettingsBuilder {
        private InitListener mListener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            mListener = listener;
            return this;
        }

        public void initialize() {
            sInitialized = true;
            new Handler(Looper.getMainLooper()).post(() -> mListener.onInitialized(new InitResult()));
        }
    }
}
