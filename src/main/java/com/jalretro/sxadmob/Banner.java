/*
 * Shows one AdMob banner view inside the plugin's frame layer, driven through the SXInterfaceADS
 * calls. The expected order is SetOtherParam, Init, the size and position setters, then Create,
 * LoadAds, and ShowAds or HideAds. Destory detaches the view, and a later Create builds a fresh
 * one. Every step that touches the view is posted to the UI thread, so the setters only record
 * size and position, and the layout is applied later, when the banner is shown or
 * ForceUpdatePosition runs. Ad events go to the shared SXADSListener, tagged with the placement
 * name.
 */
package com.jalretro.sxadmob;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Banner implements SXInterfaceADS {

    /**
     * Set as soon as Create accepts the call, before the view exists on the UI thread. It is
     * cleared only by the posted destroy step.
     */
    private boolean created;

    private String placementName;
    private String adUnitId;
    private JSONObject otherParams;
    private FrameLayout bannerContainer;

    private Activity activity;

    private AdView adView;
    private AdSize adSize;
    private AdRequest.Builder requestBuilder;
    private SXADSListener listener;
    /**
     * -1 means the banner is centred on posX and posY. Any other value is passed to
     * SXPluginAdsUtils as a preset position.
     */
    private int positionCode;
    /**
     * True when a position setter has run since the layout was last applied. applyLayoutParams
     * rebuilds the layout params only while it is set.
     */
    private boolean layoutDirty;

    private int posX;
    private int posY;
    /**
     * Pixel size from the dp overload of SetBannerSize, used to offset a centred banner. The
     * size-code overload leaves it unchanged, so it is 0 unless the dp overload ran.
     */
    private int widthPx;
    private int heightPx;


    /**
     * Init must have set activity first. The view is built and attached on the UI thread.
     */
    private void scheduleCreate() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                buildAdView();
            }
        });
    }

    private void loadAdRequest(final AdRequest adRequest) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // LoadAds after Destory, or without Create, finds no view, and the request is
                // dropped.
                if (adView == null) {
                    return;
                }

                Log.d("SXADS", "Calling loadAd() on Android");
                adView.loadAd(adRequest);
            }
        });
    }

    /**
     * The view takes the adSize and adUnitId held at this moment, so SetBannerSize must run before
     * Create. builtView keeps this instance so the listener can tell whether it is still the
     * current view.
     */
    private void buildAdView() {
        adView = new AdView(activity);
        final AdView builtView = adView;
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(adSize);

        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                Log.i("SXADS", "Admob Banner Closed");
                if (listener != null) {
                    listener.onAdClosed(placementName);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("SXADS", "Admob Banner Load Error: " + loadAdError.toString());
                if (listener  != null) {
                    listener.onAdFailedToLoad(placementName, loadAdError.toString());
                }
            }

            @Override
            public void onAdLoaded() {
                // A Create or Destory since the request has replaced the view, so this load is dropped.
                if (builtView != adView) {
                    return;
                }
                Log.i("SXADS", "Admob Banner Loaded: " + placementName + " " + adView.getResponseInfo().getMediationAdapterClassName());
                if (listener != null) {
                    listener.onAdLoaded(placementName);
                }
            }

            @Override
            public void onAdOpened() {
                Log.i("SXADS", "Admob Banner Opende");
                if (listener != null) {
                    listener.onAdOpened(placementName);
                }
            }
        });

        // The view is attached hidden. It becomes visible only through ShowAds, which also applies
        // any pending layout.
        bannerContainer.addView(adView);
        adView.setVisibility(View.GONE);
    }

    private void showAdView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returning early when the view is already visible also skips applyLayoutParams. A
                // position change made while the banner shows therefore needs ForceUpdatePosition
                // to take effect.
                if (adView == null || adView.getVisibility() == View.VISIBLE) {
                    return;
                }

                Log.d("SXADS", "Calling show() on Android");
                // The pending layout is set while the view is still hidden, so it appears at the
                // new position. resume pairs with the pause in hideAdView.
                applyLayoutParams();
                adView.setVisibility(View.VISIBLE);
                adView.resume();

            }
        });
    }

    private void hideAdView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView == null || adView.getVisibility() == View.GONE) {
                    return;
                }

                Log.d("SXADS", "Calling hide() on Android");
                adView.setVisibility(View.GONE);
                // A hidden banner is paused until the next ShowAds resumes it.
                adView.pause();
            }
        });
    }

    private void destroyAdView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("SXADS", "Calling destroy() on Android");

                if (adView != null) {
                    // The view is removed from its container before destroy, so a later Create
                    // adds a new view instead of stacking onto the old one.
                    ViewParent parent = adView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(adView);
                    }
                    adView.destroy();
                }

                // created is cleared on the UI thread, after any steps queued before it, so
                // IsCreated can still return true right after Destory returns.
                adView = null;
                created = false;
            }
        });
    }

    /**
     * Runs on the UI thread. If the view does not exist yet, layoutDirty stays set, so the layout
     * is applied once the view does exist.
     */
    private void applyLayoutParams() {
        if (adView == null) {
            return;
        }

        if (!layoutDirty) {
            return;
        }
        layoutDirty = false;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        int layoutGravity;
        // Example: with posX 540, posY 100, widthPx 640 and heightPx 100, the margins are
        // 540-320=220 left and 100-50=50 top, measured from the top-left corner.
        if (positionCode == -1) {
            // Centre the banner on the given point
            lp.leftMargin = posX - Math.round(0.5f * widthPx);
            lp.topMargin = posY - Math.round(0.5f * heightPx);
            layoutGravity = Gravity.TOP | Gravity.LEFT;
        } else {
            // Preset positions rely on gravity alone, so margins left over from an earlier centred
            // placement are reset to 0.
            lp.leftMargin = 0;
            lp.topMargin = 0;
            layoutGravity = SXPluginAdsUtils.getLayoutGravityForPositionCode(positionCode);
        }

        lp.gravity = layoutGravity;
        adView.setLayoutParams(lp);
    }

    private void scheduleLayoutUpdate() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyLayoutParams();
            }
        });
    }

    @Override
    public Integer GetSDKID() {
        return AdmobSDK.SDKID;
    }

    /**
     * SetOtherParam must run before Init for its TestDevice list to be read. The test device ids
     * are set through MobileAds.setRequestConfiguration, which applies to the whole SDK, so the
     * last Init of any ad class here decides the list.
     */
    @Override
    public void Init(String placementName, String adUnitId) {
        this.placementName = placementName;
        this.adUnitId = adUnitId;

        // Request build
        requestBuilder = new AdRequest.Builder();

        // 测试设备
        List<String> testDeviceIds = new ArrayList<>();
        // TestDevice is read as a JSON array, and each entry is added as a string. The fixed ids
        // below are always appended after it.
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
        this.bannerContainer = SXPluginSDK.GetFrameLayer();
        this.listener = SXPluginSDK.GetADSListener();
    }

    @Override
    public void Create() {
        // Init must have run so that adUnitId is not null. An empty id leaves created false and
        // builds nothing.
        if (this.adUnitId.isEmpty()) {
            return;
        }
        created = true;
        scheduleCreate();
    }

    @Override
    public boolean IsCreated() {
        return created;
    }

    @Override
    public void Destory() {
        destroyAdView();
    }

    @Override
    public boolean AdsIsReady() {
        // Always true. Banner readiness is not tracked here; load results reach the caller only
        // through the listener.
        return true;
    }

    @Override
    public void HideAds() {
        hideAdView();
    }

    @Override
    public void ShowAds() {
        showAdView();
    }

    @Override
    public void LoadAds() {
        // Each call builds a fresh AdRequest from the builder made in Init, so Init must run
        // first.
        loadAdRequest(requestBuilder.build());
    }

    @Override
    public void SetOtherParam(JSONObject otherParam) {
        otherParams = otherParam;
    }

    @Override
    public void SetBannerSize(int sizeCode) {
        AdSize adSize;

        // Codes 1, 2 and 3 pick fixed sizes. Any other code, 0 included, falls back to
        // SMART_BANNER.
        switch (sizeCode) {
            case 1:
                adSize =  AdSize.BANNER;
                break;

            case 2:
                adSize =  AdSize.LEADERBOARD;
                break;

            case 3:
                adSize =  AdSize.MEDIUM_RECTANGLE;
                break;

            default:
                adSize =  AdSize.SMART_BANNER;
        }
        this.adSize = adSize;
    }

    @Override
    public void SetBannerSize(int widthDp, int heightDp) {
        // The dp size is scaled to pixels by the plugin scale factor and then converted back to dp
        // for AdSize. Adding 0.5 before the int cast rounds to the nearest dp, so 49.6 becomes
        // 50.1 and then 50.
        widthPx = (int) (widthDp * SXPluginSDK.GetScaleFactor());
        heightPx = (int) (heightDp * SXPluginSDK.GetScaleFactor());
        float widthDpNew = SXPluginAdsUtils.convertPixelsToDp(widthPx) + 0.5f;
        float heightDpNew = SXPluginAdsUtils.convertPixelsToDp(heightPx) + 0.5f;

        adSize = new AdSize((int)widthDpNew, (int)heightDpNew);

    }

    @Override
    public void SetBannerPos(int posCode) {
        // Only records the position. It takes effect at the next ShowAds while the banner is
        // hidden, or through ForceUpdatePosition.
        positionCode = posCode;
        layoutDirty = true;
    }

    /**
     * x and y are the point, in pixels, where the banner is centred.
     */
    @Override
    public void SetBannerPos(int x, int y) {
        positionCode = -1;
        posX = x;
        posY = y;
        layoutDirty = true;
    }

    @Override
    public void ForceUpdatePosition(int x, int y) {
        positionCode = -1;
        posX = x;
        posY = y;
        layoutDirty = true;
        // Unlike SetBannerPos, this also posts a layout pass, so the move applies even while the
        // banner is visible.
        scheduleLayoutUpdate();
    }

}
