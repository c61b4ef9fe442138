package com.jalretro.sxpluginsdk;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the plug-in host SXPluginSDK: what the plug-in reads of the host. A host hands
 * itself in through Init.
 */
public class SXPluginSDK {

    private static Activity activity;
    private static FrameLayout frameLayer;
    private static SXADSListener adsListener;

    /**
     * Keeps the host's activity and listener, and lays a full-screen layer over the activity's
     * content for the plug-in's views.
     */
    public static void Init(Activity hostActivity, SXADSListener listener) {
        activity = hostActivity;
        adsListener = listener;
        frameLayer = new FrameLayout(hostActivity);
        hostActivity.addContentView(frameLayer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static Activity GetActivity() {
        return activity;
    }

    public static FrameLayout GetFrameLayer() {
        return frameLayer;
    }

    public static SXADSListener GetADSListener() {
        return adsListener;
    }

    /** The app's ApplicationInfo with the meta-data of its manifest. */
    public static ApplicationInfo GetAppInfo() {
        try {
            return activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pixels per dp. */
    public static float GetScaleFactor() {
        return activity.getResources().getDisplayMetrics().density;
    }
}
