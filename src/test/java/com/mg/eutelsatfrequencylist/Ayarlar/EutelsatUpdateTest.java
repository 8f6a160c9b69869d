/*
 * Robolectric tests for the Eutelsat table updates, driven through MainActivity's Settings tab.
 * Each test starts with SiteServer running, external storage mounted and write permission granted.
 * The online test runs the three pages of OnlineUpdateActivity for TV and then radio, and feeds
 * the web pages into the WebView's HTMLOUT interface by hand through pageFinished. The offline
 * tests point MoveData's FTP fields at the server FtpStandIn starts and check the toast, the flag
 * and the stored tables. Helper methods select tabs, tap list rows and read the dialogs and result
 * text.
 */
package com.mg.eutelsatfrequencylist.Ayarlar;

import static com.mg.eutelsatfrequencylist.TestScreens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mg.eutelsatfrequencylist.Activity.DownloadHtmlActivty;
import com.mg.eutelsatfrequencylist.Activity.EutelsatActivity;
import com.mg.eutelsatfrequencylist.Activity.OnlineUpdateActivity;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.ConstVariable;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.MainActivity;
import com.mg.eutelsatfrequencylist.Moduller.EutelsatModul;
import com.mg.eutelsatfrequencylist.R;
import com.mg.eutelsatfrequencylist.TestScreens;

import org.jsoup.Jsoup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.FtpStandIn;
import standin.SiteServer;

/**
 * Settings -> Eutelsat settings: the online update (three steps on the stand-in Eutelsat site)
 * and the offline update (FTP stand-in), then the Eutelsat tab reads the new tables.
 */
@RunWith(RobolectricTestRunner.class)
public class EutelsatUpdateTest {

    /**
     * Expected URLs are built from this base, and pageFinished fetches these same URLs with
     * URL.openStream to get the page text.
     */
    private static final String SITE = "https://www.eutelsat.com/deploy_tvLineUp/struts/";
    private MainActivity main;
    private CallMethod callMethod = new CallMethod();

    @Before
    public void start() throws Exception {
        // Storage is marked mounted before the activity is built, and the permission result is
        // passed straight to onRequestPermissionsResult instead of through a system dialog.
        SiteServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Storage granted: BellekKontrol copies the bundled tables and the lists read the copies.
        main.onRequestPermissionsResult(64, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
    }

    @After
    public void stop() {
        // FtpStandIn.stop also runs after tests that never started it.
        SiteServer.stop();
        FtpStandIn.stop();
    }

    @Test
    public void onlineUpdateInThreeStepsListsTheSiteChannels() throws Exception {
        // Settings row 0 starts OnlineUpdateActivity, and the intent it captures is used to build
        // that activity here.
        OnlineUpdateActivity online = Robolectric.buildActivity(OnlineUpdateActivity.class, openSettingsRow(0)).setup().get();
        for (String type : new String[]{"tv", "radio"}) {
            // 1. The search page in the WebView; each finished page goes through HTMLOUT.
            View step1 = page(online, 0, DownloadHtml.class);
            choose(step1, type);
            ((Button) step1.findViewById(R.id.bMakeParse)).performClick();
            // The search button of step 1 starts the browser activity, and its intent is replayed
            // to build DownloadHtmlActivty.
            Intent intent = shadowOf(online).getNextStartedActivity();
            DownloadHtmlActivty browser = Robolectric.buildActivity(DownloadHtmlActivty.class, intent).setup().get();
            WebView webView = browser.findViewById(R.id.c_webview);
            // The first URL loaded is the TV search page for both types.
            assertEquals(SITE + "loadAdvancedSearchTv.do", shadowOf(webView).getLastLoadedUrl());
            pageFinished(webView, SITE + "loadAdvancedSearchTv.do");
            // The FAB stays hidden after the first page and is tapped only after the results page
            // has finished. The toast then names the saved file, for example "tv.html => " plus
            // the OK text.
            assertEquals(View.GONE, browser.findViewById(R.id.fab_button).getVisibility());
            pageFinished(webView, SITE + "advancedSearchTv.do?type=" + type);
            browser.findViewById(R.id.fab_button).performClick();
            assertEquals(type + ".html => " + browser.getString(R.string.adc_ok), ShadowToast.getTextOfLatestToast());

            // 2. The saved page becomes the control table.
            View step2 = page(online, 1, NewChannelControl.class);
            choose(step2, type);
            String control = run(step2);
            // 3. Each listed channel's page is read; the one without a page is an Error.
            View step3 = page(online, 2, NewChannelDetailsParse.class);
            choose(step3, type);
            String details = run(step3);
            // The control lines use "0001 : name" while the detail lines use "0001: name". Only
            // the TV control output is checked, and Lumen Docs HD is the channel whose detail page
            // fails.
            if (type.equals("tv")) {
                assertEquals("0001 : Euro News Demo => OK\n0002 : Alpine Sport HD => OK\n"
                        + "0003 : Aurora Nord TV => OK\n0004 : Lumen Docs HD => OK\n", control);
                assertEquals("0001: Euro News Demo => OK\n0002: Alpine Sport HD => OK\n"
                        + "0003: Aurora Nord TV => OK\n0004: Lumen Docs HD => Error\n", details);
            } else {
                assertEquals("0001: Radio Alpina Demo => OK\n0002: Nordwind Radio => OK\n", details);
            }
        }
        // The TV table is read after both loops. Its fields are quoted with apostrophes and
        // separated by #.
        String tv = new String(Files.readAllBytes(new File(callMethod.getFilePath(main) + ConstVariable.mEutelsatTVCsv).toPath()), StandardCharsets.UTF_8);
        assertTrue(tv.contains("'Aurora Nord TV'#'Free to air'#'TV'#'Clear'#'Norwegian'#'General'#'16:9'#'HD'#'18:00-24:00'#'EUTELSAT 7B'#'7° East'#'Europe'#'11.200 GHz'#'H'"));
        // A page that fails: its page fields are "null", the list's own fields stay.
        assertTrue(tv.contains("'Lumen Docs HD'#'Alpine Digital'#'null'#'Viaccess'#'English'#'Documentary'#'null'#'HD'#'null'#'EUTELSAT 16A'#'16° East'#'null'"));

        // Four TV channels come first, then two radio channels, as listed in the Eutelsat tab's
        // all-satellites row.
        assertEquals(Arrays.asList("Euro News Demo", "Alpine Sport HD", "Aurora Nord TV", "Lumen Docs HD", "Radio Alpina Demo", "Nordwind Radio"), eutelsatTabChannels());
    }

    /**
     * All four MoveData FTP fields are set before the row is opened, and FtpStandIn.start returns
     * the port it listens on.
     */
    @Test
    public void offlineUpdateFetchesBothTablesFromTheFtpServer() throws Exception {
        MoveData.hostname = FtpStandIn.HOST;
        MoveData.port = FtpStandIn.start();
        MoveData.username = FtpStandIn.USER;
        MoveData.password = FtpStandIn.PASSWORD;
        // The offline row shows a fragment and starts no activity, so no intent is captured.
        assertNull(openSettingsRow(1));
        assertTrue(frame() instanceof OfflineUpdateFragment);
        assertTrue(runOfflineUpdate());
        assertEquals(main.getString(R.string.adc_success), ShadowToast.getTextOfLatestToast());

        // The FAB leads back to the Eutelsat settings list, and the tab then shows the four
        // channels taken from the server's tables.
        frame().getView().findViewById(R.id.fab_button).performClick();
        idle();
        assertTrue(frame() instanceof EutelsatSettingsCategory);
        assertEquals(Arrays.asList("Euro News Demo", "Aurora Nord TV", "Offshore Film FTP", "Nordwind Radio"), eutelsatTabChannels());
    }

    @Test
    public void failedFtpTransferShowsNoSuccessToast() throws Exception {
        String before = tables();
        MoveData.hostname = FtpStandIn.HOST;
        // The socket is closed when the try block ends, so the port was free moments ago and no
        // server is left on it.
        try (ServerSocket closed = new ServerSocket(0)) {
            MoveData.port = closed.getLocalPort();
        }
        openSettingsRow(1);
        assertFalse(runOfflineUpdate());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(MoveData.successftpkontrol);
        // The stored tables must match byte for byte what was there before the attempt.
        assertEquals(before, tables());
    }

    @Test
    public void rejectedLoginOrMissingServerTableKeepsTheStoredTables() throws Exception {
        // The server holds the TV table alone.
        File home = Files.createTempDirectory("ftp").toFile();
        // Only the TV table is copied, so the radio download must fail even after a good login.
        Files.copy(new File("stubs/standin/ftp/eutelsat.csv").toPath(), new File(home, "eutelsat.csv").toPath());
        System.setProperty("standin.ftp", home.getPath());
        MoveData.hostname = FtpStandIn.HOST;
        MoveData.port = FtpStandIn.start();
        // The property is cleared right after start, so it only shapes this one server.
        System.clearProperty("standin.ftp");
        MoveData.username = FtpStandIn.USER;
        openSettingsRow(1);
        String before = tables();
        // The wrong password is tried first, then the right one with the radio table absent, and
        // neither may touch the stored tables.
        for (String password : new String[]{"wrong", FtpStandIn.PASSWORD}) {
            MoveData.password = password;
            // a second tap, not a double tap
            SystemClock.sleep(1000);
            assertFalse(runOfflineUpdate());
            assertFalse(MoveData.successftpkontrol);
            assertEquals(before, tables());
        }
    }

    @Test
    public void pagesWithoutTheirBlocksOrRowsEndInErrorLines() throws Exception {
        OnlineUpdateActivity online = Robolectric.buildActivity(OnlineUpdateActivity.class, openSettingsRow(0)).setup().get();
        File saved = new File(callMethod.getFilePath(online) + ConstVariable.mTvHtml);
        // Step 2 runs here without any type chosen, and its output names tv.html.
        View step2 = page(online, 1, NewChannelControl.class);
        // A saved page without the result table
        Files.write(saved.toPath(), "<div id=\"main-result\">No channels</div>".getBytes(StandardCharsets.UTF_8));
        assertEquals("tv.html => Error\n", run(step2));
        // The first channel's page (a radio page) has one general row fewer than a TV page.
        String cells = "</a></td><td>Free to air</td><td>13° East</td><td>HOTBIRD 13E</td><td>German</td><td>HD</td><td>Clear</td><td>News</td></tr>";
        Files.write(saved.toPath(), ("<div id=\"main-result\"><table class=\"listresult\">"
                + "<tr class=\"row\"><td><a href=\"/deploy_tvLineUp/struts/channel.do?id=201\">Radio Alpina Demo" + cells
                + "<tr class=\"row\"><td><a href=\"/deploy_tvLineUp/struts/channel.do?id=101\">Euro News Demo" + cells
                + "</table></div>").getBytes(StandardCharsets.UTF_8));
        run(step2);
        View step3 = page(online, 2, NewChannelDetailsParse.class);
        choose(step3, "tv");
        // The radio page (id 201) comes first and fails on the TV page layout, while Euro News
        // Demo (id 101) still parses.
        assertEquals("0001: Radio Alpina Demo => Error\n0002: Euro News Demo => OK\n", run(step3));
    }

    @Test
    public void wrongStepsShowTheirWarning() {
        OnlineUpdateActivity online = Robolectric.buildActivity(OnlineUpdateActivity.class, openSettingsRow(0)).setup().get();
        // The expected text is the dialog title, then the warning, then the radio and TV labels
        // joined by "/", in the form built by shownDialog.
        String nothingChosen = online.getString(R.string.action_warning) + ": " + online.getString(R.string.adc_please_select)
                + ": " + online.getString(R.string.c_radio_channel) + "/" + online.getString(R.string.c_tv_channel);
        // Steps 1 and 3 start with nothing chosen.
        page(online, 0, DownloadHtml.class).findViewById(R.id.bMakeParse).performClick();
        assertEquals(nothingChosen, shownDialog());
        // A warning on step 1 must not start the browser activity.
        assertNull(shadowOf(online).getNextStartedActivity());
        page(online, 2, NewChannelDetailsParse.class).findViewById(R.id.bMakeParse).performClick();
        assertEquals(nothingChosen, shownDialog());
        // Step 2 (TV chosen) before step 1 saved a page: the dialog names the missing page.
        page(online, 1, NewChannelControl.class).findViewById(R.id.bMakeParse).performClick();
        assertEquals(online.getString(R.string.adc_check_it) + ": " + ConstVariable.mTvHtml, shownDialog());
        // Beyond the dialog, no control table file may be created.
        assertFalse(callMethod.isFileExists(online, ConstVariable.mEutelsatCtrlTvCsv));
    }

    // The stored TV and radio tables
    private String tables() throws Exception {
        // The TV table is read first and the radio table second. Either file being absent throws,
        // which fails the test.
        String path = callMethod.getFilePath(main);
        return new String(Files.readAllBytes(new File(path + ConstVariable.mEutelsatTVCsv).toPath()), StandardCharsets.UTF_8)
                + new String(Files.readAllBytes(new File(path + ConstVariable.mEutelsatRadioCsv).toPath()), StandardCharsets.UTF_8);
    }

    // Title and text of the one-button dialog
    private static String shownDialog() {
        // The latest dialog must still be showing. Its message is a WebView in the custom panel,
        // so the text comes from the HTML last loaded into it, parsed with Jsoup.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        WebView message = (WebView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        return title.getText() + ": " + Jsoup.parse(shadowOf(message).getLastLoadDataWithBaseURL().data).text();
    }

    // Offline row: the progress dialog until the transfer ends; true when a toast followed
    private boolean runOfflineUpdate() throws InterruptedException {
        // Row 0 of the offline fragment's list starts the transfer, and the latest dialog right
        // after the tap is taken to be the progress dialog.
        TestScreens.tap(list(main), 0);
        Dialog progress = ShadowDialog.getLatestDialog();
        TestScreens.waitFor(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        // shownToastCount counts every toast shown so far in the test, not only one from this
        // transfer.
        return ShadowToast.shownToastCount() > 0;
    }

    private Fragment frame() {
        // Idling first lets pending fragment transactions commit before main_frame is read.
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    // Settings -> Eutelsat settings -> row; returns the activity it starts (online update)
    private Intent openSettingsRow(int row) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Clearing the queued activities means the value returned is only what the last tap
        // started, or null.
        shadowOf(main).clearNextStartedActivities();
        idle();
        // Row 0 of the settings list opens the Eutelsat settings list, and row is then tapped in
        // that list.
        TestScreens.tap(list(main), 0);
        TestScreens.tap(list(main), row);
        return shadowOf(main).getNextStartedActivity();
    }

    private List<String> eutelsatTabChannels() {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Selecting tab 1 first makes the selection of tab 0 a real change of tab and not a
        // reselect.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        idle();
        // Row 0 is all satellites, whose tap stores every channel in MoveData.mEutelsatModulList
        // before EutelsatActivity starts.
        TestScreens.tap(list(main), 0);
        assertEquals(EutelsatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        List<String> names = new ArrayList<>();
        for (EutelsatModul channel : MoveData.mEutelsatModulList) {
            names.add(channel.getChannelName());
        }
        return names;
    }

    private static RecyclerView list(FragmentActivity activity) {
        idle();
        // Reads the datalist of whichever fragment currently fills main_frame, and fails if none
        // does.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame).getView().findViewById(R.id.datalist);
    }

    /**
     * R.id.tabs is OnlineUpdateActivity's step tabs, not MainActivity's tab_layout. The step
     * fragment is matched by class among all attached fragments.
     */
    private static View page(FragmentActivity activity, int tab, Class<? extends Fragment> step) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (step.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(step + " not shown");
    }

    private static void choose(View step, String type) {
        step.findViewById(type.equals("tv") ? R.id.rbTvUpdate : R.id.rbRadioUpdate).performClick();
    }

    // Button, "yes" in the question, then the lines the background task writes
    private static String run(View step) throws InterruptedException {
        // The text is cleared first so that the wait below ends only on output from this run.
        TextView result = step.findViewById(R.id.tvList);
        result.setText("");
        ((Button) step.findViewById(R.id.bMakeParse)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Returns as soon as any text appears.
        TestScreens.waitFor(() -> result.getText().length() > 0);
        return result.getText().toString();
    }

    // A page of the stand-in site finished loading: the client runs the script, which hands the
    // html element's inner HTML to HTMLOUT as a WebView would
    private static void pageFinished(WebView webView, String url) throws Exception {
        // Finishing a page must make the client load the JSHtmlOut script URL.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(ConstVariable.JSHtmlOut, shadowOf(webView).getLastLoadedUrl());
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Object htmlOut = shadowOf(webView).getJavascriptInterface("HTMLOUT");
        // The interface's class may not be public, so processHTML is made accessible before it is
        // called by reflection. The html element's inner HTML is wrapped in a head tag before it
        // is passed in.
        Method processHTML = htmlOut.getClass().getMethod("processHTML", String.class);
        processHTML.setAccessible(true);
        processHTML.invoke(htmlOut, "<head>" + Jsoup.parse(page).selectFirst("html").html() + "</head>");
        // Idling runs whatever work processHTML posted, such as showing the FAB or the toast.
        idle();
    }
}
