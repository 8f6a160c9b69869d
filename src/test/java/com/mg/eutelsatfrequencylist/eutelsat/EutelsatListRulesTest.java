/*
 * Checks the rules behind the Eutelsat lists on the bundled tables. These cover how EutelsatMethod
 * splits and matches column values, where DataListAdapter puts ad rows, and how the group and
 * custom filtering dialogs, search and refresh act on each tab. They also cover how
 * OnlyFreqListActivity sorts, and how list screens and stored tables behave across restarts and
 * app updates. The @Before step parses the bundled tables into the static MoveData.channel, and
 * allChannels copies that into the list EutelsatActivity reads, so tests calling it start from all
 * 33 channels. Helpers drive the real dialogs by clicking their views and idle the main looper
 * after each step so posted work runs.
 */
package com.mg.eutelsatfrequencylist.eutelsat;

import static com.mg.eutelsatfrequencylist.eutelsat.EutelsatScreens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import android.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.Activity.EutelsatActivity;
import com.mg.eutelsatfrequencylist.Activity.FlySatActivity;
import com.mg.eutelsatfrequencylist.Activity.KingOfSatActivity;
import com.mg.eutelsatfrequencylist.Activity.LyngSatActivity;
import com.mg.eutelsatfrequencylist.Activity.OnlyFreqListActivity;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.ConstVariable;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CsvParse;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.DataListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.EutelsatMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.MainActivity;
import com.mg.eutelsatfrequencylist.Moduller.EutelsatModul;
import com.mg.eutelsatfrequencylist.Moduller.OnlyFreqModul;
import com.mg.eutelsatfrequencylist.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EutelsatListRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void readBundledTables() {
        // Most tests here start no MainActivity, so the static preference handle is assigned
        // before the tables are parsed.
        MoveData.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Fills MoveData.channel, which the tests read. TV rows come before radio rows, as the
        // stored-tables test shows with one of each.
        new CsvParse().readTvAndRadio(0, context);
    }

    /** EutelsatActivity over every channel, as the "All satellites" row opens it. */
    private EutelsatActivity allChannels() {
        // A new ArrayList, so the list the activity works on is not the same object as
        // MoveData.channel.
        MoveData.mEutelsatModulList = new ArrayList<>(MoveData.channel);
        Intent intent = new Intent(context, EutelsatActivity.class).putExtra("mType", 0).putExtra("mSat", "All");
        EutelsatActivity activity = Robolectric.buildActivity(EutelsatActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private View openTab(EutelsatActivity activity, int tab) {
        // Switches the pager held in MoveData, which must belong to the activity passed in. Idling
        // lets the page's fragment create its view before pageView looks it up by its pager tag.
        MoveData.viewPager.setCurrentItem(tab);
        idle();
        return pageView(activity, tab);
    }

    private static Dialog filterDialog(View page) {
        // The newest dialog is taken as the filtering dialog, so no other dialog may open between
        // the click and this lookup.
        page.findViewById(R.id.button_create_filtering).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void check(Dialog dialog, int... ids) {
        // Clicks run in the given order, so OK or Cancel must come last, after the boxes it is
        // meant to see.
        for (int id : ids) dialog.findViewById(id).performClick();
    }

    private static void pickCategory(Dialog dialog, int radio, String value) {
        // The radio button is clicked before the spinner is searched, as the spinner is expected
        // to hold that category's values. A value not found leaves the selection unchanged.
        dialog.findViewById(radio).performClick();
        Spinner spinner = dialog.findViewById(R.id.spinnerDialogList);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (value.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        // Idling lets the spinner's selection callback run before the next click.
        idle();
    }

    private static WebView webViewIn(View view) {
        // Depth-first: returns the first WebView under the view, or null when there is none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void columnValuesAreSplitSortedAndDistinctAndMatchByContent() {
        EutelsatMethod em = new EutelsatMethod();
        // Values come back split on the given separator, sorted and without duplicates. Encryption
        // cells use "/" and satellites and languages use ",".
        assertArrayEquals(new String[]{"EUTELSAT 16A", "EUTELSAT 7B", "HOTBIRD 13E"}, em.getAllCol(MoveData.channel, "Satellite", ","));
        assertArrayEquals(new String[]{"Clear", "Conax", "Cryptoworks", "Irdeto", "Nagravision", "Verimatrix", "Viaccess"},
                em.getAllCol(MoveData.channel, "Encryption", "/"));
        assertTrue(Arrays.asList(em.getAllCol(MoveData.channel, "Language", ",")).contains("French"));
        // With no channels the result is the single string "null", not an empty array.
        assertArrayEquals(new String[]{"null"}, em.getAllCol(new ArrayList<EutelsatModul>(), "Package", ","));

        // selectedColumn matches one part of a multi-value cell and ignores case. It never matches
        // "null" or an empty choice.
        assertTrue(em.selectedColumn("Irdeto/Conax", "Conax"));
        assertTrue(em.selectedColumn("Conax", "conax"));
        assertFalse(em.selectedColumn("Sport", "Music"));
        assertFalse(em.selectedColumn("Clear", "null"));
        assertFalse(em.selectedColumn("Clear", ""));
    }

    @Test
    public void everyChannelShowsOnceBesideTheAdRowsAndATapOpensIt() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Sizes on both sides of the multiples of ten, with one ad row per full ten channels: 9
        // gives 9 rows, 19 gives 20, 25 gives 27 and 33 gives 36.
        for (int size : new int[]{9, 19, 25, 33}) {
            List<EutelsatModul> channels = MoveData.channel.subList(0, size);
            // A null click listener is enough, because these rows are only bound and read, never
            // clicked.
            list.setAdapter(new DataListAdapter<>(channels, "eutelsat", 1, (AdapterView.OnItemClickListener) null));
            StringBuilder expected = new StringBuilder();
            for (EutelsatModul m : channels) expected.append(expected.length() == 0 ? "" : "|").append(m.getChannelName());
            assertEquals(size + size / 10, list.getAdapter().getItemCount());
            assertEquals(expected.toString(), rowTexts(list));
            // Row 9 is still an ad row when it is drawn again.
            if (size >= 10) assertNull(row(list, 9).findViewById(R.id.tvUpText));
        }
        // With 25 channels rows 9 and 18 are ads, so row 18 maps to -1. With 19 channels only row
        // 9 is, so row 18 is channel 17.
        assertEquals(-1, DataListAdapter.itemPosition(18, 25));
        assertEquals(17, DataListAdapter.itemPosition(18, 19));

        // 33 channels: ad rows 9, 18 and 27, so row 19 is channel 17.
        RecyclerView shown = tabList(allChannels(), 0);
        assertEquals("Balkan Info TV", upText(shown, 19));
        clickRow(shown, 19);
        assertTrue(loadedData(ShadowDialog.getLatestDialog().findViewById(R.id.c_webview)).contains("Balkan Info TV"));
    }

    @Test
    public void groupFilteringTakesACategoryValueThenTypesFreeOrEncryptedAndSorts() {
        EutelsatActivity activity = allChannels();
        // Tab 2 is the group filtering tab, whose dialog takes a category value.
        View page = openTab(activity, 2);

        Dialog dialog = filterDialog(page);
        pickCategory(dialog, R.id.radioTheme, "Sport");
        // Theme Sport with HD ticked, sorting on and reversed, gives the Sport HD channels in
        // falling name order.
        check(dialog, R.id.checkboxHDKanallar, R.id.checkboxEnableSort, R.id.radioReverseSort, R.id.okButton);
        idle();
        assertEquals("Bosphorus Sport 2|Bosphorus Sport 1|Alpine Sport HD", rowTexts(tabList(activity, 2)));

        // Cancel leaves the shown channels, though a category was picked.
        dialog = filterDialog(page);
        pickCategory(dialog, R.id.radioTheme, "News");
        check(dialog, R.id.cancelButton);
        idle();
        assertEquals("Bosphorus Sport 2|Bosphorus Sport 1|Alpine Sport HD", rowTexts(tabList(activity, 2)));

        dialog = filterDialog(page);
        pickCategory(dialog, R.id.radioTheme, "News");
        // Free channels of the News theme, sorted in rising name order.
        check(dialog, R.id.checkboxFreeKanallar, R.id.checkboxEnableSort, R.id.okButton);
        idle();
        assertEquals("Anadolu Haber Demo|Balkan Info TV|Euro News Demo|Gulf Business Demo|Radyo Haber Demo",
                rowTexts(tabList(activity, 2)));

        dialog = filterDialog(page);
        pickCategory(dialog, R.id.radioPackage, "Digi Demo TV");
        // A package value with the SD, UHD and CI boxes ticked leaves two channels of that
        // package.
        check(dialog, R.id.checkboxSDKanallar, R.id.checkboxUHDKanallar, R.id.checkboxCIKanallar, R.id.okButton);
        idle();
        assertEquals("Ege Film Demo|Stadium 4K Demo", rowTexts(tabList(activity, 2)));
    }

    @Test
    public void customFilteringTakesTheTickedTypesAndFreeOrEncrypted() {
        EutelsatActivity activity = allChannels();
        View page = openTab(activity, 1);

        Dialog dialog = filterDialog(page);
        // The custom dialog hides the row holding the category radio buttons, so its filter takes
        // no category value.
        assertEquals(View.GONE, ((View) dialog.findViewById(R.id.radioPackage).getParent()).getVisibility());
        // UHD, radio and CI give four rows and no ad row, so row 3 tapped below is the radio
        // channel.
        check(dialog, R.id.checkboxUHDKanallar, R.id.checkboxRDKanallar, R.id.checkboxCIKanallar, R.id.okButton);
        idle();
        RecyclerView list = tabList(activity, 1);
        assertEquals("Nature World UHD|Stadium 4K Demo|Wild Africa UHD|Classic Hall Radio", rowTexts(list));
        clickRow(list, 3);
        assertTrue(loadedData(ShadowDialog.getLatestDialog().findViewById(R.id.c_webview)).contains("Classic Hall Radio"));

        dialog = filterDialog(page);
        // Free HD channels, reverse-sorted by name.
        check(dialog, R.id.checkboxFreeKanallar, R.id.checkboxHDKanallar, R.id.checkboxEnableSort, R.id.radioReverseSort, R.id.okButton);
        idle();
        assertEquals("Gulf Business Demo|Euro News Demo|Anadolu Haber Demo", rowTexts(tabList(activity, 1)));

        // Pressing OK straight away shows all 33 channels again, with their 3 ad rows.
        filterDialog(page).findViewById(R.id.okButton).performClick();
        idle();
        assertEquals(33 + 3, tabList(activity, 1).getAdapter().getItemCount());
    }

    @Test
    public void searchNarrowsTheListTapsFollowItAndRefreshRestoresIt() {
        EutelsatActivity activity = allChannels();
        // The search item is expanded through the toolbar menu held in MoveData before its
        // SearchView takes a query.
        MoveData.toolBar.getMenu().performIdentifierAction(R.id.action_search2, 0);
        idle();
        MenuItem search = MoveData.toolBar.getMenu().findItem(R.id.action_search2);
        ((SearchView) search.getActionView()).setQuery("SPORT", false);
        idle();

        RecyclerView list = tabList(activity, 0);
        // The upper-case query still matches the names. The found channels are also kept in
        // MoveData.temp_channel_tv.
        assertEquals("Alpine Sport HD|Bosphorus Sport 1|Bosphorus Sport 2", rowTexts(list));
        assertEquals(3, MoveData.temp_channel_tv.size());
        // Row 1 of the narrowed list opens the second found channel, so taps follow the shown list
        // rather than the full one.
        clickRow(list, 1);
        assertTrue(loadedData(ShadowDialog.getLatestDialog().findViewById(R.id.c_webview)).contains("Bosphorus Sport 1"));

        shadowOf(activity).clickMenuItem(R.id.refresh);
        // Refresh brings back all 33 channels plus 3 ad rows after the search.
        assertEquals(33 + 3, tabList(activity, 0).getAdapter().getItemCount());
    }

    private static void search(String text) {
        // Same steps as the search test: expand the item, then set the query without submitting
        // it.
        MoveData.toolBar.getMenu().performIdentifierAction(R.id.action_search2, 0);
        idle();
        ((SearchView) MoveData.toolBar.getMenu().findItem(R.id.action_search2).getActionView()).setQuery(text, false);
        idle();
    }

    @Test
    public void aSearchOnTheCustomTabLeavesWhatTheAllChannelsTabOpens() {
        EutelsatActivity activity = allChannels();
        // A search on the all-channels tab comes first, then a filter and a second search on the
        // custom tab.
        search("news");
        View custom = openTab(activity, 1);
        check(filterDialog(custom), R.id.checkboxRDKanallar, R.id.okButton);
        idle();
        search("hall");
        assertEquals("Classic Hall Radio", rowTexts(tabList(activity, 1)));
        // Back on tab 0, its list must still show the "news" result, and its tap must open the
        // channel shown there rather than one from the custom tab's search.
        openTab(activity, 0);

        RecyclerView list = tabList(activity, 0);
        assertEquals("Euro News Demo", upText(list, 0));
        clickRow(list, 0);
        assertTrue(loadedData(ShadowDialog.getLatestDialog().findViewById(R.id.c_webview)).contains("Euro News Demo"));
    }

    @Test
    public void tpListSortsByTheChosenOrderAndAnEmptyListWarns() {
        ArrayList<OnlyFreqModul> tps = new ArrayList<>();
        tps.add(new OnlyFreqModul().modul("11.034 GHz", "V", "27.500 Msym/s", ""));
        tps.add(new OnlyFreqModul().modul("10.719 GHz", "H", "30.000 Msym/s", ""));
        tps.add(new OnlyFreqModul().modul("12.380 GHz", "H", "6.666 Msym/s", ""));
        // Three TPs in no sorted order. addFEC is false, so the lines carry no FEC.
        Intent intent = new Intent(context, OnlyFreqListActivity.class).putParcelableArrayListExtra("freq", tps)
                .putExtra("sat", "HOTBIRD 13E").putExtra("addFEC", false);
        OnlyFreqListActivity activity = Robolectric.buildActivity(OnlyFreqListActivity.class, intent).setup().get();
        // A second TP list keeps its own list and text to itself.
        Robolectric.buildActivity(OnlyFreqListActivity.class, new Intent(intent).putParcelableArrayListExtra("freq", new ArrayList<>(tps.subList(0, 1)))).setup();
        idle();
        EditText text = activity.findViewById(R.id.etMessage);
        String[] orders = {
                "000 : 10.719 GHz H 30.000 Msym/s \n001 : 11.034 GHz V 27.500 Msym/s \n002 : 12.380 GHz H 6.666 Msym/s \n",
                "000 : 12.380 GHz H 6.666 Msym/s \n001 : 11.034 GHz V 27.500 Msym/s \n002 : 10.719 GHz H 30.000 Msym/s \n",
                "000 : 10.719 GHz H 30.000 Msym/s \n001 : 12.380 GHz H 6.666 Msym/s \n002 : 11.034 GHz V 27.500 Msym/s \n",
                "000 : 12.380 GHz H 6.666 Msym/s \n001 : 11.034 GHz V 27.500 Msym/s \n002 : 10.719 GHz H 30.000 Msym/s \n"};
        // Each pass opens the sort dialog from the button and picks list item number which. With
        // this data, item 0 gives rising frequency, item 1 falling frequency, and item 2 puts the
        // H rows before the V row.
        for (int which = 0; which < orders.length; which++) {
            activity.findViewById(R.id.fab_button).performClick();
            idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
            idle();
            assertEquals(orders[which], text.getText().toString());
        }

        // The group filtering tab shows nothing before a filter, so its TP list warns.
        EutelsatActivity eutelsat = allChannels();
        openTab(eutelsat, 2);
        shadowOf(eutelsat).clickMenuItem(R.id.tpList);
        idle();
        // No TP screen is started. Instead, a dialog whose WebView shows the no_list text appears.
        assertNull(shadowOf(eutelsat).getNextStartedActivity());
        WebView warning = webViewIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shadowOf(warning).getLastLoadDataWithBaseURL().data.contains(context.getString(R.string.no_list)));
    }

    @Test
    public void listScreensReopenedAfterAProcessRestartCloseInsteadOfFailing() {
        // With the static lists null, as after a process restart, each of the four list screens
        // must finish during setup rather than throw.
        MoveData.mEutelsatModulList = null;
        MoveData.mKingOfSatModulList = null;
        MoveData.mLygnSatModulList = null;
        MoveData.mFlySatModulList = null;
        // One intent is copied for each screen and given that screen's class.
        Intent intent = new Intent().putExtra("mType", 0).putExtra("mSat", "All");
        for (Class<? extends Activity> screen : Arrays.asList(EutelsatActivity.class, KingOfSatActivity.class, LyngSatActivity.class, FlySatActivity.class)) {
            assertTrue(Robolectric.buildActivity(screen, new Intent(intent).setClass(context, screen)).setup().get().isFinishing());
        }
    }

    @Test
    public void storedTablesAreReadOnLaterStartsUntilAnAppUpdateCopiesTheBundledOnesAgain() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage is reported mounted and the permission callback is called directly with a grant.
        // The file check below then finds the bundled TV table in the app's folder.
        Robolectric.buildActivity(MainActivity.class).setup().get()
                .onRequestPermissionsResult(64, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(MoveData.getVersionMemoryControl());
        String folder = new CallMethod().getFilePath(context);
        assertTrue(new File(folder + ConstVariable.mEutelsatTVCsv).exists());

        // The copies now hold one TV and one radio channel.
        for (String table : new String[]{ConstVariable.mEutelsatTVCsv, ConstVariable.mEutelsatRadioCsv}) {
            List<String> lines = Files.readAllLines(new File(folder + table).toPath());
            try (FileWriter writer = new FileWriter(folder + table)) {
                writer.write(lines.get(0) + "\n" + lines.get(table.equals(ConstVariable.mEutelsatTVCsv) ? 1 : 4) + "\n");
            }
        }
        // The grant is set on the application, so the starts below run with the permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two further starts both show only the shortened copies, so a start without a version
        // change reads the stored tables rather than copying the bundled ones over them.
        for (int start = 2; start <= 3; start++) {
            assertEquals("All Satellites|EUTELSAT 7B|HOTBIRD 13E", satelliteRows());
            assertEquals("Euro News Demo", MoveData.channel.get(0).getChannelName());
            assertEquals("Radyo Anadolu Demo", MoveData.channel.get(1).getChannelName());
        }

        // Raising the package's versionCode acts as an app update. The next start brings back the
        // bundled tables: four rows and 33 channels.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode++;
        assertEquals("All Satellites|EUTELSAT 16A|EUTELSAT 7B|HOTBIRD 13E", satelliteRows());
        assertEquals(33, MoveData.channel.size());
    }

    /** The rows of the Eutelsat tab of a new start of MainActivity. */
    private static String satelliteRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return rowTexts((RecyclerView) main.findViewById(R.id.datalist));
    }
}
