// Stand-in for Google Mobile Ads (play-services-ads), written for this project from the
// calls the app makes. No ad service is behind it: no ad is ever served.
package com.google.android.gms.ads;

/** Why an ad did not load or show: a code and a message. */
public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
