/*
 * Downloads the LyngSat headlines page with jsoup on an AsyncTask and strips comments, iframes,
 * ins elements, side tables and link targets. It wraps the remaining body in a page that links
 * three bundled stylesheets and renders it in a WebView with JavaScript off. onCreate must run
 * Initialize first, because the task's result is written into webView and MyWebViewClient hides
 * progressBar when the page finishes or fails. Failures while starting the download show an error
 * dialog, while failures inside the download replace the news with an error heading. Lifecycle
 * callbacks log to Firebase Analytics and request an AdMob interstitial.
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
import org.jsoup.select.Elements;

// news activity
public class LyngSatNewsActivity extends AppCompatActivity {
    CallMethod callMethod = new CallMethod();
    /**
     * Assigned in Initialize; written later by write once the background parse returns.
     */
    WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_pb_layout);
        callMethod.sam.createActionBar("LyngSat - " + getString(R.string.action_news), getSupportActionBar());

        Initialize();

        // onCreate already runs on the UI thread, so runOnUiThread executes this at once, after
        // Initialize has set the views.
        runOnUiThread(this::dataLoadInToolbox);
    }

    /**
     * Only errors raised while preparing and starting the task reach these handlers; errors during
     * the download are caught inside HtmlParse and rendered as HTML instead.
     */
    private void dataLoadInToolbox() {
        try {
            sat_tv_news();
        } catch (ExecutionException e) {
            e.printStackTrace();
            String message = getString(R.string.executionException);
            String title = getString(R.string.action_error);
            callMethod.sam.webviewOneButton(this, message, title);
        } catch (InterruptedException e) {
            e.printStackTrace();
            String message = getString(R.string.interruptedException);
            String title = getString(R.string.action_error);
            callMethod.sam.webviewOneButton(this, message, title);
        } catch (Exception e) {
            String message = getString(R.string.errorConnection);
            String title = getString(R.string.action_error);
            callMethod.sam.webviewOneButton(this, message, title);
        }
    }

    private void sat_tv_news() throws ExecutionException, InterruptedException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, KeyManagementException, NoSuchAlgorithmException {
        // The URL is kept in MoveData's shared link array as well as passed to the task.
        MoveData.link[0] = "https://www.lyngsat.com/headlines.html";

        // Below Android 6.0 the Play Services security provider is installed if needed; its two
        // Play Services exceptions fall into the generic catch of dataLoadInToolbox.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            // Google Play Services'i günceller
            ProviderInstaller.installIfNeeded(this);
            // SSL bağlantısını denetler
            SSLContext sslContext = SSLContext.getInstance("SSLv3");
            sslContext.init(null, null, null);
            SSLEngine sslEngine = sslContext.createSSLEngine();
            sslEngine.setEnabledProtocols(sslEngine.getSupportedProtocols());
        }
        // en son güncellemeleri öğrenmek için
        new HtmlParse().execute(MoveData.link[0]);
    }

    /**
     * Settings are reapplied on each call, and then the HTML string is loaded directly rather than
     * fetched from a URL.
     */
    private void write(String content) {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUserAgentString("Android");
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        // Scripts stay off; together with the href removal in HtmlParse, the rendered news is
        // static.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(false);
        // WebView performance
        // Yüksek öncelikli işlem için
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The client reveals the page and hides the spinner when loading ends, or hides both on an
        // error.
        webView.setWebViewClient(new MyWebViewClient());

        webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", null);
    }

    /**
     * The load is queued on the WebView's message queue rather than done inline.
     */
    private void _write(String content) {
        // Nonnull after assigned
        webView.post(() -> write(content));
    }

    /**
     * Must run before HtmlParse finishes, because write and MyWebViewClient use webView and
     * progressBar.
     */
    private void Initialize() {
        webView = findViewById(R.id.c_webview);
        webView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = findViewById(R.id.pgLoading);

        // The floating button fragment is placed only when external links are enabled.
        if(MoveData.isLyngsatExLinks()) {
            FabButtonFragment fragment = new FabButtonFragment().newInstance(99, "send");
            callMethod.sfm.replaceFragment(getSupportFragmentManager(), R.id.back_frame, fragment);
        }
    }

    /**
     * Removes comment nodes at every depth; i advances only when the child stays, because removal
     * shifts the later siblings left. For example, with children [comment, p], the comment is
     * removed and p, now at index 0, is examined next.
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

    /**
     * doInBackground always returns a non-null string, either the cleaned page or an error
     * heading, so onPostExecute can write it unconditionally.
     */
    private class HtmlParse extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {
            String bodyHtml;
            String html;

            try {
                // Timeout is 30 * 1000 = 30000 ms. A failed download or a page without the news
                // table is caught below.
                Document document = Jsoup.connect(urls[0]).timeout(30 * 1000).execute().parse();
                // This unqualified call resolves to HtmlParse's own removeComments, declared
                // below.
                removeComments(document);
                Element body = document.body();
                // Embedded frames and ins elements are dropped before the news table is searched.
                Elements iframe = body.select("iframe");
                iframe.remove();
                Elements ins = body.select("ins");
                ins.remove();
                /**
                 * news content part
                 */
                Element news = body.selectFirst("table.bigtable");
                // Walks down two first-child levels of the first bigtable and collects that
                // element's children.
                Elements trs = news.child(0).child(0).children();
                // Keeps children without a width attribute and those whose width is exactly 728; i
                // is stepped back after a removal so the shifted element is not skipped. Example:
                // widths [160, 728, none] leave [728, none].
                for (int i = 0; i < trs.size(); i++) {
                    if (trs.get(i).hasAttr("width")) {
                        if (!trs.get(i).attr("width").equals("728")) {
                            trs.remove(i);
                            i--;
                        }
                    }
                }
                // If nothing survives the filter, this throws, and the RuntimeException handler
                // renders the error heading.
                Element t = trs.get(0);

                // Nested 720-wide tables and desktab divs are removed from the chosen element.
                Elements tb = t.select("table[width='720']");
                tb.remove();

                Elements right = t.select("div.desktab");
                right.remove();

                // Removes the chosen element's second child element.
                Element datas = t.child(1);
                datas.remove();

                Elements a = body.select("a");
                // Every anchor in the body loses its target, so tapping a link cannot navigate.
                a.removeAttr("href");

                // The serialized string includes the body tag itself; the head built below is
                // prepended to it.
                bodyHtml = body.toString();

                StringBuilder s = new StringBuilder("<!DOCTYPE html>\n" +
                        "<html lang=\"en\">\n" +
                        "    <head>\n" +
                        "        <link rel='stylesheet' href= 'file:///android_asset/lyngsat/general.css' />\n" +
                        "        <link rel='stylesheet' href= 'file:///android_asset/lyngsat/responsive.css' />\n" +
                        "        <link rel='stylesheet' href= 'file:///android_asset/lyngsat/style.css' />\n" +
                        "    </head>\n");
                s.append(bodyHtml).append("</html>\n");
                html = s.toString();
                // html already holds its own String, so clearing the builder does not affect it.
                s.setLength(0);

            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // On a failed download or parse, a short error heading is rendered instead of the news.
                html = "<h2>" + getString(R.string.error_connection) +  "</h2>";
            }

            return html;
        }

        /**
         * Same in-place comment removal as the activity method: a removed child is not followed by
         * an increment, so its next sibling is checked at the same index.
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
            // Runs on the UI thread and hands the HTML to _write, which queues the WebView update.
            _write(content);
        }
    }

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
     * Both callbacks hide the spinner, so it disappears whether the load ends normally or with an
     * error.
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
            // Whichever branch runs, the WebView becomes visible and the spinner is hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setVisibility(View.VISIBLE);
                // pageLoad tamamlandı
                progressBar.setVisibility(View.GONE);
            }
            else {
                webView.setVisibility(View.VISIBLE);
                // pageLoad tamamlandı
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        callMethod.sfm.sendFirebaseAnalytics(this,"LyngSatNewsActivity", "Activity", "Start" );
        // The interstitial is requested both here and in onResume.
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
        callMethod.sfm.sendFirebaseAnalytics(this,"LyngSatNewsActivity", "Activity", "Stop" );
    }

}
