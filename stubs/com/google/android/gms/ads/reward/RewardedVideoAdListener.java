/*
 * Stand-in for the Google Mobile Ads SDK's RewardedVideoAdListener
 * (com.google.android.gms.ads.reward.RewardedVideoAdListener), in the real declaration order.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
