/*
 * Stand-in for the Google Mobile Ads SDK's AdView (com.google.android.gms.ads.AdView).
 * There is no ad network here: the banner is an empty view and a load request never completes.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** No ad network answers, so the banner stays empty and no listener is called. */
    public void loadAd(AdRequest adRequest) {
        Log.d("Ads", "banner " + adSize + " for unit '" + adUnitId + "' not loaded: no ad network");
    }
}
