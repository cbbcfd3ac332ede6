/*
 * Stand-in for the Google Mobile Ads SDK's RewardItem (com.google.android.gms.ads.reward.RewardItem).
 * The app only receives it in onRewarded and reads nothing from it.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
