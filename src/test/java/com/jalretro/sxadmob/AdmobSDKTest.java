/*
 * Checks the launch path. A splash id placed in the application meta-data feeds
 * AdmobSDK.ActivityOnCreate. The SXADS lines that start with "Admob Splash" then show whether a
 * splash was loaded and shown.
 */
package com.jalretro.sxadmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdmobSDKTest extends HostTestBase {

    /** Starts the plug-in with the given Admob_Splash_ID and returns what it logged of a splash. */
    private List<String> startWithSplashId(String splashId) {
        Bundle metaData = new Bundle();
        metaData.putString("Admob_Splash_ID", splashId);
        // This writes into Robolectric's package info directly, so that reading the application
        // meta-data returns this bundle.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;

        AdmobSDK.ActivityOnCreate();
        // Runs the posted initialisation callback, then the load and show callbacks that it posts
        // in turn.
        idle();

        List<String> splashLogs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SXADS")) {
            if (item.msg.startsWith("Admob Splash")) {
                splashLogs.add(item.msg);
            }
        }
        return splashLogs;
    }

    @Test
    public void startLoadsAndShowsSplash() {
        assertEquals(Arrays.asList("Admob Splash Shown", "Admob Splash Dismissed"), startWithSplashId(AD_UNIT_ID));
    }

    @Test
    public void startWithMalformedSplashIdLogsLoadFailure() {
        // "splash" does not match the ad unit id form, so only the load error is logged and show
        // is never reached.
        List<String> splashLogs = startWithSplashId("splash");
        assertEquals(1, splashLogs.size());
        assertTrue(splashLogs.get(0).startsWith("Admob Splash Load Error"));
    }

    @Test
    public void startWithEmptySplashIdRequestsNoSplash() {
        assertEquals(Collections.emptyList(), startWithSplashId(""));
        // With an empty id, initialisation still logs first, but no splash line follows.
        assertEquals("Admob Init...", ShadowLog.getLogsForTag("SXADS").get(0).msg);
    }
}
