/*
 * Starts the Mobile Ads SDK for the plugin's activity. Once setup completes, it takes the
 * Admob_Splash_ID value from the app info metadata, hands it to the shared SplashAdManager and
 * loads the splash ad. SDKID is the id that each ad class here returns from GetSDKID.
 */
package com.jalretro.sxadmob;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jalretro.sxpluginsdk.SXPluginSDK;

public class AdmobSDK {

    public static final int SDKID = 10;

    public static void ActivityOnCreate() {
        // The id is read before initialisation starts. A missing or empty value skips the splash
        // ad, but the SDK is still initialised.
        final String adUnitId = SXPluginSDK.GetAppInfo().metaData.getString("Admob_Splash_ID");
        MobileAds.initialize(SXPluginSDK.GetActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.i("SXADS", "Admob Init...");
                if (adUnitId != null && adUnitId.length() != 0) {
                    SplashAdManager.getInstance().setAdUnitId(adUnitId);
                    SplashAdManager.getInstance().loadAd();
                }
            }
        });
    }
}
