/*
 * Drives the FlySat lists from MainActivity. @Before picks the second main tab, taps its row 2 to
 * show FlySatFragment and keeps its satellite list, and openRow taps a satellite row and builds
 * FlySatActivity from the recorded intent. The tests then read rows, icons and frequency lines,
 * put a channel on the static MoveData.sendlistFlySat through the info dialog, and start the send
 * and TP list screens. They also search and refresh, and check FlySatMethod.getFreq against
 * MoveData.freqTable. The tall screen qualifier lets the local icon and downText helpers, which
 * read only laid-out rows, reach every row of the 20-row list.
 */
package com.mg.eutelsatfrequencylist.flysat;

import static com.mg.eutelsatfrequencylist.TestScreens.tap;
import static com.mg.eutelsatfrequencylist.TestScreens.idle;
import static com.mg.eutelsatfrequencylist.flysat.FlySatScreens.list;
import static com.mg.eutelsatfrequencylist.flysat.FlySatScreens.mainFrame;
import static com.mg.eutelsatfrequencylist.flysat.FlySatScreens.selectTab;
import static com.mg.eutelsatfrequencylist.flysat.FlySatScreens.shows;
import static com.mg.eutelsatfrequencylist.flysat.FlySatScreens.upText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.Activity.FlySatActivity;
import com.mg.eutelsatfrequencylist.Activity.FlySatNewsActivity;
import com.mg.eutelsatfrequencylist.Activity.OnlyFreqListActivity;
import com.mg.eutelsatfrequencylist.Activity.SendMessageActivity;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.FlySatMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.MainActivity;
import com.mg.eutelsatfrequencylist.Moduller.FlySatModul;
import com.mg.eutelsatfrequencylist.R;
import com.mg.eutelsatfrequencylist.SubFragment.FlySatFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The FlySat channel lists on the bundled tables: Websites tab, FlySat, a satellite, its channels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class FlySatListTest {

    private MainActivity main;
    private RecyclerView satellites;

    @Before
    public void openFlySat() {
        // The FlySat send list is static, so it is emptied before each test; the checks read its
        // first entry.
        MoveData.sendlistFlySat.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 holds the websites list. Its row 2 replaces the main frame with FlySatFragment,
        // which the next line checks.
        selectTab(main, 1);
        tap(list(mainFrame(main).getView()), 2);
        assertTrue(mainFrame(main) instanceof FlySatFragment);
        satellites = list(mainFrame(main).getView());
    }

    private FlySatActivity openRow(int row) {
        tap(satellites, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Checks that the tapped row starts FlySatActivity before a channel screen is built from
        // the intent.
        assertEquals(FlySatActivity.class.getName(), intent.getComponent().getClassName());
        FlySatActivity activity = Robolectric.buildActivity(FlySatActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static int icon(RecyclerView rv, int position) {
        // findViewByPosition gives null for rows not laid out, hence the tall screen the class
        // asks for.
        ImageView logo = rv.getLayoutManager().findViewByPosition(position).findViewById(R.id.ivlogo);
        return shadowOf(logo.getDrawable()).getCreatedFromResId();
    }

    private static String downText(RecyclerView rv, int position) {
        return ((TextView) rv.getLayoutManager().findViewByPosition(position).findViewById(R.id.tvDownText)).getText().toString();
    }

    @Test
    public void satelliteOpensItsChannelsWhichGoToTheSendAndTpLists() {
        // Four rows: the news row, an all-satellites row and two satellites.
        assertEquals(4, satellites.getAdapter().getItemCount());
        assertEquals("News / Changes", upText(satellites, 0));
        assertEquals("Eutelsat 7B", upText(satellites, 2));
        assertEquals("Hot Bird 13E", upText(satellites, 3));

        FlySatActivity hotBird = openRow(3);
        assertEquals("Hot Bird 13E", hotBird.getSupportActionBar().getTitle());
        RecyclerView channels = list(hotBird.getWindow().getDecorView());
        // Seven channels, fewer than ten, so the list has no ad row.
        assertEquals(7, channels.getAdapter().getItemCount());
        assertEquals("Euro News Demo", upText(channels, 0));
        // FlySat lines carry the frequency without a decimal point and end with the FEC.
        assertEquals("10719 V 27500 3/4", downText(channels, 0));
        assertEquals("Arabic Drama Plus", upText(channels, 6));

        // channel info, then Add puts it on the FlySat send list
        channels.getLayoutManager().findViewByPosition(0).findViewById(R.id.cardview).performClick();
        idle();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        // The info dialog hides its positive button, leaving the neutral Add button as the action
        // tested.
        assertEquals(View.INVISIBLE, info.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        info.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        String sent = "Euro News Demo\n10719 V 27500 3/4 Hot Bird 13E\n\n";
        assertEquals(1, MoveData.sendlistFlySat.size());
        assertEquals(sent, MoveData.sendlistFlySat.get(0));

        shadowOf(hotBird).clickMenuItem(R.id.Send);
        Intent send = shadowOf(hotBird).getNextStartedActivity();
        // The select extra 3 picks the FlySat send list on the send screen.
        assertEquals(3, send.getIntExtra("select", -1));
        SendMessageActivity message = Robolectric.buildActivity(SendMessageActivity.class, send).setup().get();
        assertEquals(sent, ((EditText) message.findViewById(R.id.etMessage)).getText().toString());

        // TP list: each frequency row once, with its FEC
        shadowOf(hotBird).clickMenuItem(R.id.tpList);
        Intent tp = shadowOf(hotBird).getNextStartedActivity();
        // The FlySat TP list asks for FEC, so each line ends with it.
        assertTrue(tp.getBooleanExtra("addFEC", false));
        OnlyFreqListActivity tpList = Robolectric.buildActivity(OnlyFreqListActivity.class, tp).setup().get();
        // Seven channels give three lines, numbered from 000.
        assertEquals("000 : 10719 V 27500 3/4\n001 : 11623 V 27500 5/6\n002 : 12380 H 29900 3/4\n",
                ((EditText) tpList.findViewById(R.id.etMessage)).getText().toString());
        // The title joins the satellite name with the TP list label.
        assertEquals("Hot Bird 13E TP list", ((TextView) tpList.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void newsRowOpensTheNewsScreen() {
        // Row 0 is the news row. It starts FlySatNewsActivity, not a channel list.
        tap(satellites, 0);
        assertEquals(FlySatNewsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allSatellitesListShowsEachChannelWithTheIconOfItsTypeAndResolution() {
        FlySatActivity all = openRow(1);
        RecyclerView channels = list(all.getWindow().getDecorView());
        // 19 channels and one ad row at position 9
        assertEquals(20, channels.getAdapter().getItemCount());
        // On the all-satellites list the second line also names the channel's satellite.
        assertEquals("10962 H 30000 3/4\nEutelsat 7B", downText(channels, 0));
        int[] expected = {
                R.mipmap.hd,       // resolution HD
                R.mipmap.hd,       // resolution "1920x1080 MPEG-4"
                R.mipmap.radio,    // "-R-" in the name
                R.mipmap.uhd,      // resolution UHD
                R.mipmap.sd,       // type2 SD
                R.mipmap.hq,       // type2 HD/UHD
                R.mipmap.data,     // type Data
                R.mipmap.television, // type Feed
                R.mipmap.test,     // type Test
                0,                 // ad row
                R.mipmap.sd,       // type2 MPEG-2
                R.mipmap.texture,  // type Null
                R.mipmap.uhd,      // resolution HEVC
                R.mipmap.hd,       // type2 MPEG-4
                R.mipmap.radio,    // radio -R-
                R.mipmap.hd,       // resolution MPEG-4
                R.mipmap.uhd,      // resolution "HEVC UHD"
                R.mipmap.uc3d,     // resolution "3D HD"
                R.mipmap.uhd,      // type2 HEVC
                R.mipmap.texture}; // type2 Interactive: none of the rules
        int[] shown = new int[expected.length];
        for (int i = 0; i < expected.length; i++) {
            // Row 9 is the ad row, which has no logo, so it is set to 0 without being read.
            shown[i] = i == 9 ? 0 : icon(channels, i);
        }
        assertArrayEquals(expected, shown);
        assertEquals("Nature World Plus", upText(channels, 18));
    }

    @Test
    public void searchNarrowsTheListAnEmptyListHasNoTpListAndRefreshBringsAllBack() {
        FlySatActivity eutelsat7b = openRow(2);
        RecyclerView channels = list(eutelsat7b.getWindow().getDecorView());
        assertEquals(13, channels.getAdapter().getItemCount());

        SearchView searchView = new SearchView(eutelsat7b);
        // Calling onOptionsItemSelected with a menu item carrying this SearchView hands it to the
        // activity, so the test can set its query directly.
        eutelsat7b.onOptionsItemSelected(new RoboMenuItem(R.id.action_search2).setActionView(searchView));
        // The lower-case query still matches the names. Two rows remain, with no ad row.
        searchView.setQuery("bosphorus", false);
        idle();
        assertEquals(2, channels.getAdapter().getItemCount());
        assertEquals("Bosphorus Sport 2", upText(channels, 1));
        // a found channel's row opens that channel
        channels.getLayoutManager().findViewByPosition(1).findViewById(R.id.cardview).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        // The entry added from the narrowed list is the second Bosphorus channel, so taps follow
        // the filtered rows.
        assertTrue(MoveData.sendlistFlySat.get(0).startsWith("Bosphorus Sport 2\n11492 V 30000 5/6"));

        searchView.setQuery("nothing like this", false);
        idle();
        assertEquals(0, channels.getAdapter().getItemCount());
        // Earlier started intents are cleared, so the null check below sees only what the TP list
        // item started.
        shadowOf(eutelsat7b).clearNextStartedActivities();
        shadowOf(eutelsat7b).clickMenuItem(R.id.tpList);
        assertNull(shadowOf(eutelsat7b).getNextStartedActivity());
        Dialog warning = ShadowDialog.getLatestDialog();
        // An empty list starts no TP screen. A showing warning dialog with the action_warning text
        // is expected instead.
        assertTrue(warning.isShowing() && shows(warning.getWindow().getDecorView(), main.getString(R.string.action_warning)));

        shadowOf(eutelsat7b).clickMenuItem(R.id.refresh);
        // Refresh brings back all 13 rows after the empty search.
        assertEquals(13, channels.getAdapter().getItemCount());
    }

    @Test
    public void getFreqGivesTheRowOfTheChannelsFrequencyIdOrNull() {
        FlySatMethod method = new FlySatMethod();
        // Only the first ch argument, 6, matters for the lookup below.
        FlySatModul channel = new FlySatModul().ch(6, 16, "Nature World UHD", "", "", "", "", "TV", "", "", "", "", "", "");
        FlySatModul freq = method.getFreq(channel);
        // getFreq returns the table's own row at index 5, the same object, whose frequency is
        // 11623. A first argument such as 99 matches no row and gives null.
        assertSame(MoveData.freqTable.get(5), freq);
        assertEquals("11623", freq.getFrequency());
        assertNull(method.getFreq(new FlySatModul().ch(99, 1, "x", "", "", "", "", "", "", "", "", "", "", "")));
    }
}
