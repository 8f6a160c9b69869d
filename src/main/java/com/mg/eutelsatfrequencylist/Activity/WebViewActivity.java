/*
 * Loads the page named by the "url" extra into a WebView, shows that URL as the action bar title,
 * and hides the progress bar once the page has finished loading.
 */
package com.mg.eutelsatfrequencylist.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.R;

/**
 * Shows the web page of the "url" extra.
 */
public class WebViewActivity extends AppCompatActivity {
    private CallMethod callMethod = new CallMethod();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_pb_layout);
        // The URL is also used as the action bar title.
        String url = getIntent().getExtras().getString("url");
        callMethod.sam.createActionBar(url, getSupportActionBar());

        WebView webView = findViewById(R.id.c_webview);
        final ProgressBar progressBar = findViewById(R.id.pgLoading);
        // This must run before setWebViewClient below. Called after it, its client would replace
        // the one that hides the progress bar.
        callMethod.sfm.writeAdvancedLink(webView, url);
        // writeAdvancedLink sets a plain client; this one also hides the bar when the page is in.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Items other than home get the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The interstitial is prepared each time the screen starts.
        callMethod.sam.setAdmobInterstitialAd(this);
    }
}
