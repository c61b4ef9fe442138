package com.jalretro.sxadmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

public class InterstitialTest extends HostTestBase {

    @Test
    public void interstitialLoadsShowsAndCloses() {
        Interstitial interstitial = new Interstitial();
        interstitial.Init("interstitial", AD_UNIT_ID);
        interstitial.Create();
        interstitial.LoadAds();
        idle();
        // AdsIsReady turns true only after idle lets the posted load callback run.
        assertTrue(interstitial.AdsIsReady());

        interstitial.ShowAds();
        idle();
        assertFalse(interstitial.AdsIsReady());
        assertEquals(Arrays.asList("loaded interstitial", "opened interstitial", "closed interstitial"), events);

        interstitial.LoadAds();
        interstitial.Destory();
        idle();
        assertFalse(interstitial.IsCreated());
        // The load started just before Destory reports nothing, so the count stays at three.
        assertEquals(3, events.size());
    }

    @Test
    public void timeDelayBlocksShowsUntilItPassesAndRestartsAfterClose() throws Exception {
        Interstitial interstitial = new Interstitial();
        // With Time 1, a show straight after the load is held back, and one after a 1.5 second
        // wait goes through.
        interstitial.SetOtherParam(new JSONObject().put("Time", 1));
        interstitial.Init("interstitial", AD_UNIT_ID);
        interstitial.Create();
        interstitial.LoadAds();
        idle();
        interstitial.ShowAds();
        idle();
        // The show came too soon, so only the load is reported.
        assertEquals(Arrays.asList("loaded interstitial"), events);

        Thread.sleep(1500);
        interstitial.ShowAds();
        idle();
        assertEquals(3, events.size());

        interstitial.LoadAds();
        idle();
        interstitial.ShowAds();
        idle();
        // Only the new load is added: the delay starts again at the close, so this show is held
        // back.
        assertEquals(4, events.size());

        Thread.sleep(1500);
        interstitial.ShowAds();
        idle();
        assertEquals("closed interstitial", events.get(events.size() - 1));
        // Six events in all: two loads, then opened and closed twice.
        assertEquals(6, events.size());
    }
}
