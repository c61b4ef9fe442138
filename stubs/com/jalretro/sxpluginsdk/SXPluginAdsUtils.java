package com.jalretro.sxpluginsdk;

import android.view.Gravity;

/**
 * Stand-in for the plug-in host SXPluginSDK: the layout helpers that the plug-in calls.
 */
public class SXPluginAdsUtils {

    public static float convertPixelsToDp(float px) {
        return px / SXPluginSDK.GetScaleFactor();
    }

    /**
     * 0 top-centre, 1 bottom-centre, 2 top-left, 3 top-right, 4 bottom-left, 5 bottom-right,
     * 6 centre.
     */
    public static int getLayoutGravityForPositionCode(int positionCode) {
        switch (positionCode) {
            case 0:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case 1:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case 2:
                return Gravity.TOP | Gravity.LEFT;
            case 3:
                return Gravity.TOP | Gravity.RIGHT;
            case 4:
                return Gravity.BOTTOM | Gravity.LEFT;
            case 5:
                return Gravity.BOTTOM | Gravity.RIGHT;
            case 6:
                return Gravity.CENTER;
            default:
                throw new IllegalArgumentException("Unknown position code: " + positionCode);
        }
    }
}
