package com.jalretro.sxpluginsdk;

/**
 * Stand-in for the plug-in host SXPluginSDK: the host's listener for ad events. Only the calls
 * that the plug-in makes.
 */
public interface SXADSListener {

    void onAdLoaded(String placementName);

    void onAdFailedToLoad(String placementName, String error);

    void onAdOpened(String placementName);

    void onAdStarted(String placementName);

    void onAdClosed(String placementName);

    void onAdRewarded(String placementName, String status, float amount);
}
