/*
 * Loads and shows one AdMob interstitial for a placement through the SXInterfaceADS calls, and
 * forwards its events to the shared SXADSListener. Create posts construction of the ad to the UI
 * thread, and LoadAds requests it. A successful load sets adLoaded, which AdsIsReady reports and
 * ShowAds consumes. When SetOtherParam supplies a Time above 0, Init starts a one-second timer,
 * and ShowAds shows nothing until it has counted that many seconds; closing the ad restarts the
 * count. The banner size and position calls do nothing here.
 */
package com.jalretro.sxadmob;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class Interstitial implements SXInterfaceADS {

    private boolean created;

    private String placementName;
    private String adUnitId;
    private JSONObject otherParams;
    /**
     * Seconds taken from the Time param. 0 or less turns the show delay off.
     */
    private int showDelaySeconds;
    /**
     * Advanced by the timer thread and reset to 0 once showDelaySeconds is reached.
     */
    private int elapsedSeconds;

    private Activity activity;

    private InterstitialAd interstitialAd;
    private AdRequest.Builder requestBuilder;
    private SXADSListener listener;
    private boolean adLoaded;

    /**
     * The timer counts only while this is true. Init sets it, and onAdClosed sets it again after
     * the delay had been reached.
     */
    private boolean timing;
    /**
     * Set by the timer when the delay runs out. While a delay is configured, showInterstitial
     * requires it, and onAdClosed clears it.
     */
    private boolean timeReached;
    private Timer timer;
    private TimerTask timerTask;

    private void createInterstitial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd = new InterstitialAd(activity);
                interstitialAd.setAdUnitId(adUnitId);
                final InterstitialAd builtAd = interstitialAd;

                interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        Log.i("SXADS", "Admob Interstitial Closed");
                        if (listener != null) {
                            listener.onAdClosed(placementName);
                        }
                        // Closing after the delay had been reached restarts the count. With Time
                        // 30, the ad can show about 30 seconds after Init, and again 30 seconds
                        // after it is closed.
                        if (timeReached) {
                            timeReached = false;
                            timing = true;
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("SXADS","Admob Interstitial Load Error: " + loadAdError.toString());
                        if (listener != null) {
                            listener.onAdFailedToLoad(placementName, loadAdError.toString());
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        // A Create or Destory since the request has replaced the ad, so this load is dropped.
                        if (builtAd != interstitialAd) {
                            return;
                        }
                        Log.i("SXADS","Admob Interstitial Loaded: " + interstitialAd.getResponseInfo().getMediationAdapterClassName());
                        // Set only here, on the UI thread. showInterstitial, Create and Destory
                        // clear it.
                        adLoaded = true;
                        if (listener != null) {
                            listener.onAdLoaded(placementName);
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        Log.i("SXADS","Admob Interstitial Opened");
                        if (listener != null) {
                            listener.onAdOpened(placementName);
                        }
                    }
                });
            }
        });
    }

    private void loadAdRequest(final AdRequest adRequest) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd == null) {
                    return;
                }

                interstitialAd.loadAd(adRequest);
            }
        });
    }

    private void showInterstitial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a show delay configured, only show once the timer has run out
                if (interstitialAd == null || !adLoaded || (showDelaySeconds > 0 && !timeReached)) {
                    return;
                }

                // adLoaded is cleared before isLoaded is checked, so each show attempt uses up the
                // ready state. LoadAds must succeed again before the next show.
                adLoaded = false;

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    private void destroyInterstitial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the reference is dropped. A late callback from the old ad is ignored by
                // onAdLoaded, because builtAd no longer matches.
                interstitialAd = null;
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
     * SetOtherParam must run first for TestDevice and Time to be read. The test device list is set
     * for the whole Mobile Ads SDK. A repeated Init cancels the previous timer before deciding
     * whether to start a new one.
     */
    @Override
    public void Init(String placementName, String adUnitId) {
        this.placementName = placementName;
        this.adUnitId = adUnitId;

        requestBuilder = new AdRequest.Builder();

        // 测试设备
        List<String> testDeviceIds = new ArrayList<>();
        // Reset on every Init, so a params object without Time means no delay.
        showDelaySeconds = 0;

        if (otherParams != null) {
            if (!otherParams.isNull("TestDevice")) {
                JSONArray testDeviceIdsJSONArray = otherParams.optJSONArray("TestDevice");
                for (int i = 0; i < testDeviceIdsJSONArray.length(); ++i) {
                    testDeviceIds.add(testDeviceIdsJSONArray.optString(i));
                }
            }
            if (!otherParams.isNull("Time")) {
                showDelaySeconds = otherParams.optInt("Time");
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

        // A cancelled Timer cannot schedule again, so a new Timer is made each time a delay is
        // configured.
        if (timer != null) {
            timer.cancel();
        }
        if (showDelaySeconds > 0) {
            timing = true;
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (timing) {
                        elapsedSeconds++;
                        Log.i("SXADS", String.format("curTime: %d", elapsedSeconds));
                        if (elapsedSeconds >= showDelaySeconds) {
                            elapsedSeconds = 0;
                            timing = false;
                            timeReached = true;
                        }
                    }
                }
            };
            // The first tick comes after one second, then one each second. The task runs on the
            // Timer's own thread, not the UI thread.
            timer.schedule(timerTask,1000,1000);
        }
    }

    @Override
    public void Create() {
        adLoaded = false;
        // Readiness is cleared even when the id is empty, so AdsIsReady turns false on every
        // Create.
        if (this.adUnitId.isEmpty()) {
            return;
        }
        created = true;
        this.createInterstitial();
    }

    @Override
    public boolean IsCreated() {
        return created;
    }

    @Override
    public void Destory() {
        destroyInterstitial();
    }

    @Override
    public boolean AdsIsReady() {
        // Read from the caller's thread, while the UI thread sets and clears it.
        return adLoaded;
    }

    @Override
    public void HideAds() {
        // nop.
    }

    @Override
    public void ShowAds() {
        showInterstitial();
    }

    @Override
    public void LoadAds() {
        loadAdRequest(requestBuilder.build());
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
