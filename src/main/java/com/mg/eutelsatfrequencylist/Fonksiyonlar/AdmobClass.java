/*
 * Loads AdMob ads: interstitials, fixed-size or adaptive banners, and native ads shown in a
 * template view. Each public method first initializes MobileAds with a fixed list of test device
 * IDs. It then builds its request as personalized or not, according to MoveData.isPersonalized().
 * A loaded interstitial is kept in the shared field MoveData.interstitialAd. Banners and native
 * ads go straight into the views passed in.
 */
package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;
import java.util.List;

public class AdmobClass {

    /**
     * Builds a fresh list of the two hard-coded IDs on each call.
     */
    private List<String> getTestDevices() {
        List<String> testDeviceIds = new ArrayList<>();
        String androidID_HUAWEI_P20PRO = "B3EEABB8EE11C2BE770B684D95219ECB";
        testDeviceIds.add(androidID_HUAWEI_P20PRO);
        String androidID_VMWOS = "1d55dd7f-5a41-4f71-b80d-6ec04986e000";
        testDeviceIds.add(androidID_VMWOS);
        return testDeviceIds;
    }

    /**
     * Runs at the start of every public method, so MobileAds.initialize and the test device
     * configuration are repeated for each ad request.
     */
    private void adsInitialize(Context context) {
        RequestConfiguration requestConfiguration = new RequestConfiguration
                .Builder()
                .setTestDeviceIds(getTestDevices())
                .build();
        MobileAds.initialize(context);
        MobileAds.setRequestConfiguration(requestConfiguration);
    }

    public void newInterstitialAd(Context context) {
        adsInitialize(context);
        AdRequest adRequest;
        if (MoveData.isPersonalized()) adRequest = personalized();
        else adRequest = nonpersonalized();
        // Loading is asynchronous. Success stores the ad in MoveData.interstitialAd, with the
        // callbacks that clear it once shown, and failure clears it to null.
        InterstitialAd.load(context, ConstVariable.AdmobInterstitialAds, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        Log.d("INS_ADS_TAG", "Ad was loaded.");
                        MoveData.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                Log.d("INS_ADS_TAG", "Ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                Log.d("INS_ADS_TAG", "Ad showed fullscreen content.");
                                // A shown interstitial cannot be shown again, so the shared field
                                // is cleared as soon as it appears. Another ad needs a new call to
                                // newInterstitialAd.
                                MoveData.interstitialAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                Log.d("INS_ADS_TAG", "Ad was dismissed.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d("INS_ADS_TAG", loadAdError.getMessage());
                        MoveData.interstitialAd = null;
                    }
                });
    }

    /**
     * The view must contain R.id.ads_frame. A standard BANNER-size AdView is added to it, its load
     * is started, and it is returned.
     */
    public AdView newBanner(View view) {
        adsInitialize(view.getContext());
        FrameLayout ads_frame = view.findViewById(R.id.ads_frame);
        AdView mAdView = new AdView(view.getContext());
        mAdView.setAdUnitId(ConstVariable.AdmobBannerAds);
        mAdView.setAdSize(AdSize.BANNER);
        ads_frame.addView(mAdView);
        AdRequest adRequest;
        if (MoveData.isPersonalized()) {
            adRequest = personalized();
        } else adRequest = nonpersonalized();
        mAdView.loadAd(adRequest);
        return mAdView;
    }

    /**
     * Same as the single-argument overload, except the size is an anchored adaptive banner that
     * fits the screen width.
     */
    public AdView newBanner(View view,Activity activity) {
        adsInitialize(view.getContext());
        FrameLayout ads_frame = view.findViewById(R.id.ads_frame);
        AdView mAdView = new AdView(view.getContext());
        mAdView.setAdUnitId(ConstVariable.AdmobBannerAds);
        AdSize adSize = getAdSize(ads_frame,activity);
        mAdView.setAdSize(adSize);
        ads_frame.addView(mAdView);
        AdRequest adRequest;
        if (MoveData.isPersonalized()) {
            adRequest = personalized();
        } else adRequest = nonpersonalized();
        mAdView.loadAd(adRequest);
        return mAdView;
    }

    /**
     * Turns the display width from pixels into dp, for example 1080 px at density 3.0 gives 360.
     * It measures the whole display, not the frame.
     */
    private AdSize getAdSize(FrameLayout ads_frame,Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ads_frame.getContext(), adWidth);
    }

    protected void newNativeAds(TemplateView templateView, View view) {
        adsInitialize(view.getContext());
        AdLoader.Builder builder = new AdLoader.Builder(view.getContext(), ConstVariable.AdmobNativeAds);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The white background style is applied only once an ad has arrived, and just
                // before the ad is set.
                ColorDrawable white = new ColorDrawable(view.getResources().getColor(R.color.white));
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(white).build();
                templateView.setStyles(styles);
                templateView.setNativeAd(unifiedNativeAd);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On a failed load, both the host view and the template end up GONE, so they leave
                // no empty space.
                view.setVisibility(View.INVISIBLE);
                view.setVisibility(View.GONE);
                templateView.setVisibility(View.INVISIBLE);
                templateView.setVisibility(View.GONE);
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdRequest adRequest;
        if (MoveData.isPersonalized()) adRequest = personalized();
        else adRequest = nonpersonalized();
        builder.build().loadAd(adRequest);
    }

    private AdRequest personalized() {
        return new AdRequest.Builder().build();
    }
    private AdRequest nonpersonalized() {
        Bundle extras = new Bundle();
        // The "npa" extra with value "1" asks AdMob for non-personalized ads.
        extras.putString("npa", "1");// request non-personalized ads
        return new
                AdRequest.
                Builder().
                addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    }

}
