/*
 * Stand-in for Google Mobile Ads (an ad service that cannot be had here): ad callbacks, all empty
 * by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
