package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): an ad request. */
public class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
