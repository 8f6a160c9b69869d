/*
 * Shows the KingOfSat news of one orbital position. The mOrbital extra indexes POSITIONS, and the
 * chosen position builds both the action-bar title and the page URL. HtmlParse downloads that page
 * off the main thread, keeps only table.news and hands a Bootstrap-wrapped copy to write, which
 * loads it into the WebView with JavaScript off. MyWebViewClient then replaces the progress bar
 * with the page, or with a snackbar on error. The URL is kept in MoveData.link[0], the same slot
 * FlySatNewsActivity writes.
 */
package com.mg.eutelsatfrequencylist.Activity;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.security.ProviderInstaller;
import com.mg.eutelsatfrequencylist.ChildFragment.FabButtonFragment;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.R;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

// news activity of one orbital position (extra mOrbital, the row of KingOfSatPosNewsFragment)
public class KingOfSatNewsActivity extends AppCompatActivity {
    // KingOfSatPosNewsFragment satirlariyla ayni sirada
    private static final String[] POSITIONS = {"12.5W", "8.0W", "7.0W", "5.0W", "3.0E", "7.0E", "9.0E", "10.0E",
            "13.0E", "16.0E", "21.6E", "25.5E", "31.0E", "33.0E", "36.0E", "70.5E"};

    CallMethod callMethod = new CallMethod();
    WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_pb_layout);
        // mOrbital must be 0 to 15, one of the 16 POSITIONS entries; if the key is missing from
        // the bundle, getInt returns 0, the 12.5W page.
        int orbital = getIntent().getExtras().getInt("mOrbital");
        callMethod.sam.createActionBar("KingOfSat - " + getString(R.string.action_news) + " " + POSITIONS[orbital], getSupportActionBar());

        Initialize();

        // Example: mOrbital 10 picks "21.6E", so the title ends in 21.6E and the page fetched is
        // news-21.6E.html.
        MoveData.link[0] = "https://www.kingofsat.net/news-" + POSITIONS[orbital] + ".html";
        // Called directly, without runOnUiThread, since onCreate already runs on the UI thread.
        dataLoadInToolbox();
    }

    // As in LyngSatNewsActivity: below API 23 the security provider is updated before the fetch.
    private void dataLoadInToolbox() {
        try {
            // If the provider update throws, the catch shows the error dialog and the download
            // never starts.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ProviderInstaller.installIfNeeded(this);
            new HtmlParse().execute(MoveData.link[0]);
        } catch (Exception e) {
            callMethod.sam.webviewOneButton(this, getString(R.string.errorConnection), getString(R.string.action_error));
        }
    }

    /**
     * Sets up the WebView for each load with no JavaScript, no file access and no cache, and
     * attaches the client before loading so this load's callbacks reach it.
     */
    private void write(String content) {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUserAgentString("Android");
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new MyWebViewClient());

        webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", null);
    }

    /**
     * Runs after setContentView and before the fetch, so the views exist by the time onPostExecute
     * writes the page.
     */
    private void Initialize() {
        webView = findViewById(R.id.c_webview);
        webView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = findViewById(R.id.pgLoading);
        // As in LyngSatNewsActivity: with external links on, a button opens the news page.
        if (MoveData.isKingofsatExLinks()) {
            FabButtonFragment fragment = new FabButtonFragment().newInstance(99, "send");
            callMethod.sfm.replaceFragment(getSupportFragmentManager(), R.id.back_frame, fragment);
        }
    }

    /**
     * doInBackground returns the wrapped news table, or a short error heading when anything
     * throws.
     */
    private class HtmlParse extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {
            String html;
            try {
                Document document = Jsoup.connect(urls[0]).timeout(30 * 1000).execute().parse();
                removeComments(document);
                Element body = document.body();
                // One selector list removes all three tag kinds in a single pass.
                body.select("iframe, ins, script").remove();
                /**
                 * news content part: only table.news stays, its links without target
                 */
                Element news = body.selectFirst("table.news");
                // Links keep their text but lose their href, so tapping them inside the WebView
                // goes nowhere.
                news.select("a").removeAttr("href");
                // Bootstrap's table, table-striped and table-sm classes let the bundled stylesheet
                // give the table striped rows and tight padding.
                news.addClass("table table-striped table-sm");

                // Unlike the FlySat page, the body has no container class; the table itself
                // carries the styling.
                html = "<!DOCTYPE html>\n" +
                        "<html lang=\"en\">\n" +
                        "    <head>\n" +
                        "        <meta name='viewport' content='width=device-width, initial-scale=1'>\n" +
                        "        <link rel='stylesheet' href='file:///android_asset/bootstrap/4.5.3/css/bootstrap.min.css' />\n" +
                        "    </head>\n" +
                        "<body>\n" + news.outerHtml() + "\n</body>\n</html>\n";
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // A failed download, a position the site has no page for or a page without the
                // news table shows a short error.
                html = "<h2>" + getString(R.string.error_connection) + "</h2>";
            }
            return html;
        }

        /**
         * The index only moves on after a kept child, since a removed comment lets the next
         * sibling slide into its place.
         */
        private void removeComments(Node node) {
            for (int i = 0; i < node.childNodeSize(); ) {
                Node child = node.childNode(i);
                if (child.nodeName().equals("#comment"))
                    child.remove();
                else {
                    removeComments(child);
                    i++;
                }
            }
        }

        @Override
        protected void onPostExecute(String content) {
            super.onPostExecute(content);
            // onPostExecute already runs on the UI thread, so write is called directly.
            write(content);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the action-bar home arrow is handled; it acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Hides the WebView and shows a snackbar when a resource fails to load; once the page
     * finishes, it shows the WebView and removes the progress bar.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            callMethod.sam.showSnackBarMessage(getCurrentFocus(), getString(R.string.error_connection));
            webView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Start and Stop are logged with the fixed label "Activity", and an interstitial is prepared
     * on each start.
     */
    @Override
    public void onStart() {
        super.onStart();
        callMethod.sfm.sendFirebaseAnalytics(this, "KingOfSatNewsActivity", "Activity", "Start");
        callMethod.sam.setAdmobInterstitialAd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        callMethod.sfm.sendFirebaseAnalytics(this, "KingOfSatNewsActivity", "Activity", "Stop");
    }
}
