/*
 * Drives the Settings, Websites and About tabs. The @Before method builds MainActivity and keeps
 * its TabLayout. shown() idles the main looper before it reads main_frame, so each check after a
 * tap or a click sees the fragment swap already done. tapRow taps a row of the current fragment's
 * datalist, and undo clicks its fab_button. A test opens a screen, returns with undo, and checks
 * which fragment is back.
 */
package com.mg.eutelsatfrequencylist.TabFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mg.eutelsatfrequencylist.Activity.SendMessageActivity;
import com.mg.eutelsatfrequencylist.Activity.WebViewActivity;
import com.mg.eutelsatfrequencylist.Ayarlar.EutelsatSettingsCategory;
import com.mg.eutelsatfrequencylist.Ayarlar.ExLinksSettings;
import com.mg.eutelsatfrequencylist.Ayarlar.WebSettingsFragment;
import com.mg.eutelsatfrequencylist.MainActivity;
import com.mg.eutelsatfrequencylist.R;
import com.mg.eutelsatfrequencylist.SubFragment.FlySatFragment;
import com.mg.eutelsatfrequencylist.SubFragment.KingOfSatFragment;
import com.mg.eutelsatfrequencylist.SubFragment.LyngSatFragment;
import com.mg.eutelsatfrequencylist.TestScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Settings, Websites and About tabs: each row opens its screen and the undo button returns.
 */
@RunWith(RobolectricTestRunner.class)
public class TabScreensTest {

    private MainActivity activity;
    private TabLayout tabs;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = activity.findViewById(R.id.tab_layout);
    }

    /**
     * Idles the main looper first, because fragment changes from taps and clicks are run by the
     * looper and not at once.
     */
    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private void tapRow(int position) {
        TestScreens.tap((RecyclerView) shown().getView().findViewById(R.id.datalist), position);
    }

    private void undo() {
        shown().getView().findViewById(R.id.fab_button).performClick();
    }

    /**
     * ExLinksSettings is checked in the framework FragmentManager from getFragmentManager, not in
     * the support manager that holds main_frame, because the loop runs over android.app.Fragment.
     */
    private boolean hasExLinksSettings() {
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof ExLinksSettings) return true;
        }
        return false;
    }

    @Test
    public void settingsRowsOpenTheirScreensAndUndoReturns() {
        tabs.getTabAt(2).select();
        tapRow(0);
        assertTrue(shown() instanceof EutelsatSettingsCategory);
        // A second tap before the screen changes goes the same way.
        View undo = shown().getView().findViewById(R.id.fab_button);
        undo.performClick();
        undo.performClick();
        assertTrue(shown() instanceof SettingsFragment);

        tapRow(1);
        assertTrue(shown() instanceof WebSettingsFragment);
        // Opening row 1 also adds ExLinksSettings to the framework manager, and returning must
        // remove it again.
        assertTrue(hasExLinksSettings());
        undo();
        assertTrue(shown() instanceof SettingsFragment);
        assertFalse(hasExLinksSettings());
    }

    @Test
    public void websitesRowsOpenTheSitesAndUndoReturns() {
        tabs.getTabAt(1).select();
        // The array index is also the row position tapped, so row 0 opens KingOfSatFragment, row 1
        // LyngSatFragment and row 2 FlySatFragment.
        Class<?>[] sites = {KingOfSatFragment.class, LyngSatFragment.class, FlySatFragment.class};
        for (int i = 0; i < sites.length; i++) {
            tapRow(i);
            assertTrue(sites[i].isInstance(shown()));
            undo();
            assertTrue(shown() instanceof WebsitesFragment);
        }
    }

    @Test
    public void webViewActivityShowsItsUrl() {
        // WebViewActivity is expected to load the address passed in the url extra exactly as
        // given.
        Intent intent = new Intent(activity, WebViewActivity.class).putExtra("url", "https://www.lyngsat.com/headlines.html");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("https://www.lyngsat.com/headlines.html", shadowOf((WebView) web.findViewById(R.id.c_webview)).getLastLoadedUrl());
    }

    @Test
    public void aboutPageOpensFromTheTabAndFromTheMenu() {
        tabs.getTabAt(3).select();
        WebView page = shown().getView().findViewById(R.id.c_webview);
        // The About tab fills its WebView through loadDataWithBaseURL, so the check reads that
        // HTML for the second entry of about_titles.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(activity.getResources().getStringArray(R.array.about_titles)[1]));

        SendMessageActivity send = Robolectric.buildActivity(SendMessageActivity.class,
                new Intent(activity, SendMessageActivity.class).putExtra("select", 0)).setup().get();
        // The reset clears dialogs from earlier activity starts, so any dialog found after the
        // menu click comes from that click.
        ShadowDialog.reset();
        assertNull(ShadowDialog.getLatestDialog());
        // clickMenuItem runs SendMessageActivity's handling of the menu item R.id.hakkinda, which
        // must open an AlertDialog that is showing.
        shadowOf(send).clickMenuItem(R.id.hakkinda);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(about);
        assertTrue(about.isShowing());
    }
}
