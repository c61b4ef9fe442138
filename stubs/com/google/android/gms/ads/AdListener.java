package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): the listener of a banner or an interstitial. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
