/*
 * Runs the same checks over a fresh Banner, Interstitial and RewardBasedVideo through the shared
 * SXInterfaceADS interface, comparing what the base class's listener records.
 */
package com.jalretro.sxadmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.MobileAds;
import com.jalretro.sxpluginsdk.SXInterfaceADS;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The rules that Banner, Interstitial and RewardBasedVideo share, each through its own code. */
public class AdFormatsTest extends HostTestBase {

    /**
     * Each call builds new objects, so the second loop in a test starts again from formats that
     * were never created.
     */
    private static SXInterfaceADS[] formats() {
        return new SXInterfaceADS[] {new Banner(), new Interstitial(), new RewardBasedVideo()};
    }

    @Test
    public void emptyAdUnitIdLeavesFormatUncreatedAndMalformedIdFailsToLoad() {
        for (SXInterfaceADS ads : formats()) {
            // An empty id has to stop Create from making the format, and then nothing is loaded or
            // reported.
            ads.Init("empty", "");
            ads.Create();
            assertFalse(ads.IsCreated());
        }
        for (SXInterfaceADS ads : formats()) {
            ads.Init("malformed", "banner-1");
            ads.Create();
            ads.LoadAds();
        }
        // Load results are posted to the main looper, so they only reach events once idle runs.
        idle();
        assertEquals(Arrays.asList("failed malformed", "failed malformed", "failed malformed"), events);
    }

    @Test
    public void testDeviceIdsReachRequestConfiguration() throws Exception {
        for (SXInterfaceADS ads : formats()) {
            String deviceId = ads.getClass().getSimpleName() + "-DEVICE";
            // SetOtherParam is called before Init, and the TestDevice list is expected to reach
            // the global request configuration by the end of Init.
            ads.SetOtherParam(new JSONObject().put("TestDevice", new JSONArray().put(deviceId)));
            ads.Init("devices", AD_UNIT_ID);
            List<String> testDeviceIds = MobileAds.getRequestConfiguration().getTestDeviceIds();
            assertEquals(deviceId, testDeviceIds.get(0));
            // The given id has to come first, and at least one more id has to follow it.
            assertTrue(testDeviceIds.size() > 1);
        }
    }
}
