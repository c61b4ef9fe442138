/*
 * Plays a game host from start to finish. It builds an activity and gives it a splash id in the
 * meta-data. It then joins the plug-in with a listener that prints each callback and starts
 * AdmobSDK. Each ad format in turn then goes through set-up, load, show, hide and destroy, with
 * idle after each step that posts callbacks.
 */
package com.jalretro.sxadmob;

import static com.jalretro.sxadmob.HostTestBase.AD_UNIT_ID;
import static com.jalretro.sxadmob.HostTestBase.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * An example host that plays the game's part under Robolectric and prints what it
 * receives. Run it with: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // Sends Robolectric's captured Log output to standard output, so the plug-in's own lines
        // appear between the host's prints.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // As the game's manifest would: <meta-data android:name="Admob_Splash_ID" android:value="..."/>
        Bundle metaData = new Bundle();
        metaData.putString("Admob_Splash_ID", AD_UNIT_ID);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;

        SXPluginSDK.Init(activity, new SXADSListener() {
            @Override
            public void onAdLoaded(String placementName) {
                System.out.println("host: onAdLoaded " + placementName);
            }

            @Override
            public void onAdFailedToLoad(String placementName, String error) {
                System.out.println("host: onAdFailedToLoad " + placementName + " " + error);
            }

            @Override
            public void onAdOpened(String placementName) {
                System.out.println("host: onAdOpened " + placementName);
            }

            @Override
            public void onAdStarted(String placementName) {
                System.out.println("host: onAdStarted " + placementName);
            }

            @Override
            public void onAdClosed(String placementName) {
                System.out.println("host: onAdClosed " + placementName);
            }

            @Override
            public void onAdRewarded(String placementName, String status, float amount) {
                System.out.println("host: onAdRewarded " + placementName + " " + status + " " + amount);
            }
        });
        // Starts the plug-in as the activity's onCreate would; idle then runs the posted
        // initialisation and splash callbacks.
        AdmobSDK.ActivityOnCreate();
        idle();

        for (SXInterfaceADS ads : new SXInterfaceADS[] {new Banner(), new Interstitial(), new RewardBasedVideo()}) {
            String placementName = ads.getClass().getSimpleName();
            // The test device list is given before Init, which applies it to the request
            // configuration.
            ads.SetOtherParam(new JSONObject("{\"TestDevice\": [\"HOST-EXAMPLE-DEVICE\"]}"));
            ads.Init(placementName, AD_UNIT_ID);
            // Every format gets the size and position calls through the shared interface. For the
            // banner, size code 1 is the 320 by 50 size and position code 1 is the bottom centre.
            ads.SetBannerSize(1);
            ads.SetBannerPos(1);
            ads.Create();
            ads.LoadAds();
            // Load callbacks are posted to the main looper, so idle lets the load finish before
            // ShowAds.
            idle();
            ads.ShowAds();
            idle();
            // Only the banner needs a click to open; the full-screen formats report opened and
            // closed from the show itself.
            if (ads instanceof Banner) {
                // The player clicks the banner.
                SXPluginSDK.GetFrameLayer().getChildAt(0).performClick();
                idle();
            }
            ads.HideAds();
            ads.Destory();
            idle();
        }
    }
}
