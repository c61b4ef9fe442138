/*
 * Checks a RewardBasedVideo's event order and its refusal to show before a load. It also checks
 * that a load ending after Create or Destory is dropped. Finally, it checks that showing over a
 * finishing activity reports an error through the reward callback.
 */
package com.jalretro.sxadmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RewardBasedVideoTest extends HostTestBase {

    /**
     * Every test starts from a created video with a valid id that is not yet loaded.
     */
    private RewardBasedVideo createdVideo() {
        RewardBasedVideo video = new RewardBasedVideo();
        video.Init("video", AD_UNIT_ID);
        video.Create();
        return video;
    }

    @Test
    public void videoShowsOnlyWhenLoadedRewardsClosesAndLoadsAgain() {
        RewardBasedVideo video = createdVideo();
        video.ShowAds();
        idle();
        assertEquals(Collections.emptyList(), events);
        // Showing before any load reports no event to the host; it only logs, and that line is the
        // first SXADS line.
        assertEquals("Reward based video ad is not ready to be shown.", ShadowLog.getLogsForTag("SXADS").get(0).msg);

        video.LoadAds();
        idle();
        video.ShowAds();
        idle();
        // Unlike an interstitial, a video also reports started and a "complete" reward, with the
        // reward coming before closed.
        assertEquals(Arrays.asList("loaded video", "opened video", "started video", "rewarded video complete", "closed video"), events);
        assertFalse(video.AdsIsReady());

        events.clear();
        video.LoadAds();
        idle();
        assertEquals(Arrays.asList("loaded video"), events);

        video.Destory();
        assertFalse(video.IsCreated());
    }

    @Test
    public void loadEndingAfterCreateOrDestoryIsDropped() {
        RewardBasedVideo video = createdVideo();
        video.LoadAds();
        // A second Create before idle drops the result of the load already started.
        video.Create();
        idle();
        video.LoadAds();
        video.Destory();
        idle();
        assertFalse(video.AdsIsReady());
        // Neither load reaches the host.
        assertEquals(Collections.emptyList(), events);
    }

    @Test
    public void showOverFinishingActivityGivesError() {
        RewardBasedVideo video = createdVideo();
        video.LoadAds();
        idle();
        activity.finish();
        video.ShowAds();
        idle();
        assertEquals(Arrays.asList("loaded video", "rewarded video error"), events);
    }
}
