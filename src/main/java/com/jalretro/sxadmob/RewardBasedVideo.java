/*
 * Loads and shows an AdMob rewarded video through the SXInterfaceADS calls, and reports opening,
 * closing, loading and reward results to the shared SXADSListener. Create posts construction of a
 * RewardedAd to the UI thread, and LoadAds requests it with a new load callback each time. ShowAds
 * shows the ad only once adLoaded is set. Closing the ad replaces it with a new, unloaded
 * instance, so LoadAds has to run again before the next show. The banner size and position calls
 * do nothing here.
 */
package com.jalretro.sxadmob;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardBasedVideo implements SXInterfaceADS {

    private boolean created;

    private String placementName;
    private String adUnitId;
    private JSONObject otherParams;

    /**
     * Set only by a load callback that still matches the current ad. ShowAds, Create and Destory
     * clear it.
     */
    private boolean adLoaded;
    private Activity activity;

    private RewardedAd rewardedAd;
    private AdRequest.Builder requestBuilder;
    private SXADSListener listener;


    /**
     * Called by Create and again after an ad closes. Each run replaces rewardedAd, so the callback
     * of a load still pending on the old object finds no match and is ignored. It leaves created
     * and adLoaded unchanged.
     */
    public void create() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardedAd = new RewardedAd(activity, adUnitId);
            }
        });
    }

    private void showRewardedAd() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedAd == null) {
                    return;
                }

                // adLoaded is used up before isLoaded is checked, so a show attempt clears the
                // ready state even when the SDK has nothing to show.
                if (adLoaded) {
                    adLoaded = false;
                    if (rewardedAd.isLoaded()) {
                        RewardedAdCallback adCallback = new RewardedAdCallback() {

                            @Override
                            public void onRewardedAdClosed() {
                                // A fresh RewardedAd replaces the shown one before the listener
                                // hears of the close. adLoaded is already false, so AdsIsReady
                                // stays false until a new LoadAds succeeds.
                                create();
                                Log.d("SXADS", "Admob RewardedAd Closed");
                                if (listener != null) {
                                    listener.onAdClosed(placementName);
                                }
                            }

                            @Override
                            public void onRewardedAdFailedToShow(AdError adError) {
                                Log.d("SXADS", "Admob RewardedAd Earned Error: " + adError.getMessage());
                                if (listener != null) {
                                    // A show failure is reported through onAdRewarded with the
                                    // status "error" and amount 0. No failure event is sent.
                                    listener.onAdRewarded(placementName, "error", 0.0f);
                                }

                            }

                            @Override
                            public void onRewardedAdOpened() {
                                Log.d("SXADS", "Admob RewardedAd Show");
                                if (listener != null) {
                                    listener.onAdOpened(placementName);
                                    // Opening is reported twice, first as opened and then as
                                    // started.
                                    listener.onAdStarted(placementName);
                                }
                            }

                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem reward) {
                                Log.d("SXADS", "Admob RewardedAd Earned Reward");
                                if (listener != null) {
                                    // The status is "complete" and the amount passed is always
                                    // 0.0f. The RewardItem's own values are not passed on.
                                    listener.onAdRewarded(placementName, "complete", 0.0f);
                                }
                            }
                        };

                        rewardedAd.show(activity, adCallback);
                    }
                } else {
                    // A show without a completed load only logs a warning. The listener is not
                    // told.
                    Log.w("SXADS","Reward based video ad is not ready to be shown.");
                }
            }
        });
    }

    /**
     * A new callback is made for each request. adLoaded becomes true only when the load succeeds
     * on the ad that is still current.
     */
    private void loadRewardedAd(final AdRequest adRequest) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedAd == null) {
                    return;
                }

                final RewardedAd loadingAd = rewardedAd;
                RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {

                    @Override
                    public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("SXADS", "Admob RewardedAd Load Error: " + loadAdError.toString());

                        if (listener != null) {
                            listener.onAdFailedToLoad(placementName, loadAdError.toString());
                        }
                    }

                    @Override
                    public void onRewardedAdLoaded() {
                        // A Create or Destory since the request has replaced the ad, so this load is dropped.
                        if (loadingAd != rewardedAd) {
                            return;
                        }
                        Log.d("SXADS", "Admob RewardedAd Loaded: " + rewardedAd.getResponseInfo().getMediationAdapterClassName());
                        adLoaded = true;

                        if (listener != null) {
                            listener.onAdLoaded(placementName);
                        }
                    }
                };
                rewardedAd.loadAd(adRequest, adLoadCallback);
            }
        });
    }

    /**
     * The reference is dropped and the ad is no longer ready. Create must run again before LoadAds
     * does anything.
     */
    private void destroyRewardedAd() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardedAd = null;
                adLoaded = false;
                created = false;
            }
        });
    }

    @Override
    public Integer GetSDKID() {
        return AdmobSDK.SDKID;
    }

    /**
     * SetOtherParam must run before Init for TestDevice to be read. The fixed ids are always
     * added, and the configuration applies to the whole Mobile Ads SDK, not only this placement.
     */
    @Override
    public void Init(String placementName, String adUnitId) {
        this.placementName = placementName;
        this.adUnitId = adUnitId;

        // 构建请求
        requestBuilder = new AdRequest.Builder();
        // 设置测试设备
        List<String> testDeviceIds = new ArrayList<>();
        if (otherParams != null && !otherParams.isNull("TestDevice")) {
            JSONArray testDeviceIdsJSONArray = otherParams.optJSONArray("TestDevice");
            for (int i = 0; i < testDeviceIdsJSONArray.length(); ++i) {
                testDeviceIds.add(testDeviceIdsJSONArray.optString(i));
            }
        }
        testDeviceIds.add("FA26A8E0F8DBFCAA8AF323F7A3F7D34F");
        testDeviceIds.add("783F5973361F9DC222A15EF3DDEFC2B6");
        testDeviceIds.add("57D981A62670DC1B39B9CFD0100D44E5");
        testDeviceIds.add("30FC56A5B68F44314C59E5C28EC907E7");
        testDeviceIds.add("7EB891D0B81A7EE8C5B9A3D3FA9F6BA6");
        testDeviceIds.add("D0F01FEA4E51E4BC2A592EBA4AD6279D");
        testDeviceIds.add("B3F9932F75987611BB7319A2E0E98E6C");
        testDeviceIds.add("3C7679AA9BF9B332B58CB64EA30C8408");
        testDeviceIds.add("BEB766AE300BCA907C53D22C3A6C9B38");
        testDeviceIds.add("32BB122B1A21D94AAEE483C09E58DD18");

        
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Other Init
        this.activity = SXPluginSDK.GetActivity();
        this.listener = SXPluginSDK.GetADSListener();
    }

    @Override
    public void Create() {
        // Readiness is cleared even when the id is empty and nothing is built.
        adLoaded = false;
        // Init must have run so that adUnitId is not null. An empty id leaves created false.
        if (this.adUnitId.isEmpty()) {
            return;
        }
        created = true;
        this.create();
    }

    @Override
    public boolean IsCreated() {
        return created;
    }

    @Override
    public void Destory() {
        destroyRewardedAd();
    }

    @Override
    public boolean AdsIsReady() {
        // Turns false as soon as ShowAds runs on the UI thread, and stays false after the closed
        // ad is replaced, until a new load succeeds.
        return adLoaded;
    }

    @Override
    public void HideAds() {
        // nop.
    }

    @Override
    public void ShowAds() {
        showRewardedAd();
    }

    @Override
    public void LoadAds() {
        // Each call builds a fresh AdRequest from the builder made in Init, so Init must run
        // first.
        loadRewardedAd(requestBuilder.build());
    }

    @Override
    public void SetOtherParam(JSONObject otherParam) {
        otherParams = otherParam;
    }

    @Override
    public void SetBannerSize(int sizeCode) {
        // nop.
    }

    @Override
    public void SetBannerSize(int widthDp, int heightDp) {
        // nop.
    }

    @Override
    public void SetBannerPos(int posCode) {
        // nop.
    }

    @Override
    public void SetBannerPos(int x, int y) {
        // nop.
    }

    @Override
    public void ForceUpdatePosition(int x, int y) {
        // nop.
    }
}
