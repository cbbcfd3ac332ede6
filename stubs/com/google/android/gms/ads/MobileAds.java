/*
 * Stand-in for the Google Mobile Ads SDK's MobileAds (com.google.android.gms.ads.MobileAds).
 * The rewarded video ad it hands out never loads: there is no ad network here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class MobileAds {
    private static RewardedVideoAd rewardedVideoAd;

    private MobileAds() {
    }

    /** One rewarded video ad per process, as in the real SDK. */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd() {
                // No ad ever loads, so the listener is never called.
                @Override
                public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
                }

                @Override
                public boolean isLoaded() {
                    return false;
                }

                @Override
                public void show() {
                    Log.w("Ads", "rewarded video not shown: not loaded");
                }
            };
        }
        return rewardedVideoAd;
    }
}
