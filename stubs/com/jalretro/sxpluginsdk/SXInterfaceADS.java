package com.jalretro.sxpluginsdk;

import org.json.JSONObject;

/**
 * Stand-in for the plug-in host SXPluginSDK: the interface through which the host drives one ad
 * format. Only the methods that the plug-in implements.
 */
public interface SXInterfaceADS {

    Integer GetSDKID();

    void Init(String placementName, String adUnitId);

    void Create();

    boolean IsCreated();

    void Destory();

    boolean AdsIsReady();

    void HideAds();

    void ShowAds();

    void LoadAds();

    void SetOtherParam(JSONObject otherParam);

    void SetBannerSize(int sizeCode);

    void SetBannerSize(int widthDp, int heightDp);

    void SetBannerPos(int posCode);

    void SetBannerPos(int x, int y);

    void ForceUpdatePosition(int x, int y);
}
