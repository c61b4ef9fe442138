/*
 * Loads with no network, judging only the ad unit id. The request passed to loadAd is ignored,
 * whereas the SDK sends it to its ad server.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): a full-screen ad. Once shown it is opened, then
 * closed by the player, and is no longer loaded. */
public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private ResponseInfo responseInfo;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest adRequest) {
        final LoadAdError error = StandInServer.loadError(adUnitId);
        StandInServer.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    adListener.onAdFailedToLoad(error);
                } else {
                    responseInfo = new ResponseInfo(StandInServer.class.getName());
                    loaded = true;
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        StandInServer.post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}
