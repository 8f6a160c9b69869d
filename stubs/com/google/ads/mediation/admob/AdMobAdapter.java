// Stand-in for Google Mobile Ads (play-services-ads), written for this project from the
// calls the app makes. No ad service is behind it: no ad is ever served.
package com.google.ads.mediation.admob;

/** The key under which AdRequest.Builder keeps the AdMob extras (such as "npa"). */
public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
