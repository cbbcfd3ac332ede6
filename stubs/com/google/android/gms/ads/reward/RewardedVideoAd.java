/*
 * Stand-in for the Google Mobile Ads SDK's RewardedVideoAd
 * (com.google.android.gms.ads.reward.RewardedVideoAd). See MobileAds: it never loads.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    boolean isLoaded();

    void show();
}
