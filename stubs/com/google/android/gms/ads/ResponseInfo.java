package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): what served an ad. */
public class ResponseInfo {

    private final String mediationAdapterClassName;

    public ResponseInfo(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
