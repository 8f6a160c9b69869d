/*
 * Checks what MainActivity does when it starts. startMain builds the activity and idles the main
 * looper, so dialogs and work posted during setup have run before any assertion. Tests answer the
 * dialogs through ShadowDialog, grant storage through the shadow application, and read the results
 * back from MoveData getters and from the CSV file under CallMethod.getFilePath. Several tests
 * start the activity a second time to check what the first start stored. ShadowDialog.reset comes
 * before that second start, so getLatestDialog then reports only dialogs from the new start.
 */
package com.mg.eutelsatfrequencylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.mg.eutelsatfrequencylist.Activity.LyngSatChannelDetailLeftActivity;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.ConstVariable;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CsvParse;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Moduller.LyngSatModul;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;

/**
 * What MainActivity does on start: the ads consent, the "what is new" note, the copy of the
 * tables to storage, and the external-links switch that the LyngSat detail reads.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpDutiesTest {

    private MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The permission is granted on the shadow application, so a check of WRITE_EXTERNAL_STORAGE
     * made by the activity finds it granted.
     */
    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void consentIsAskedOnceAndReadBack() {
        startMain();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        // Before the consent is answered, isPersonalized reads false.
        assertFalse(MoveData.isPersonalized());
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MoveData.isPersonalized());

        // After the reset, a null latest dialog shows that the second start opened no dialog at
        // all, while the stored answer still reads true.
        ShadowDialog.reset();
        startMain();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(MoveData.isPersonalized());
    }

    @Test
    public void updateInformationIsShownOncePerVersion() {
        // With storage granted, the test expects exactly two dialogs from one start.
        grantStorage();
        startMain();
        // The consent dialog comes first, then the note of this version.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // After the consent is declined, the latest dialog is the version note and it is still
        // open.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // getUpdateInfoCodes reads false once this version's note has been shown.
        assertFalse(MoveData.getUpdateInfoCodes());

        ShadowDialog.reset();
        startMain();
        // The second start shows neither the consent nor the note, because both were answered or
        // seen on the first start.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aStorageRefusalExplainsItselfAndCopiesNothingUntilTheSettingsGrantIt() {
        // External storage is reported as mounted, so the outcome below depends only on the
        // permission.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity activity = startMain();
        // The first start asks for storage: a refusal explains why it is needed.
        ShadowDialog.reset();
        // The permission callback is called directly with request code 64 and a denial, as after a
        // refusal in the system prompt. The explaining dialog must then be open.
        activity.onRequestPermissionsResult(64, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After a refusal, nothing is recorded as copied and the TV table file does not exist in
        // the storage folder.
        assertFalse(MoveData.getVersionMemoryControl());
        assertFalse(new File(new CallMethod().getFilePath(activity) + ConstVariable.mEutelsatTVCsv).exists());

        // Granted later in the system settings: the next start copies the tables.
        grantStorage();
        // Only the permission changed between the two starts, so the copy and its flag come from
        // this start alone.
        startMain();
        assertTrue(MoveData.getVersionMemoryControl());
        assertTrue(new File(new CallMethod().getFilePath(activity) + ConstVariable.mEutelsatTVCsv).exists());
    }

    @Test
    public void externalLinksSwitchAddsTheLyngSatLinksTab() {
        MainActivity activity = startMain();
        // With the external-links switch still off, the detail activity has three tabs.
        assertEquals(3, lyngSatDetailTabs(activity));

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Tab 2 is Settings, and its row 1 opens the screen that holds the preference list.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.getSupportFragmentManager().findFragmentById(R.id.main_frame).getView().findViewById(R.id.datalist);
        TestScreens.tap(rows, 1);
        // The switches live in the platform preference ListView with id android.R.id.list, found
        // on the activity and not inside main_frame.
        ListView switches = activity.findViewById(android.R.id.list);
        int lyngSat = 1;
        // Clicking the item at position 1 turns the LyngSat switch on, and the next detail
        // activity then builds a fourth tab.
        switches.performItemClick(switches.getChildAt(lyngSat), lyngSat, lyngSat);
        assertTrue(MoveData.isLyngsatExLinks());
        assertEquals(4, lyngSatDetailTabs(activity));
    }

    /**
     * Builds a new LyngSatChannelDetailLeftActivity each time for one demo channel and returns its
     * tab count, so the count reflects the current switch setting.
     */
    private int lyngSatDetailTabs(MainActivity activity) {
        // the detail reads the LyngSat tables, as after the LyngSat list
        new CsvParse().lyngSatReaderFreq(0, activity);
        new CsvParse().lyngSatReaderCh(0, activity);
        ArrayList<LyngSatModul> channel = new ArrayList<>();
        channel.add(new LyngSatModul().ch(1, 1, "1", "Demo", "TV", "", "", "HD", "Clear", "1", "1", "1", "HQ", "", "", "", "", "", "", "", ""));
        // The channel list reaches the detail activity as a parcelable array list under the key
        // kanalDetailInfo.
        Intent intent = new Intent(activity, LyngSatChannelDetailLeftActivity.class).putParcelableArrayListExtra("kanalDetailInfo", channel);
        LyngSatChannelDetailLeftActivity detail = Robolectric.buildActivity(LyngSatChannelDetailLeftActivity.class, intent).setup().get();
        return ((TabLayout) detail.findViewById(R.id.tabs)).getTabCount();
    }
}
