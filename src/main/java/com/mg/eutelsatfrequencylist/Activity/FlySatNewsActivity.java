/*
 * Downloads the FlySat news page on a background AsyncTask and keeps only its div.news block, with
 * comments, iframes, ins and script tags removed and link targets dropped. It wraps that block in
 * a small Bootstrap-styled page and shows it in a WebView with JavaScript off. Control runs from
 * onCreate through Initialize, dataLoadInToolbox and sat_tv_news to HtmlParse, whose onPostExecute
 * reaches write by way of _write. When loading ends, MyWebViewClient swaps the progress bar for
 * the page, or for a snackbar on error. The URL is also left in the static MoveData.link[0], the
 * same slot KingOfSatNewsActivity writes.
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

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.mg.eutelsatfrequencylist.ChildFragment.FabButtonFragment;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.R;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

// FlySat news activity, built like LyngSatNewsActivity
public class FlySatNewsActivity extends AppCompatActivity {
    private static final String NEWS_URL = "https://www.flysat.com/news.html";
    CallMethod callMethod = new CallMethod();
    WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_pb_layout);
        callMethod.sam.createActionBar("FlySat - " + getString(R.string.action_news), getSupportActionBar());

        Initialize();

        // onCreate already runs on the UI thread, so runOnUiThread calls dataLoadInToolbox at once
        // rather than later.
        runOnUiThread(this::dataLoadInToolbox);
    }

    /**
     * Any failure while starting the fetch ends in a one-button error dialog. The first two
     * catches pick a more exact message, and the last covers the Play Services and SSL exceptions
     * that sat_tv_news declares.
     */
    private void dataLoadInToolbox() {
        try {
            sat_tv_news();
        } catch (ExecutionException e) {
            e.printStackTrace();
            callMethod.sam.webviewOneButton(this, getString(R.string.executionException), getString(R.string.action_error));
        } catch (InterruptedException e) {
            e.printStackTrace();
            callMethod.sam.webviewOneButton(this, getString(R.string.interruptedException), getString(R.string.action_error));
        } catch (Exception e) {
            callMethod.sam.webviewOneButton(this, getString(R.string.errorConnection), getString(R.string.action_error));
        }
    }

    private void sat_tv_news() throws ExecutionException, InterruptedException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, KeyManagementException, NoSuchAlgorithmException {
        // Below API 23, ProviderInstaller from Play Services is asked to update the security
        // provider before any HTTPS request; if it throws, the generic error dialog is shown and
        // no fetch starts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            // Google Play Services'i günceller
            ProviderInstaller.installIfNeeded(this);
            // SSL bağlantısını denetler
            SSLContext sslContext = SSLContext.getInstance("SSLv3");
            sslContext.init(null, null, null);
            SSLEngine sslEngine = sslContext.createSSLEngine();
            sslEngine.setEnabledProtocols(sslEngine.getSupportedProtocols());
        }
        // The URL goes into the shared MoveData.link slot before the download starts, where it
        // stays for other code to read.
        MoveData.link[0] = NEWS_URL;
        // execute runs the download off the main thread; the result comes back through
        // onPostExecute.
        new HtmlParse().execute(MoveData.link[0]);
    }

    /**
     * Configures the WebView on each call and then loads the prepared HTML as data. JavaScript can
     * stay off because script tags were already removed from the fetched content.
     */
    private void write(String content) {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUserAgentString("Android");
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes the WebView load sub-resources from the network each time instead of
        // its cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The client is set before loading so that this load's finish or error callbacks reach
        // MyWebViewClient.
        webView.setWebViewClient(new MyWebViewClient());

        webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", null);
    }

    private void _write(String content) {
        // post queues write on the view's message queue, so it runs on the UI thread after the
        // current work.
        webView.post(() -> write(content));
    }

    /**
     * Must run after setContentView, since it looks up the WebView and the progress bar from that
     * layout; the WebView is stretched to fill its parent.
     */
    private void Initialize() {
        webView = findViewById(R.id.c_webview);
        webView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = findViewById(R.id.pgLoading);
        // As in LyngSatNewsActivity: with external links on, a button opens the news page.
        if (MoveData.isFlysatExLinks()) {
            FabButtonFragment fragment = new FabButtonFragment().newInstance(99, "send");
            callMethod.sfm.replaceFragment(getSupportFragmentManager(), R.id.back_frame, fragment);
        }
    }

    /**
     * doInBackground never throws: it returns either the wrapped news block or a short error
     * heading, and onPostExecute shows whichever it gets.
     */
    private class HtmlParse extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {
            String html;

            try {
                // Jsoup gives up after 30 seconds; the response body is then parsed into a
                // Document.
                Document document = Jsoup.connect(urls[0]).timeout(30 * 1000).execute().parse();
                removeComments(document);
                Element body = document.body();
                body.select("iframe").remove();
                body.select("ins").remove();
                body.select("script").remove();
                /**
                 * news content part: div.news; links keep their text but lose their target
                 */
                Element news = body.selectFirst("div.news");
                // If the page has no div.news, selectFirst returns null and this call throws
                // NullPointerException, which the RuntimeException catch turns into the error
                // heading.
                news.select("a").removeAttr("href");

                // The block goes into a fresh page with a viewport meta tag, so it scales to the
                // phone width, and with the bundled Bootstrap 4.5.3 stylesheet; the container
                // class gives the body Bootstrap's padded layout.
                html = "<!DOCTYPE html>\n" +
                        "<html lang=\"en\">\n" +
                        "    <head>\n" +
                        "        <meta name='viewport' content='width=device-width, initial-scale=1'>\n" +
                        "        <link rel='stylesheet' href='file:///android_asset/bootstrap/4.5.3/css/bootstrap.min.css' />\n" +
                        "    </head>\n" +
                        "<body class='container'>\n" + news.outerHtml() + "\n</body>\n</html>\n";

            } catch (IOException | RuntimeException e) {
                // IOException covers network and HTTP failures; RuntimeException also catches
                // parse surprises such as the missing news block.
                e.printStackTrace();
                html = "<h2>" + getString(R.string.error_connection) + "</h2>";
            }

            return html;
        }

        /**
         * Walks the tree depth-first and removes comment nodes. i only advances past a kept child,
         * because removing a node shifts the next sibling into slot i. Example: for children
         * [comment, p, comment], index 0 is removed, p now at 0 is recursed into, i moves to 1,
         * the second comment is removed, and the loop stops with one child.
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
            // _write is used rather than write, so the page is loaded through the WebView's own
            // queue.
            _write(content);
        }
    }

    /**
     * Only the action-bar home arrow is handled; it acts like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id==android.R.id.home){
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Keeps the progress bar up until the loaded HTML finishes or fails. The HTML is already in
     * memory, so errors reported here come from sub-resources such as the stylesheet or images.
     */
    private class MyWebViewClient extends WebViewClient{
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
            // pageLoad tamamlandı
            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Start and Stop are logged with the fixed label "Activity"; an interstitial is prepared on
     * start and again on each resume.
     */
    @Override
    public void onStart() {
        super.onStart();
        callMethod.sfm.sendFirebaseAnalytics(this,"FlySatNewsActivity", "Activity", "Start" );
        callMethod.sam.setAdmobInterstitialAd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        callMethod.sam.setAdmobInterstitialAd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        callMethod.sfm.sendFirebaseAnalytics(this,"FlySatNewsActivity", "Activity", "Stop" );
    }

}
