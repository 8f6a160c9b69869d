// Stand-in for Google Mobile Ads (play-services-ads), written for this project from the
// calls the app makes. No ad service is behind it: no ad is ever served.
package com.google.android.gms.ads;

/**
 * Told about the loads of an AdView or AdLoader. Loads always fail here: the loader calls
 * onAdFailedToLoad(LoadAdError), which by default passes the code on to onAdFailedToLoad(int),
 * so a listener that overrides either form hears of the failure.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad(error.getCode());
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
