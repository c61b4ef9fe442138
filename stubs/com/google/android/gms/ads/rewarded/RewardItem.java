package com.google.android.gms.ads.rewarded;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): the reward that a player earned. */
public interface RewardItem {
}
