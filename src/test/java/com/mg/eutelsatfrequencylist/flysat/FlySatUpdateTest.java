/*
 * Tests the FlySat online update from the settings screens. Each test mounts external storage,
 * builds MainActivity and grants storage permission, so the bundled tables sit in the storage
 * folder. openUpdateList walks Settings, Web settings and FlySat to the update rows. answerYes
 * confirms the dialog and waits for the progress dialog to close. table reads a CSV file back from
 * disk, and satellites opens the FlySat satellite list. The first test compares files and the rows
 * shown after an update and after the return to default. The second checks that a failed download
 * leaves both files untouched.
 */
package com.mg.eutelsatfrequencylist.flysat;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.mg.eutelsatfrequencylist.TestScreens.tap;
import static com.mg.eutelsatfrequencylist.TestScreens.idle;
import static com.mg.eutelsatfrequencylist.flysat.FlySatScreens.list;
import static com.mg.eutelsatfrequencylist.flysat.FlySatScreens.mainFrame;
import static com.mg.eutelsatfrequencylist.flysat.FlySatScreens.selectTab;
import static com.mg.eutelsatfrequencylist.flysat.FlySatScreens.shows;
import static com.mg.eutelsatfrequencylist.flysat.FlySatScreens.upText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.Ayarlar.FlySatUpdateList;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.ConstVariable;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.MainActivity;
import com.mg.eutelsatfrequencylist.Moduller.FlySatModul;
import com.mg.eutelsatfrequencylist.R;
import com.mg.eutelsatfrequencylist.TestScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.SiteServer;

/**
 * Settings, Web settings, FlySat: the online update from the stand-in FlySat pages and the
 * return to the bundled tables.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class FlySatUpdateTest {

    private MainActivity main;

    @Before
    public void startWithStorage() throws Exception {
        SiteServer.start();
        // Marks storage as mounted before the activity is built, so the storage folder that
        // getFilePath names can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the user allows storage: BellekKontrol copies the bundled tables to the storage folder
        main.onRequestPermissionsResult(64, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Lets the copy that the permission grant triggers run to the end before the memory flag
        // is checked.
        idle();
        // Without this flag the table reads below would look at files that were never copied.
        assertTrue(MoveData.getVersionMemoryControl());
    }

    @After
    public void stopSites() {
        SiteServer.stop();
    }

    /**
     * Selecting tab 0 before tab 2 makes tab 2 a real selection even if it was already chosen;
     * selecting an already-selected tab only fires a reselect. This way the settings list starts
     * from its top level on every call. Row 1 is then Web settings and row 2 is FlySat, and the
     * list is looked up again after each tap because the fragment changes.
     */
    private RecyclerView openUpdateList() {
        selectTab(main, 0);
        selectTab(main, 2);
        tap(list(mainFrame(main).getView()), 1);
        tap(list(mainFrame(main).getView()), 2);
        assertTrue(mainFrame(main) instanceof FlySatUpdateList);
        return list(mainFrame(main).getView());
    }

    /**
     * The neutral button is the one that confirms. The latest dialog after that tap is the
     * progress dialog, and its closing marks the end of the download.
     */
    private void answerYes() throws InterruptedException {
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(ask.getWindow().getDecorView(), main.getString(R.string.adc_long_process)));
        ask.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        TestScreens.waitFor(() -> !progress.isShowing());
        assertTrue(!progress.isShowing());
    }

    /**
     * Tab 1, row 2 opens the FlySat satellite list. Positions 2 and 3 hold the first two
     * satellites, as the assertions below read them.
     */
    private RecyclerView satellites() {
        selectTab(main, 1);
        tap(list(mainFrame(main).getView()), 2);
        return list(mainFrame(main).getView());
    }

    /**
     * Reads the file as UTF-8 so that names such as "Türksat 4A" compare equal to the literals.
     */
    private String table(String name) throws Exception {
        return new String(Files.readAllBytes(new File(new CallMethod().getFilePath(main) + name).toPath()), "UTF-8");
    }

    @Test
    public void onlineUpdateReplacesBothTablesAndReturnToDefaultRestoresThem() throws Exception {
        // The bundled channel file is captured first, so the return to default can be checked byte
        // for byte.
        String bundledCh = table(ConstVariable.mFlySatChCsv);
        tap(openUpdateList(), 0);
        answerYes();
        assertTrue(shows(main.getWindow().getDecorView(), main.getString(R.string.adc_success)));

        String freq = table(ConstVariable.mFlySatFreqCsv);
        // The written frequency file begins with its header row. Fields are single-quoted and
        // separated by '#'.
        assertTrue(freq.startsWith("'FreqId'#'Txp'#'Frequency'#"));
        assertTrue(freq.contains("'1'#'A1'#'11916'#'V'#'30000'#'3/4'#'Türksat 4A'#'42.0°E'#'Turkey'#'DVB-S2 8PSK'#'2024-05-01'#'Demo feed'#''#'https://www.flysat.com/beams/turksat-4a.html'"));
        RecyclerView satellites = satellites();
        // Four rows: two fixed entries ahead of the two satellites taken from the site.
        assertEquals(4, satellites.getAdapter().getItemCount());
        assertEquals("Astra 1M", upText(satellites, 2));
        assertEquals("Türksat 4A", upText(satellites, 3));
        // Opening the satellite list left the updated tables in MoveData: 4 frequency rows and 8
        // channels.
        assertEquals(4, MoveData.freqTable.size());
        assertEquals(8, MoveData.channelTable.size());
        // channels keep the id of the frequency row above them, and their links
        FlySatModul rhein = (FlySatModul) MoveData.channelTable.get(6);
        assertEquals("Rhein Demo 3D", rhein.getChannelName());
        // getFreq resolves the channel's frequency id. Frequency 11479 shows that channel 6 took
        // the id of the frequency row above it on the page.
        assertEquals("11479", new CallMethod().fm.getFreq(rhein).getFrequency());
        FlySatModul anadolu = (FlySatModul) MoveData.channelTable.get(0);
        assertEquals("https://www.flysat.com/pkg/free.html https://anadolu-demo.example https://www.flysat.com/ch/anadolu-demo.html",
                anadolu.getPackageLink() + " " + anadolu.getWebsite() + " " + anadolu.getFSatPg());

        // Row 1 returns to the bundled tables without a confirmation dialog, so there is no
        // answerYes here.
        tap(openUpdateList(), 1);
        assertTrue(shows(main.getWindow().getDecorView(), main.getString(R.string.adc_return_to_default_list)));
        assertEquals(bundledCh, table(ConstVariable.mFlySatChCsv));
        satellites = satellites();
        // The satellite list shows the bundled satellites again instead of the downloaded ones.
        assertEquals("Eutelsat 7B", upText(satellites, 2));
        assertEquals("Hot Bird 13E", upText(satellites, 3));
    }

    @Test
    public void failedDownloadKeepsTheTablesAndSaysSo() throws Exception {
        String bundledFreq = table(ConstVariable.mFlySatFreqCsv), bundledCh = table(ConstVariable.mFlySatChCsv);
        // With the sites unreachable, the same confirm-and-wait path ends in the connection error.
        TestScreens.sitesUnreachable();
        tap(openUpdateList(), 0);
        answerYes();
        assertTrue(shows(main.getWindow().getDecorView(), main.getString(R.string.errorConnection)));
        // Both files are compared with the copies read before the attempt, so a failed download
        // must not overwrite either of them.
        assertEquals(bundledFreq, table(ConstVariable.mFlySatFreqCsv));
        assertEquals(bundledCh, table(ConstVariable.mFlySatChCsv));
    }
}
