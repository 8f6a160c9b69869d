/*
 * Loads a remote search page in a WebView, and after each finished page load runs a script in it
 * and receives HTML back through a JavaScript interface. MyWebViewClient triggers that step and
 * MyJavaScriptInterface receives the result. The received HTML is parsed with Jsoup to test for a
 * main-result div. It is then handed, together with the file name from the launching intent, to a
 * new FabButtonFragment, which replaces the contents of back_frame.
 */
package com.mg.eutelsatfrequencylist.Activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.mg.eutelsatfrequencylist.ChildFragment.FabButtonFragment;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.ConstVariable;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.R;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class DownloadHtmlActivty extends AppCompatActivity {

    /**
     * Read from the "filename" intent extra and only passed through to the fragment built in
     * processHTML.
     */
    private String filename;
    private WebView webView;
    private int pagecount;
    private CallMethod callMethod = new CallMethod();

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If any of the four caught exceptions is thrown, every later step is skipped: the WebView
        // is never configured or loaded, and only a stack trace is printed.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.webview_layout);
            filename = getIntent().getExtras().getString("filename");
            // Stores this screen's action bar in the shared MoveData holder, replacing whatever
            // bar another screen put there.
            MoveData.actionBar = getSupportActionBar();
            getSupportActionBar().setTitle("www.eutelsat.com");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // On versions below API 23, the Play services security provider is updated before
                // the HTTPS page is loaded.
                ProviderInstaller.installIfNeeded(this);
                SSLContext sslContext = SSLContext.getInstance("SSLv3");
                sslContext.init(null, null, null);
                SSLEngine engine = sslContext.createSSLEngine();
                engine.setEnabledProtocols(engine.getSupportedProtocols());
            }
            webView = findViewById(R.id.c_webview);
            // JavaScript must be on for both the page's own scripts and the script loaded in
            // onPageFinished.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(true);
            // Page script reaches MyJavaScriptInterface under the name HTMLOUT, and only its
            // @JavascriptInterface methods can be called.
            webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
            webView.setWebViewClient(new MyWebViewClient());
            pagecount = 0;
            webView.loadUrl("https://www.eutelsat.com/deploy_tvLineUp/struts/loadAdvancedSearchTv.do");
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        callMethod.sfm.sendFirebaseAnalytics(this, "DownloadHtmlActivty", "Activity", "Start");
    }

    @Override
    public void onStop() {
        super.onStop();
        callMethod.sfm.sendFirebaseAnalytics(this, "DownloadHtmlActivty", "Activity", "Stop");
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Loads ConstVariable.JSHtmlOut into the finished page. This runs after every
            // completed load, including later navigations inside the WebView.
            webView.loadUrl(ConstVariable.JSHtmlOut);
            pagecount++;
        }

    }

    private class MyJavaScriptInterface {

        MyJavaScriptInterface() {
        }

        /**
         * Called from page script on a WebView background thread, not the UI thread.
         */
        @JavascriptInterface
        public void processHTML(String html) {
            org.jsoup.nodes.Document document = Jsoup.parse(html);
            org.jsoup.nodes.Element body = document.body();
            Elements bodyElements = body.getAllElements();
            // True when any element in the body matches div#main-result: a page containing <div
            // id="main-result"> gives true, and a page without one gives false. The full HTML is
            // passed on in both cases.
            boolean hasMainResult = bodyElements.is("div#main-result");
            Fragment fragment = new FabButtonFragment().newDownloadInstance(11, "download", filename, html, hasMainResult);
            // Each call replaces whatever is in back_frame, so the page delivered last is the one
            // shown.
            callMethod.sfm.replaceFragment(getSupportFragmentManager(), R.id.back_frame, fragment);
        }
    }

}
