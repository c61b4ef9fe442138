package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): the status handed to the initialisation listener. */
public interface InitializationStatus {
}
