/*
 * Keeps shared per-tab flag arrays and provides helpers that fill a WebView from an HTML string or
 * a URL, create banner ads, log analytics events and swap fragments. The flag arrays are static,
 * so every SpecialFragmentMethods instance reads and writes the same state. Callers choose the
 * array with the tab type string "3Tabs" or "4Tabs" and choose the slot with the tab index. Query
 * flags exist only for "3Tabs"; for any other tab type, writes are ignored and reads return false.
 */
package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class SpecialFragmentMethods {


    /**
     * Static, so one copy is shared by all instances; one slot per tab, each starting false.
     */
    private static boolean[] tab3Status = {false,false,false};
    private static boolean[] tab4Status = {false,false,false,false};

    /**
     * Query flag per tab of the three-tab layout, starting true; EutelsatAllFragment shows its
     * full list while the flag is true and MoveData.temp_channel_tv while it is false.
     */
    private static boolean[] i3Query = {true,true,true};

    /**
     * An unknown tab type is ignored; i must be 0..2 for "3Tabs" or 0..3 for "4Tabs", or the array
     * write throws ArrayIndexOutOfBoundsException.
     */
    public void iSetTabStatus(int i, boolean b, String tabtype) {
        switch (tabtype) {
            case "3Tabs":
                tab3Status[i] = b;
                break;
            case "4Tabs":
                tab4Status[i] = b;
                break;
            default:
                break;
        }
    }

    /**
     * Only "3Tabs" has query flags, so any other tab type leaves all state unchanged.
     */
    public void iSetQuery(int i, boolean b, String tabtype) {
        switch (tabtype) {
            case "3Tabs":
                i3Query[i] = b;
                break;
            default:
                break;
        }
    }

    /**
     * An unknown tab type yields false rather than an exception; an index out of range still
     * throws.
     */
    public boolean iGetTabStatus(int i, String tabtype) {
        switch (tabtype) {
            case "3Tabs":
                return tab3Status[i];
            case "4Tabs":
                return tab4Status[i];
            default:
                return false;
        }
    }

    /**
     * Any tab type other than "3Tabs" reads false, which in EutelsatAllFragment selects
     * MoveData.temp_channel_tv.
     */
    public boolean iGetQuery(int i, String tabtype) {
        switch (tabtype) {
            case "3Tabs":
                return i3Query[i];
            default:
                return false;
        }
    }

    /**
     * Swaps in a freshly built all-false array for the given layout instead of clearing the old
     * one; both default arrays are built on each call, but only the matching one is kept.
     */
    public void iDefaultTabStatus(String tabtype) {
        boolean[] tab3Defa = {false,false,false};
        boolean[] tab4Defa = {false,false,false,false};
        switch (tabtype) {
            case "3Tabs":
                tab3Status = tab3Defa;
                break;
            case "4Tabs":
                tab4Status = tab4Defa;
                break;
            default:
                break;
        }
    }

    /**
     * Swaps in a fresh array that sets all three query flags back to true.
     */
    public void iDefaultQuery(String tabtype) {
        boolean[] i3Defa = {true,true,true};
        switch (tabtype) {
            case "3Tabs":
                i3Query = i3Defa;
                break;
            default:
                break;
        }
    }



    /**
     * Loads the HTML unchanged with an empty base URL; only the encoding and user agent are set,
     * and none of the other settings that writeAdvancedData applies.
     */
    public void writeData(WebView mWebView, String gData) {
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setUserAgentString("Android");
        mWebView.loadDataWithBaseURL("", gData, "text/html", "UTF-8", null);
    }

    /**
     * Parses the HTML with Jsoup so that every <a> element loses its href; the link text stays
     * visible, but tapping it goes nowhere.
     */
    public void writeAdvancedData(WebView mWebView, String gData) {
        Document doc = Jsoup.parse(gData);
        // is("a") is true if any element in the body is an anchor, so the removal runs only when
        // there is at least one link.
        if (doc.body().getAllElements().is("a")) {
            doc.body().select("a").removeAttr("href");
        }
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setUserAgentString("Android");
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Setting a plain WebViewClient keeps navigation inside this WebView instead of handing
        // URLs to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        // Loads the re-serialized Jsoup document, which includes the html/head/body wrapper that
        // Jsoup adds around a fragment.
        mWebView.loadDataWithBaseURL("", doc.toString(), "text/html", "UTF-8", null);
    }

    /**
     * Applies the same settings as writeAdvancedData plus zoom support and on-screen zoom
     * controls, then loads a remote URL rather than a string.
     */
    public void writeAdvancedLink(WebView mWebView, String link) {

        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setUserAgentString("Android");
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setDisplayZoomControls(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(link);
    }

    /**
     * Each call creates a new AdmobClass; the caller holds the returned AdView and is the one to
     * pause, resume and destroy it.
     */
    public AdView setBannerAd(View mView) {
        return new AdmobClass().newBanner(mView);
    }

    public AdView setBannerAd(View mView, Activity mActivity) {
        return new AdmobClass().newBanner(mView,mActivity);
    }



    /**
     * Logs one event named by tag, carrying a single string parameter key=data.
     */
    public void sendFirebaseAnalytics(Context mContext, String tag,
                                      String key, String data){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        bundle.putString(key, data);
        mFirebaseAnalytics.logEvent(tag, bundle);
    }

    /**
     * commit() schedules the replacement to run later on the main thread rather than at once.
     */
    public void replaceFragment(FragmentManager mFragmentManager, int frameId, Fragment mfragment) {
        mFragmentManager.beginTransaction()
                .replace(frameId, mfragment)
                .commit();
    }



}
