/*
 * Stand-in for the Audience Network ads SDK (it loads code at run time and cannot run here): only
 * the members this app calls. No network; a load answers on the main looper.
 */
package com.facebook.ads;

/** Why an ad request failed. */
public class AdError {
    private final int mErrorCode;
    private final String mErrorMessage;

    public AdError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
