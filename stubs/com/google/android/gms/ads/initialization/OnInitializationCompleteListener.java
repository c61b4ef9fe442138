package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): told when MobileAds has initialised. */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
