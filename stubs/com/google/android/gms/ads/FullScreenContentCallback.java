package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): the callback of a shown app-open ad. */
public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
