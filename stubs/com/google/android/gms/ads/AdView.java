/*
 * Stand-in for Google Mobile Ads: a banner view that never shows an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** No ad ever loads, and no listener can be set on this banner: nothing to report. */
    public void loadAd(AdRequest adRequest) {
    }
}
