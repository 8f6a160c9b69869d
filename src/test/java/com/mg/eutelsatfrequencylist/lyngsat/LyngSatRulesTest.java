/*
 * Robolectric tests for the LyngSat screens. Before each test, setup starts SiteServer, resets the
 * left/right detail chain that lives in static MoveData fields, clears the preferences and loads
 * the frequency and channel tables with CsvParse; channel() lookups depend on that load having run
 * first. Tests drive activities through menu items, taps and keys, then check intents, views and
 * the shared MoveData state. open() stands between a list screen and its detail screen: it lets
 * LyngSatMethod start the detail, then builds whichever left or right activity that intent names.
 */
package com.mg.eutelsatfrequencylist.lyngsat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mg.eutelsatfrequencylist.Activity.LyngSatActivity;
import com.mg.eutelsatfrequencylist.Activity.LyngSatChannelDetailLeftActivity;
import com.mg.eutelsatfrequencylist.Activity.LyngSatChannelDetailRightActivity;
import com.mg.eutelsatfrequencylist.Activity.LyngSatNewsActivity;
import com.mg.eutelsatfrequencylist.Activity.OnlyFreqListActivity;
import com.mg.eutelsatfrequencylist.Activity.WebViewActivity;
import com.mg.eutelsatfrequencylist.Ayarlar.LyngSatUpdateList;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.ConstVariable;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CsvParse;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.LyngSatMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MutualMethod;
import com.mg.eutelsatfrequencylist.MainActivity;
import com.mg.eutelsatfrequencylist.Moduller.LyngSatModul;
import com.mg.eutelsatfrequencylist.Moduller.OnlyFreqModul;
import com.mg.eutelsatfrequencylist.R;
import com.mg.eutelsatfrequencylist.TestScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class LyngSatRulesTest {
    /**
     * Reassigned in setup and read by raw(), so resources always come from the current
     * application.
     */
    private Context context;
    private final LyngSatMethod lm = new LyngSatMethod();

    @Before
    public void bundledTablesAndSites() throws Exception {
        // Served pages for the news, update and beam-map reads come from SiteServer, which is
        // stopped again after each test.
        SiteServer.start();
        // MoveData keeps the chain in static fields that outlive a test, so LeftOrRightTabStatus
        // must start at 0 here or the left/right parity in open() would depend on earlier tests.
        Screens.resetDetailChain();
        context = RuntimeEnvironment.getApplication();
        MoveData.sharedPreferences = context.getSharedPreferences("lyngsat", 0);
        // Clearing means the external-link option and the memory permission start off unless a
        // test sets them.
        MoveData.sharedPreferences.edit().clear().commit();
        // Argument 0 is used for the normal load; the update test later rereads with argument 1
        // after writing its CSV files.
        new CsvParse().lyngSatReaderFreq(0, context);
        new CsvParse().lyngSatReaderCh(0, context);
    }

    @After
    public void noSites() {
        SiteServer.stop();
    }

    /**
     * Linear scan of the loaded channel rows by id; returns null when no row has that id.
     */
    private LyngSatModul channel(int channelId) {
        for (Object row : MoveData.channelTable) {
            if (((LyngSatModul) row).getChannelId() == channelId) return (LyngSatModul) row;
        }
        return null;
    }

    /** Opens the channel from activity and builds the detail screen that it starts. */
    private AppCompatActivity open(AppCompatActivity from, LyngSatModul channel) {
        // openChannelDetail advances LeftOrRightTabStatus before starting the screen, so the
        // parity read below already counts this open: status 1 gives Left, 2 gives Right, 3 gives
        // Left.
        lm.openChannelDetail(from, channel);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends AppCompatActivity> detail = MoveData.LeftOrRightTabStatus % 2 != 0
                ? LyngSatChannelDetailLeftActivity.class : LyngSatChannelDetailRightActivity.class;
        assertEquals(detail.getName(), intent.getComponent().getClassName());
        // The started intent is passed to the built activity so it reads the same extras a real
        // start would give it.
        return Robolectric.buildActivity(detail, intent).setup().get();
    }

    @Test
    public void getFreqGivesTheRowOfTheChannelsFreqIdOrNull() {
        // Channel 16 points at frequency row 6, so the lookup goes through the channel's freq id.
        LyngSatModul freq = lm.getFreq(channel(16));
        assertEquals(6, freq.getFreqId());
        assertEquals("11262 V 30000 Eutelsat 16A", freq.getFrequency() + " " + freq.getPolarization() + " "
                + freq.getSymbolRate() + " " + freq.getSatellite());
        // A channel whose freq id matches no row gives null rather than a failure.
        assertNull(lm.getFreq(new LyngSatModul().ch(99, 1, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")));
    }

    @Test
    public void searchNarrowsTheListThatTheTpListAndTheSendListTake() {
        // The list screen reads MoveData.mLygnSatModulList, and sendlistLygnSat is static, so both
        // are set before the activity is built.
        MoveData.mLygnSatModulList = MoveData.channelTable;
        MoveData.sendlistLygnSat.clear();
        Intent start = new Intent().putExtra("sendMessageTitle", "All Satellites").putExtra("type", 0);
        LyngSatActivity activity = Robolectric.buildActivity(LyngSatActivity.class, start).setup().get();
        SearchView searchView = new SearchView(activity);
        RoboMenuItem search = new RoboMenuItem(R.id.action_search2);
        search.setActionView(searchView);
        // Selecting the search item wires the SearchView's query listener, so it must come before
        // setQuery.
        activity.onOptionsItemSelected(search);
        searchView.setQuery("radio", false);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.datalist)).getAdapter().getItemCount());

        // The TP list is built only from the two rows left by the search, with the FEC column
        // switched on.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.tpList));
        Intent tp = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlyFreqListActivity.class.getName(), tp.getComponent().getClassName());
        List<OnlyFreqModul> freqs = tp.getParcelableArrayListExtra("freq");
        assertEquals("10719 V 27500 3/4, 10804 H 30000 2/3", freqs.get(0).getFrequency() + " " + freqs.get(0).getPolarization() + " "
                + freqs.get(0).getSymbolRate() + " " + freqs.get(0).getFEC() + ", " + freqs.get(1).getFrequency() + " "
                + freqs.get(1).getPolarization() + " " + freqs.get(1).getSymbolRate() + " " + freqs.get(1).getFEC());
        assertTrue(tp.getBooleanExtra("addFEC", false));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.Send));
        // Send is pressed twice, yet the list still holds exactly the two filtered entries, so a
        // repeat does not append duplicates.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.Send));
        assertEquals(Arrays.asList("Radio Alpina Demo - \n10719 V 27500 3/4 Hot Bird 13E\n\n",
                "Radio Adria Demo - \n10804 H 30000 2/3 Eutelsat 16A\n\n"), MoveData.sendlistLygnSat);
        // The started screen gets select equal to 2, the same as the number of filtered rows here.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("select", -1));
    }

    @Test
    public void detailHasThreeTabsOrFourWithExternalLinksWhoseButtonOpensTheChannelPage() {
        // A bare activity is enough as the list, since open() only needs something to start from.
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppCompatActivity plain = open(list, channel(1));
        assertEquals(3, ((TabLayout) plain.findViewById(R.id.tabs)).getTabCount());

        // The chain is reset so this second open is again the first, left detail.
        Screens.resetDetailChain();
        context = RuntimeEnvironment.getApplication();
        // With the external-link preference set, the detail gains a fourth tab.
        MoveData.sharedPreferences.edit().putBoolean(ConstVariable.PREF_LYNGSAT_EXLINK, true).commit();
        AppCompatActivity linked = open(list, channel(1));
        TabLayout tabs = linked.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        tabs.getTabAt(3).select();
        // Lets the pager create the fourth page before Screens.page looks it up by its switcher
        // tag.
        TestScreens.idle();
        Fragment links = Screens.page(linked, 3);
        String page = shadowOf((WebView) links.getView().findViewById(R.id.c_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("https://lyngsat.example/packages/free.html"));
        // The page shows the package link, but its button opens WebViewActivity with the channel's
        // own page.
        links.getView().findViewById(R.id.fab_button).performClick();
        Intent web = shadowOf(linked).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://lyngsat.example/tvchannels/euro-news-demo.html", web.getStringExtra("url"));
    }

    @Test
    public void detailsOpenLeftRightInTurnAndEachBackRestoresTheTabsBelow() {
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppCompatActivity left1 = open(list, channel(4));
        // MoveData.tabLayout always points at the newest detail's tabs, so each is captured before
        // the next open replaces it.
        TabLayout left1Tabs = MoveData.tabLayout;
        AppCompatActivity right2 = open(left1, channel(5));
        TabLayout right2Tabs = MoveData.tabLayout;
        AppCompatActivity left3 = open(right2, channel(6));
        assertEquals(3, MoveData.LeftOrRightTabStatus);
        // Each open pushes the previous current tabs onto its own side: left1 pushed null, right2
        // pushed left1Tabs, left3 pushed right2Tabs.
        assertEquals(Arrays.asList(null, right2Tabs), new ArrayList<>(MoveData.leftTablayout));
        assertEquals(Arrays.asList(left1Tabs), new ArrayList<>(MoveData.rightTablayout));

        // Up in the third, the back key in the second and in the first
        assertTrue(left3.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        // Up pops the left list, restoring the tabs of the screen below.
        assertSame(right2Tabs, MoveData.tabLayout);
        right2.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertSame(left1Tabs, MoveData.tabLayout);
        left1.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Backing out of the first detail clears everything: no current tabs, status 0, both lists
        // empty.
        assertNull(MoveData.tabLayout);
        assertEquals(0, MoveData.LeftOrRightTabStatus);
        assertTrue(MoveData.leftTablayout.isEmpty() && MoveData.rightTablayout.isEmpty());
        assertTrue(left3.isFinishing());
    }

    @Test
    public void onlineUpdateReplacesBothTablesAndRestoreDefaultBringsTheBundledOnesBack() throws Exception {
        // Storage is marked mounted, and the permission preference is set before the fragment is
        // added, so the update list acts on taps instead of showing its notice.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MoveData.sharedPreferences.edit().putBoolean(ConstVariable.PREF_MEMORY_PERMISSION, true).commit();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, new LyngSatUpdateList()).commitNow();
        TestScreens.idle();
        String folder = new MutualMethod().getFilePath(main);
        File freqCsv = new File(folder + ConstVariable.mLyngSatFreqCsv);
        File chCsv = new File(folder + ConstVariable.mLyngSatChCsv);

        // Row 1 restores the defaults by writing the bundled CSV into the app folder, compared
        // byte for byte with the raw resource.
        TestScreens.tap(main.findViewById(R.id.datalist), 1);
        assertEquals(raw(R.raw.lyngsatfreq), new String(Files.readAllBytes(freqCsv.toPath()), "UTF-8"));

        // Row 0 asks first; the neutral button starts the online update.
        TestScreens.tap(main.findViewById(R.id.datalist), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        TestScreens.idle();
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        // The update counts as finished once its progress dialog hides; the snackbar then reports
        // success.
        TestScreens.waitFor(() -> !progress.isShowing());
        assertEquals(main.getString(R.string.adc_success),
                ((TextView) main.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        // Rereading with argument 1 loads the files just downloaded: 3 frequency rows and 4
        // channels.
        new CsvParse().lyngSatReaderFreq(1, main);
        new CsvParse().lyngSatReaderCh(1, main);
        assertEquals(3, MoveData.freqTable.size());
        assertEquals(4, MoveData.channelTable.size());
        List<LyngSatModul> channels = MoveData.channelTable;
        // The three frequency rows yield two satellite names.
        assertArrayEquals(new String[]{"Astra 1KR", "Hot Bird 13E"}, lm.getAllCol(MoveData.freqTable, "Satellite", "/"));
        assertEquals("Euro News Live|https://www.lyngsat.com/tvchannels/euro-news-live.html|1",
                channels.get(0).getChannelName() + "|" + channels.get(0).getChLink() + "|" + channels.get(0).getFreqId());
        assertEquals(3, channels.get(3).getFreqId());

        // the new beam map comes from the stand-in into the technical tab
        AppCompatActivity detail = open(main, channels.get(0));
        // Page 1 of the pager is the technical tab.
        Fragment technical = Screens.page(detail, 1);
        // The beam map arrives after a load, so the test waits for a drawable before checking its
        // type.
        TestScreens.waitFor(() -> ((android.widget.ImageView) technical.getView().findViewById(R.id.beam_map)).getDrawable() != null);
        assertTrue(((android.widget.ImageView) technical.getView().findViewById(R.id.beam_map)).getDrawable() instanceof BitmapDrawable);

        // A second restore writes both bundled tables back over the downloaded ones.
        TestScreens.tap(main.findViewById(R.id.datalist), 1);
        assertEquals(raw(R.raw.lyngsatfreq), new String(Files.readAllBytes(freqCsv.toPath()), "UTF-8"));
        assertEquals(raw(R.raw.lyngsatch), new String(Files.readAllBytes(chCsv.toPath()), "UTF-8"));
    }

    @Test
    public void withoutStorageTheUpdateListShowsItsNoticeAndItsRowsDoNothing() {
        // Neither mounted storage nor the permission preference is set here, so the list opens
        // with its notice dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, new LyngSatUpdateList()).commitNow();
        TestScreens.idle();
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        TestScreens.tap(main.findViewById(R.id.datalist), 0);
        TestScreens.tap(main.findViewById(R.id.datalist), 1);
        // Taps on both rows open no new dialog and write no file.
        assertSame(notice, ShadowDialog.getLatestDialog());
        assertFalse(new File(new MutualMethod().getFilePath(main) + ConstVariable.mLyngSatFreqCsv).exists());
    }

    /**
     * Reads a raw resource whole as a UTF-8 string, for comparison with the written CSV files.
     */
    private String raw(int id) throws Exception {
        java.io.InputStream in = context.getResources().openRawResource(id);
        return new String(in.readAllBytes(), "UTF-8");
    }

    @Test
    public void newsShowsTheHeadlinesCleanedAndAnErrorWhenTheNewsTableIsMissing() throws Exception {
        // The headline survives, while comments, links to satellite pages, iframes and side-column
        // text are removed.
        String page = news();
        assertTrue(page, page.contains("Aurora Nord TV has started on 11200 H"));
        for (String gone : new String[]{"<!--", "Eutelsat-7B.html", "<iframe", "Right column", "desktab", "Updated every day"}) {
            assertFalse(gone, page.contains(gone));
        }
        try {
            // A headlines page without the news table makes the screen load only the
            // connection-error heading.
            TestScreens.servePageOnly("www.lyngsat.com/headlines.html", "<html><body><p>No news</p></body></html>");
            assertEquals("<h2>" + context.getString(R.string.error_connection) + "</h2>", news());
        } finally {
            // Runs even if an assertion fails, so later tests get the full set of sites again.
            TestScreens.serveAllSites();
        }
    }

    private String news() throws InterruptedException {
        LyngSatNewsActivity activity = Robolectric.buildActivity(LyngSatNewsActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.c_webview);
        // The page loads after the activity is set up, so the test waits until the WebView has
        // received data.
        TestScreens.waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }
}
