/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (com.google.android.gms.ads.InterstitialAd).
 * There is no ad network here: a load request never completes, so isLoaded() stays false and
 * show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        Log.d("Ads", "interstitial for unit '" + adUnitId + "' not loaded: no ad network");
    }

    public boolean isLoaded() {
        return false;
    }

    /** Like the real SDK, showing an ad that is not loaded does nothing but log. */
    public void show() {
        Log.w("Ads", "interstitial not shown: not loaded");
    }
}
