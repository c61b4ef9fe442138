/*
 * Loads one app-open ad and shows it the moment the load succeeds. The ad unit id is kept on a
 * single lazily built instance, so setAdUnitId has to run before loadAd. loadAd moves to the UI
 * thread, takes the orientation from the activity's configuration, and passes it to the load. The
 * load callback then goes straight into show with its own full-screen callback. Each outcome ends
 * as an SXADS log line and nothing else.
 */
package com.jalretro.sxadmob;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jalretro.sxpluginsdk.SXPluginSDK;

/**
 * Splash (app-open) ad shown at launch. AdmobSDK sets the unit id from the app's meta-data and
 * loads it once MobileAds has initialised. The splash has no placement, so it only logs.
 */
public class SplashAdManager {

    private static SplashAdManager instance;

    private String adUnitId;

    /**
     * The first call creates the instance and every later call returns that same object, so an id
     * set through one caller is seen by the rest.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Requests an app-open ad in the activity's current orientation and shows it as soon as it
     * has loaded.
     */
    public void loadAd() {
        // The activity is read once and captured by both callbacks, so the ad is loaded and shown
        // over the activity that was current when loadAd was called.
        final Activity activity = SXPluginSDK.GetActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any orientation other than landscape, including an undefined one, asks for a
                // portrait ad.
                int orientation = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE : AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT;

                // adUnitId is read when the runnable runs on the UI thread, not when loadAd is
                // called, so a setAdUnitId between the two still takes effect.
                AppOpenAd.load(activity, adUnitId, new AdRequest.Builder().build(), orientation, new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
                        // The loaded ad is shown at once and no field keeps it, so each loadAd
                        // call leads to at most one show.
                        appOpenAd.show(activity, new FullScreenContentCallback() {

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.i("SXADS", "Admob Splash Show Error: " + adError.getMessage());
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.i("SXADS", "Admob Splash Shown");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.i("SXADS", "Admob Splash Dismissed");
                            }
                        });
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        // This logs the whole error through toString rather than getMessage alone,
                        // so the line carries the error code as well as the message.
                        Log.i("SXADS", "Admob Splash Load Error: " + loadAdError.toString());
                    }
                });
            }
        });
    }
}
