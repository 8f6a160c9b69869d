/*
 * Tests KingOfSatNewsActivity, which gets the news page for an orbital position from the local
 * SiteServer. It shows that page cut down to its news table: no other satellites, navigation,
 * frames, ads, scripts, comments or transponder links. A position with no page, or a page without
 * the table, shows the connection-error heading. The external-link button appears only when its
 * preference is on. hotbirdNews builds the activity for position 8 directly. shown waits for the
 * WebView load and returns its HTML.
 */
package com.mg.eutelsatfrequencylist.kingofsat;

import static com.mg.eutelsatfrequencylist.TestScreens.tap;
import static com.mg.eutelsatfrequencylist.kingofsat.KingOfSatActivityTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.mg.eutelsatfrequencylist.Activity.KingOfSatNewsActivity;
import com.mg.eutelsatfrequencylist.Activity.WebViewActivity;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.ConstVariable;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.MainActivity;
import com.mg.eutelsatfrequencylist.R;
import com.mg.eutelsatfrequencylist.TestScreens;
import com.mg.eutelsatfrequencylist.SubFragment.KingOfSatFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import standin.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class KingOfSatNewsActivityTest {

    @Before
    public void startSites() throws Exception {
        SiteServer.start();
    }

    @After
    public void stopSites() {
        SiteServer.stop();
    }

    @Test
    public void positionRowShowsItsCleanedNewsAndAPositionWithoutPageTheError() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is placed in the main frame directly, skipping the tab walk.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, new KingOfSatFragment()).commitNow();
        // After this tap the list holds the orbital positions that the next taps index.
        tap(list(main.findViewById(R.id.main_frame)), 0);
        // row 8 is Hotbird 13.0°E, row 0 is 12.5°W, which the site has no page for
        tap(list(main.findViewById(R.id.main_frame)), 8);
        Intent hotbird = shadowOf(main).getNextStartedActivity();
        // The started intent carries the tapped row index as "mOrbital".
        assertEquals(8, hotbird.getIntExtra("mOrbital", -1));
        tap(list(main.findViewById(R.id.main_frame)), 0);
        Intent west = shadowOf(main).getNextStartedActivity();

        String page = shown(Robolectric.buildActivity(KingOfSatNewsActivity.class, hotbird).setup().get());
        assertTrue(page.contains("Ocean UHD") && page.contains("Radio Lago") && page.contains("bootstrap.min.css"));
        // Each removed string is the assertion message, so a failure names the text that remained.
        for (String removed : new String[]{"Eutelsat 7B", "Home", "iframe", "<ins", "<script", "<!--", "href=\"tp.php"}) {
            assertFalse(removed, page.contains(removed));
        }
        // The error heading is built from the error_connection string resource, the same heading
        // that the other tests match as "Connection error".
        assertEquals("<h2>" + main.getString(R.string.error_connection) + "</h2>",
                shown(Robolectric.buildActivity(KingOfSatNewsActivity.class, west).setup().get()));
    }

    @Test
    public void aPageWithoutItsNewsTableShowsTheError() throws Exception {
        // Only the position 13.0E page is replaced. finally restores every site even when the
        // assertion fails.
        TestScreens.servePageOnly("www.kingofsat.net/news-13.0E.html", "<html><body><p>No news</p></body></html>");
        try {
            assertEquals("<h2>Connection error</h2>", shown(hotbirdNews()));
        } finally {
            TestScreens.serveAllSites();
        }
    }

    @Test
    public void theExternalLinksSwitchShowsTheButtonThatOpensTheNewsPage() throws Exception {
        // The activity reads the switch through the static MoveData.sharedPreferences, so it is
        // pointed at the default preferences before the commit below.
        MoveData.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        KingOfSatNewsActivity news = hotbirdNews();
        shown(news);
        assertNull(news.findViewById(R.id.fab_button));

        MoveData.sharedPreferences.edit().putBoolean(ConstVariable.PREF_KINGOFSAT_EXLINK, true).commit();
        // A new activity is built after the commit, so its setup sees the switch turned on.
        news = hotbirdNews();
        shown(news);
        news.findViewById(R.id.fab_button).performClick();
        Intent web = shadowOf(news).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.kingofsat.net/news-13.0E.html", web.getStringExtra("url"));
    }

    /**
     * Builds the same intent that a tap on row 8 produces, with "mOrbital" set to 8.
     */
    private static KingOfSatNewsActivity hotbirdNews() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KingOfSatNewsActivity.class).putExtra("mOrbital", 8);
        return Robolectric.buildActivity(KingOfSatNewsActivity.class, intent).setup().get();
    }

    // HtmlParse runs on an AsyncTask thread and hands the page to the WebView on the main thread
    private static String shown(FragmentActivity news) throws InterruptedException {
        // Only the loaded data is returned; the base URL is not checked.
        ShadowWebView webView = shadowOf((WebView) news.findViewById(R.id.c_webview));
        TestScreens.waitFor(() -> webView.getLastLoadDataWithBaseURL() != null);
        return webView.getLastLoadDataWithBaseURL().data;
    }
}
