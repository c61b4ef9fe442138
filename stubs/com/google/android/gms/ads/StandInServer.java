package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.regex.Pattern;

/**
 * Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): no class of the real SDK, but
 * what the stand-in's ads share in place of its ad server. Callbacks come later on the main
 * thread, a load succeeds for an ad unit id of AdMob's form, and a loaded full-screen ad shows
 * over an activity that is not finishing.
 */
public final class StandInServer {

    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    private StandInServer() {
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Null when an ad can be served for the id, else the error that the load reports. */
    public static LoadAdError loadError(String adUnitId) {
        if (adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches()) {
            return null;
        }
        return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id: " + adUnitId);
    }

    /** Null when a full-screen ad can be shown over the activity, else the error that the show reports. */
    public static AdError showError(boolean loaded, Activity activity) {
        if (!loaded) {
            return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "The ad is not loaded");
        }
        if (activity.isFinishing()) {
            return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "The activity is finishing");
        }
        return null;
    }
}
