/*
 * Takes Banner instances through their life on the plug-in's frame layer at hdpi. It checks the
 * AdView's visibility and the events it reports. It also checks the AdSize picked for each size
 * code and the layout gravity and margins for pixel and coded positions.
 */
package com.jalretro.sxadmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** At hdpi, 1.5 pixels per dp. */
@Config(qualifiers = "hdpi")
public class BannerTest extends HostTestBase {

    /**
     * The banner's view is taken to be the frame layer's first child, so each test keeps only one
     * banner attached at a time.
     */
    private static AdView adView() {
        return (AdView) SXPluginSDK.GetFrameLayer().getChildAt(0);
    }

    private static FrameLayout.LayoutParams layout() {
        return (FrameLayout.LayoutParams) adView().getLayoutParams();
    }

    @Test
    public void bannerLoadsShowsOpensHidesAndIsDestroyed() {
        Banner banner = new Banner();
        banner.Init("banner", AD_UNIT_ID);
        banner.SetBannerSize(1);
        banner.Create();
        assertTrue(banner.IsCreated());
        banner.LoadAds();
        idle();
        AdView adView = adView();
        // Loaded but not yet shown, the view stays GONE.
        assertEquals(View.GONE, adView.getVisibility());

        banner.ShowAds();
        assertEquals(View.VISIBLE, adView.getVisibility());
        adView.performClick();
        idle();
        assertEquals(Arrays.asList("loaded banner", "opened banner", "closed banner"), events);
        banner.HideAds();
        assertEquals(View.GONE, adView.getVisibility());

        banner.LoadAds();
        banner.Destory();
        idle();
        // The load started just before Destory reports nothing, so the count stays at three.
        assertEquals(3, events.size());
        assertFalse(banner.IsCreated());
        assertEquals(0, SXPluginSDK.GetFrameLayer().getChildCount());
        banner.Create();
        // Create after Destory builds a new AdView rather than reusing the removed one.
        assertNotSame(adView, adView());
    }

    @Test
    public void sizeCodesAndSizesInDp() {
        int[] sizeCodes = {1, 2, 3, 0};
        AdSize[] sizes = {AdSize.BANNER, AdSize.LEADERBOARD, AdSize.MEDIUM_RECTANGLE, AdSize.SMART_BANNER};
        for (int i = 0; i < sizeCodes.length; i++) {
            Banner banner = new Banner();
            banner.Init("banner", AD_UNIT_ID);
            banner.SetBannerSize(sizeCodes[i]);
            banner.Create();
            assertEquals(sizes[i], adView().getAdSize());
            banner.Destory();
        }

        // 33 dp is 49.5 pixels, cut to 49, which is 32.67 dp: rounded back to 33.
        Banner banner = new Banner();
        banner.Init("banner", AD_UNIT_ID);
        banner.SetBannerSize(33, 50);
        banner.Create();
        assertEquals(33, adView().getAdSize().getWidth());
        // 50 dp is exactly 75 pixels at hdpi, so the height comes back unchanged.
        assertEquals(50, adView().getAdSize().getHeight());
    }

    @Test
    public void positionAppliesAtNextShowAndForcedPositionAtOnce() {
        Banner banner = new Banner();
        banner.Init("banner", AD_UNIT_ID);
        // 480 by 75 pixels, centred on (1000, 500).
        banner.SetBannerSize(320, 50);
        banner.SetBannerPos(1000, 500);
        banner.Create();
        banner.ShowAds();
        assertEquals(Gravity.TOP | Gravity.LEFT, layout().gravity);
        // The left margin is the centre x minus half the width: 1000 - 240 = 760.
        assertEquals(760, layout().leftMargin);
        // The top margin is 500 - 37.5 = 462.5, cut to 462.
        assertEquals(462, layout().topMargin);

        // A new position code does not move a banner that is already shown; it applies at the next
        // ShowAds.
        banner.SetBannerPos(1);
        assertEquals(760, layout().leftMargin);
        banner.HideAds();
        banner.ShowAds();
        // Code 1 puts the banner at the bottom centre and clears the pixel margins.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, layout().gravity);
        assertEquals(0, layout().leftMargin);

        // The forced position applies without a hide and show: 600 - 240 = 360, and 400 - 37.5 =
        // 362.5 cut to 362.
        banner.ForceUpdatePosition(600, 400);
        assertEquals(Gravity.TOP | Gravity.LEFT, layout().gravity);
        assertEquals(360, layout().leftMargin);
        assertEquals(362, layout().topMargin);
    }
}
