/*
 * Serves banners without a network. Here pause and resume have empty bodies, whereas the SDK's
 * AdView pauses and resumes the ad's work with them.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): a banner view. A click on a loaded banner opens
 * the ad, and the player comes back at once. */
public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest adRequest) {
        if (destroyed) {
            return;
        }
        final LoadAdError error = StandInServer.loadError(adUnitId);
        StandInServer.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    adListener.onAdFailedToLoad(error);
                } else {
                    responseInfo = new ResponseInfo(StandInServer.class.getName());
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (responseInfo != null) {
            StandInServer.post(new Runnable() {
                @Override
                public void run() {
                    adListener.onAdOpened();
                    adListener.onAdClosed();
                }
            });
        }
        return true;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
