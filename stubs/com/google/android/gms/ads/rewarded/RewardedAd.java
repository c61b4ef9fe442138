package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInServer;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): a rewarded ad. Once shown it is opened, the
 * reward is earned, the player closes it, and it is used up: it loads no more. */
public class RewardedAd {

    private final String adUnitId;
    private ResponseInfo responseInfo;
    private boolean loaded;
    private boolean used;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest adRequest, final RewardedAdLoadCallback callback) {
        final LoadAdError error = used
                ? new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "This rewarded ad was shown already")
                : StandInServer.loadError(adUnitId);
        StandInServer.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onRewardedAdFailedToLoad(error);
                } else {
                    responseInfo = new ResponseInfo(StandInServer.class.getName());
                    loaded = true;
                    callback.onRewardedAdLoaded();
                }
            }
        });
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        final AdError error = StandInServer.showError(loaded, activity);
        loaded = false;
        used |= error == null;
        StandInServer.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onRewardedAdFailedToShow(error);
                } else {
                    // Opening, reward and closing come together in one posted run, so every
                    // successful show here earns a reward; in the Google Mobile Ads SDK the reward
                    // comes only once the player has watched long enough, and closing early earns
                    // none.
                    callback.onRewardedAdOpened();
                    callback.onUserEarnedReward(new RewardItem() {
                    });
                    callback.onRewardedAdClosed();
                }
            }
        });
    }
}
