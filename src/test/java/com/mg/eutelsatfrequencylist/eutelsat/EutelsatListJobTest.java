/*
 * Walks one user session end to end on the bundled tables: MainActivity's satellite list, then a
 * tap that fills MoveData.mEutelsatModulList and starts EutelsatActivity. It continues through the
 * channel dialog, whose Add button feeds the static MoveData.sendlistEutelsat, and the menu items
 * that start the send screen, the TP list and the detail screen. Each screen is built by
 * Robolectric from the intent the screen before it recorded. So the steps must run in this order
 * and share the same static lists.
 */
package com.mg.eutelsatfrequencylist.eutelsat;

import static com.mg.eutelsatfrequencylist.eutelsat.EutelsatScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mg.eutelsatfrequencylist.Activity.EutelsatActivity;
import com.mg.eutelsatfrequencylist.Activity.EutelsatChannelDetailActivity;
import com.mg.eutelsatfrequencylist.Activity.OnlyFreqListActivity;
import com.mg.eutelsatfrequencylist.Activity.SendMessageActivity;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.MainActivity;
import com.mg.eutelsatfrequencylist.R;
import com.mg.eutelsatfrequencylist.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user's path: satellites, a satellite's channels, the channel dialog, the send list, the
 * TP list and the channel details.
 */
@RunWith(RobolectricTestRunner.class)
public class EutelsatListJobTest {

    @Test
    public void satelliteChannelsReachSendListTpListAndDetails() {
        // The send list is static and outlives earlier tests, so it is emptied here. The later
        // get(0) checks need the channel added below to be its first entry.
        MoveData.sendlistEutelsat.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView sats = main.findViewById(R.id.datalist);
        // The first row is the all-satellites entry, so index 3 tapped next is the third real
        // satellite.
        assertEquals("All Satellites|EUTELSAT 16A|EUTELSAT 7B|HOTBIRD 13E", rowTexts(sats));

        TestScreens.tap(sats, 3);
        // The tap only records the intent. The next screen shows whatever the tap left in
        // MoveData.mEutelsatModulList, here 13 channels.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("HOTBIRD 13E", open.getStringExtra("mSat"));
        assertEquals(13, MoveData.mEutelsatModulList.size());

        EutelsatActivity activity = Robolectric.buildActivity(EutelsatActivity.class, open).setup().get();
        idle();
        RecyclerView list = tabList(activity, 0);
        // 10 TV and 3 radio channels, with one ad row at row 9.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("Euro News Demo", upText(list, 0));
        assertEquals("10.719 V 27.500", downText(list, 0));
        // Icons follow each channel's resolution. Row 11 is channel 10, the first radio one,
        // because the ad row at 9 pushes every later channel down by one.
        assertEquals(R.mipmap.hd, icon(list, 0));
        assertEquals(R.mipmap.sd, icon(list, 2));
        assertEquals(R.mipmap.uhd, icon(list, 6));
        assertEquals("Radio Alpina Demo", upText(list, 11));
        assertEquals(R.mipmap.radio, icon(list, 11));

        // The channel dialog: Add puts the channel on the send list, then only Remove is offered.
        clickRow(list, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(loadedData(dialog.findViewById(R.id.c_webview)).contains("Alpine Sport HD"));
        // The neutral button is Add. The entry joins name and type, the frequency line with the
        // satellite, and ends in a blank line.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("Alpine Sport HD - HD\n10.719 V 27.500 HOTBIRD 13E\n\n", MoveData.sendlistEutelsat.get(0));

        shadowOf(activity).clickMenuItem(R.id.Send);
        Intent send = shadowOf(activity).getNextStartedActivity();
        // The select extra 0 tells the send screen which send list to show; the FlySat test
        // expects 3 for its own list.
        assertEquals(0, send.getIntExtra("select", -1));
        SendMessageActivity sendActivity = Robolectric.buildActivity(SendMessageActivity.class, send).setup().get();
        EditText message = sendActivity.findViewById(R.id.etMessage);
        assertEquals(MoveData.sendlistEutelsat.get(0), message.getText().toString());

        shadowOf(activity).clickMenuItem(R.id.tpList);
        Intent tp = shadowOf(activity).getNextStartedActivity();
        OnlyFreqListActivity tpActivity = Robolectric.buildActivity(OnlyFreqListActivity.class, tp).setup().get();
        EditText tpText = tpActivity.findViewById(R.id.etMessage);
        // Thirteen channels share four transponders here, each listed once with a three-digit
        // index counted from 000.
        assertEquals("000 : 10.719 GHz V 27.500 Msym/s \n001 : 11.034 GHz V 27.500 Msym/s \n"
                + "002 : 11.623 GHz V 27.500 Msym/s \n003 : 12.380 GHz H 29.900 Msym/s \n", tpText.getText().toString());

        // Details: the channel of the dialog in four tabs, the map opened in a browser.
        clickRow(list, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button of the dialog for row 2 started the detail screen for that channel
        // rather than adding it.
        Intent details = shadowOf(activity).getNextStartedActivity();
        EutelsatChannelDetailActivity detail = Robolectric.buildActivity(EutelsatChannelDetailActivity.class, details).setup().get();
        idle();
        TabLayout tabs = detail.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertTrue(loadedData(pageView(detail, 0).findViewById(R.id.c_webview)).contains("Cinema Uno Demo"));
        tabs.getTabAt(3).select();
        idle();
        // Tab 3 is selected and the looper idled first, so that page's fragment has a view before
        // its button is looked up.
        pageView(detail, 3).findViewById(R.id.fab_button).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("http://maps.example.com/eutelsat/coverage/hotbird-13e-wide.png", map.getDataString());
    }
}
