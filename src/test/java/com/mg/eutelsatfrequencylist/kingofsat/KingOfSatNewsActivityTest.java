package com.mg.eutelsatfrequencylist.kingofsat;

import static com.mg.eutelsatfrequencylist.TestScreens.tap;
import static com.mg.eutelsatfrequencylist.kingofsat.KingOfSatActivityTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.mg.eutelsatfrequencylist.Activity.KingOfSatNewsActivity;
import com.mg.eutelsatfrequencylist.MainActivity;
import com.mg.eutelsatfrequencylist.R;
import com.mg.eutelsatfrequencylist.TestScreens;
import com.mg.eutelsatfrequencylist.SubFragment.KingOfSatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import standin.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class KingOfSatNewsActivityTest {

    @Test
    public void positionRowShowsItsCleanedNewsAndAPositionWithoutPageTheError() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, new KingOfSatFragment()).commitNow();
        tap(list(main.findViewById(R.id.main_frame)), 0);
        // row 8 is Hotbird 13.0°E, row 0 is 12.5°W, which the site has no page for
        tap(list(main.findViewById(R.id.main_frame)), 8);
        Intent hotbird = shadowOf(main).getNextStartedActivity();
        assertEquals(8, hotbird.getIntExtra("mOrbital", -1));
        tap(list(main.findViewById(R.id.main_frame)), 0);
        Intent west = shadowOf(main).getNextStartedActivity();

        SiteServer.start();
        try {
            String page = shown(Robolectric.buildActivity(KingOfSatNewsActivity.class, hotbird).setup().get());
            assertTrue(page.contains("Ocean UHD") && page.contains("Radio Lago") && page.contains("bootstrap.min.css"));
            for (String removed : new String[]{"Eutelsat 7B", "Home", "iframe", "<ins", "<script", "<!--", "href=\"tp.php"}) {
                assertFalse(removed, page.contains(removed));
            }
            assertEquals("<h2>" + main.getString(R.string.error_connection) + "</h2>",
                    shown(Robolectric.buildActivity(KingOfSatNewsActivity.class, west).setup().get()));
        } finally {
            SiteServer.stop();
        }
    }

    // HtmlParse runs on an AsyncTask thread and hands the page to the WebView on the main thread
    private static String shown(FragmentActivity news) throws InterruptedException {
        ShadowWebView webView = shadowOf((WebView) news.findViewById(R.id.c_webview));
        TestScreens.waitFor(() -> webView.getLastLoadDataWithBaseURL() != null);
        return webView.getLastLoadDataWithBaseURL().data;
    }
}
