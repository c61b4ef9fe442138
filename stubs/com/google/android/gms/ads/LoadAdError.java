package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): the error of a failed load. */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + getCode() + ", message=" + getMessage() + "}";
    }
}
