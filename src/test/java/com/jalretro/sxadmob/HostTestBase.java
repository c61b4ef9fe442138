package com.jalretro.sxadmob;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Joins the plug-in to a Robolectric activity as the host does, with a listener that records each
 * event as "event placement".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {

    static final String AD_UNIT_ID = "ca-app-pub-1234567890123456/1234567890";

    Activity activity;
    /**
     * JUnit builds a new test instance for each test method, so every test starts with an empty
     * list.
     */
    final List<String> events = new ArrayList<>();

    @Before
    public void joinHost() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SXPluginSDK.Init(activity, new SXADSListener() {
            @Override
            public void onAdLoaded(String placementName) {
                events.add("loaded " + placementName);
            }

            @Override
            public void onAdFailedToLoad(String placementName, String error) {
                events.add("failed " + placementName);
            }

            @Override
            public void onAdOpened(String placementName) {
                events.add("opened " + placementName);
            }

            @Override
            public void onAdStarted(String placementName) {
                events.add("started " + placementName);
            }

            @Override
            public void onAdClosed(String placementName) {
                events.add("closed " + placementName);
            }

            @Override
            public void onAdRewarded(String placementName, String status, float amount) {
                // The amount is left out, so tests match on the placement and the status only.
                events.add("rewarded " + placementName + " " + status);
            }
        });
    }

    /**
     * Static so that HostExample, which does not extend this class, can import it.
     */
    static void idle() {
        // Runs the tasks queued on the main looper, including those that the tasks themselves
        // post, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
