/*
 * Loads with no network. load ignores the request and the orientation, which the SDK uses to ask
 * its server for a matching ad, and decides success by the ad unit id alone.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInServer;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): an app-open ad. Once shown it is dismissed by
 * the player, and is no longer loaded. */
public class AppOpenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

    private boolean loaded = true;

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
                            final AppOpenAdLoadCallback callback) {
        final LoadAdError error = StandInServer.loadError(adUnitId);
        StandInServer.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onAppOpenAdFailedToLoad(error);
                } else {
                    callback.onAppOpenAdLoaded(new AppOpenAd());
                }
            }
        });
    }

    public void show(Activity activity, final FullScreenContentCallback callback) {
        final AdError error = StandInServer.showError(loaded, activity);
        loaded = false;
        StandInServer.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onAdFailedToShowFullScreenContent(error);
                } else {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }

    public abstract static class AppOpenAdLoadCallback {

        public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
