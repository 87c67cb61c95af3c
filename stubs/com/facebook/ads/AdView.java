/*
 * Stand-in for the Facebook Audience Network SDK: a banner view that never shows an ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** No ad ever loads, and no listener can be set on this banner: nothing to report. */
    public void loadAd() {
    }
}
