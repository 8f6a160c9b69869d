/*
 * Tests the news screen built from FlySatNewsActivity. It fetches the news page from the local
 * SiteServer and hands only the news section to the WebView through loadDataWithBaseURL. When the
 * page cannot be reached, or has no news section, it shows a single connection-error heading
 * instead. The external-link button appears only when its preference is on. The server is started
 * before each test and stopped after it. The two shownPage helpers build or take an activity,
 * check its title, and wait for the asynchronous load before returning the HTML it rendered.
 */
package com.mg.eutelsatfrequencylist.flysat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.mg.eutelsatfrequencylist.Activity.FlySatNewsActivity;
import com.mg.eutelsatfrequencylist.Activity.WebViewActivity;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.ConstVariable;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.R;
import com.mg.eutelsatfrequencylist.TestScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import standin.SiteServer;

/**
 * The FlySat news screen on the stand-in news page.
 */
@RunWith(RobolectricTestRunner.class)
public class FlySatNewsTest {

    // Started before any https request of this JVM, so that its certificate is trusted
    @Before
    public void startSites() throws Exception {
        SiteServer.start();
    }

    @After
    public void stopSites() {
        SiteServer.stop();
    }

    /**
     * Builds a fresh activity through the full setup lifecycle, so it reads whatever preferences
     * and site content the test has arranged, then returns what it rendered.
     */
    private static String shownPage() throws InterruptedException {
        return shownPage(Robolectric.buildActivity(FlySatNewsActivity.class).setup().get());
    }

    /**
     * The title check runs first, so a wrong screen fails here rather than timing out.
     * getLastLoadDataWithBaseURL stays null until the fetched page reaches the WebView; reading
     * data before the wait ends would throw a NullPointerException.
     */
    private static String shownPage(FlySatNewsActivity news) throws InterruptedException {
        assertEquals("FlySat - News", news.getSupportActionBar().getTitle());
        WebView webView = news.findViewById(R.id.c_webview);
        ShadowWebView shadow = shadowOf(webView);
        TestScreens.waitFor(() -> shadow.getLastLoadDataWithBaseURL() != null);
        return shadow.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void newsShowsTheNewsPartOfThePageWithoutLinksFramesOrScripts() throws Exception {
        String page = shownPage();
        assertTrue(page.contains("<h3>2024-05-02</h3>"));
        assertTrue(page.contains("<a>Türksat 4A</a> 11916 V: Bosphorus Demo UHD started."));
        // The stylesheet points at a bundled asset path rather than the site, so the page is
        // styled without a second download.
        assertTrue(page.contains("file:///android_asset/bootstrap/4.5.3/css/bootstrap.min.css"));
        // Any one of these matches fails the test: a link target, a frame, a script tag, or the
        // site's navigation word "Satellites" outside the news part.
        assertFalse(page.contains("href=\"") || page.contains("iframe") || page.contains("<script") || page.contains("Satellites"));
    }

    @Test
    public void unreachablePageShowsTheConnectionError() throws Exception {
        TestScreens.sitesUnreachable();
        // The whole rendered document must equal the error heading, so no part of the page may
        // leak in beside it.
        assertEquals("<h2>Connection error</h2>", shownPage());
    }

    @Test
    public void aPageWithoutItsNewsPartShowsTheError() throws Exception {
        // Only this one page is replaced. The finally block restores every site even when the
        // assertion fails, so later tests still get the normal content.
        TestScreens.servePageOnly("www.flysat.com/news.html", "<html><body><p>No news</p></body></html>");
        try {
            assertEquals("<h2>Connection error</h2>", shownPage());
        } finally {
            TestScreens.serveAllSites();
        }
    }

    @Test
    public void theExternalLinksSwitchShowsTheButtonThatOpensTheNewsPage() throws Exception {
        // The activity reads the switch through the static MoveData.sharedPreferences. It is
        // pointed at the default preferences so that the commit below is seen by the next
        // activity.
        MoveData.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        FlySatNewsActivity news = Robolectric.buildActivity(FlySatNewsActivity.class).setup().get();
        shownPage(news);
        // With the switch off, the button is absent from the view tree entirely, so findViewById
        // returns null.
        assertNull(news.findViewById(R.id.fab_button));

        MoveData.sharedPreferences.edit().putBoolean(ConstVariable.PREF_FLYSAT_EXLINK, true).commit();
        // A second activity is built after the commit, so its setup sees the switch turned on.
        news = Robolectric.buildActivity(FlySatNewsActivity.class).setup().get();
        shownPage(news);
        news.findViewById(R.id.fab_button).performClick();
        Intent web = shadowOf(news).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The button passes the page's address to WebViewActivity in the "url" extra.
        assertEquals("https://www.flysat.com/news.html", web.getStringExtra("url"));
    }
}
