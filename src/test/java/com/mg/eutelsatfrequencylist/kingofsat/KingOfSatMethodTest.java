/*
 * Tests KingOfSatMethod and the KingOfSat update settings against the table files in the storage
 * folder. Before each test, storage is mounted, the permission is stored as granted and
 * BellekKontrol is run, so the bundled tables are on disk. read loads the frequency and channel
 * tables into MoveData through CsvParse. The tests check column listing and frequency lookup on
 * the bundled data. They then run the online update with its return to default, and a failed
 * download, checking table sizes and the satellite rows shown. show swaps fragments synchronously,
 * and waitForSnackbar waits for the update result.
 */
package com.mg.eutelsatfrequencylist.kingofsat;

import static com.mg.eutelsatfrequencylist.TestScreens.tap;
import static com.mg.eutelsatfrequencylist.TestScreens.idle;
import static com.mg.eutelsatfrequencylist.kingofsat.KingOfSatActivityTest.list;
import static com.mg.eutelsatfrequencylist.kingofsat.KingOfSatActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.Ayarlar.KingOfSatUpdateList;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.BellekKontrol;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.ConstVariable;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CsvParse;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.KingOfSatMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.MainActivity;
import com.mg.eutelsatfrequencylist.Moduller.KingOfSatModul;
import com.mg.eutelsatfrequencylist.R;
import com.mg.eutelsatfrequencylist.TestScreens;
import com.mg.eutelsatfrequencylist.SubFragment.KingOfSatFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

import standin.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class KingOfSatMethodTest {
    private MainActivity main;
    /**
     * One instance serves every test; getAllCol and getFreq need no Context.
     */
    private final KingOfSatMethod km = new KingOfSatMethod();

    @Before
    public void storageFolderWithTheBundledTables() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The permission flag is stored before BellekKontrol is built, so it finds the permission
        // already granted.
        MoveData.sharedPreferences.edit().putBoolean(ConstVariable.PREF_MEMORY_PERMISSION, true).commit();
        new BellekKontrol(main);
    }

    @Test
    public void getAllColAndGetFreqOverTheBundledTables() {
        read(0);
        // Each satellite appears once in the result, in the sorted order the expected arrays show.
        assertArrayEquals(new String[]{"Eutelsat 7B", "Hot Bird 13E"}, km.getAllCol(MoveData.freqTable, "Satellite", "/"));
        // the feed's empty package is left out
        assertArrayEquals(new String[]{"Alpine Digital", "Digi Demo TV", "Free to air", "Nile Bouquet", "Polska Demo"},
                km.getAllCol(MoveData.channelTable, "Package", "/"));

        // Channel 13 resolves to the Eutelsat 7B row through its frequency id. An id with no
        // matching row, such as 99, gives null rather than an exception.
        KingOfSatModul freq = km.getFreq(channel(13));
        assertEquals("10962.00 H 30000 3/4 Eutelsat 7B", line(freq));
        KingOfSatModul orphan = new KingOfSatModul();
        orphan.setFreqId(99);
        assertNull(km.getFreq(orphan));
    }

    @Test
    public void onlineUpdateWritesTheSiteTablesAndDefaultBringsTheBundledBack() throws Exception {
        // The server runs only while the update runs. finally stops it even when an assertion
        // fails.
        SiteServer.start();
        try {
            KingOfSatUpdateList settings = new KingOfSatUpdateList();
            show(settings);
            // Row 0 of the settings list starts the online update; yes then confirms its dialog.
            tap(list(settings.getView()), 0);
            yes();
            assertEquals(main.getString(R.string.adc_success), waitForSnackbar());
        } finally {
            SiteServer.stop();
        }

        read(1);
        // After the update: 5 frequency rows and 8 channels.
        assertEquals(5, MoveData.freqTable.size());
        // the channel of a transponder the frequency page lacks is left out
        assertEquals(8, MoveData.channelTable.size());
        assertEquals("Ocean UHD", channel(3).getChannelName());
        assertEquals("11200.00 V 27500 3/4 Hot Bird 13G", line(km.getFreq(channel(3))));
        // The transponder link from the site is kept on the frequency row.
        assertEquals("https://www.kingofsat.net/tp.php?tp=302", km.getFreq(channel(3)).getTransponderLink());
        assertEquals("12643.00 V 22000 3/5 Eutelsat 16A", line(km.getFreq(channel(7))));
        // A missing package link is stored as an empty string, not null.
        assertEquals("", channel(7).getPackageLink());
        assertEquals("Eutelsat 16A,Hot Bird 13G", satelliteRows());

        KingOfSatUpdateList settings = new KingOfSatUpdateList();
        show(settings);
        // Row 1 brings the bundled tables back without a dialog, and read(1) then sees 8 frequency
        // rows and 20 channels.
        tap(list(settings.getView()), 1);
        read(1);
        assertEquals(8, MoveData.freqTable.size());
        assertEquals(20, MoveData.channelTable.size());
        assertEquals("Eutelsat 7B,Hot Bird 13E", satelliteRows());
    }

    @Test
    public void failedDownloadKeepsTheOldTables() throws Exception {
        // the proxy is moved to a closed local port, so both pages fail
        TestScreens.sitesUnreachable();
        try {
            // The ask dialog is opened through the method directly rather than through the
            // settings list, with "?" and "!" as its texts.
            km.textViewOnlineAskButton(main, main, main.findViewById(R.id.main_frame), "?", "!");
            yes();
            assertEquals(main.getString(R.string.errorConnection), waitForSnackbar());
        } finally {
            SiteServer.stop();
        }
        read(1);
        // The counts match the bundled tables, so neither file was replaced.
        assertEquals(8, MoveData.freqTable.size());
        assertEquals(20, MoveData.channelTable.size());
    }

    /**
     * commitNow runs the replace at once, so getView is ready when show returns. idle then runs
     * any posted work.
     */
    private void show(Fragment fragment) {
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment).commitNow();
        idle();
    }

    /**
     * The neutral button confirms the ask dialog.
     */
    private void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
    }

    // The update runs on an AsyncTask thread; its result comes back as a snackbar
    private String waitForSnackbar() throws InterruptedException {
        // The update finishes on a background thread, so the snackbar text view exists only after
        // the result comes back.
        TestScreens.waitFor(() -> main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return ((TextView) main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /**
     * Replaces the main frame with KingOfSatFragment and joins the names at positions 2 and 3, the
     * first two satellites.
     */
    private String satelliteRows() {
        show(new KingOfSatFragment());
        RecyclerView rows = list(main.findViewById(R.id.main_frame));
        return text(rows, 2, R.id.tvUpText) + "," + text(rows, 3, R.id.tvUpText);
    }

    /**
     * Reads the frequency table, then the channel table, both in the given mode, into MoveData.
     */
    private void read(int mode) {
        CsvParse csvParse = new CsvParse();
        csvParse.kingOfSatReaderFreq(mode, main);
        csvParse.kingOfSatReaderCh(mode, main);
    }

    private static KingOfSatModul channel(int index) {
        // The cast is unchecked; it holds because the KingOfSat reader filled channelTable with
        // KingOfSatModul rows.
        return ((List<KingOfSatModul>) MoveData.channelTable).get(index);
    }

    private static String line(KingOfSatModul f) {
        // Same order as a channel row's lower text, with the satellite name appended; for example,
        // "10962.00 H 30000 3/4 Eutelsat 7B".
        return f.getFrequency() + " " + f.getPolarization() + " " + f.getSymbolRate() + " " + f.getFEC() + " " + f.getSatellite();
    }
}
