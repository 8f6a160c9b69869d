/*
 * Walks the LyngSat screens in one test. It opens a satellite from the Websites tab, opens a
 * channel from LyngSatActivity and goes to the transponder tab of its detail screen. Tapping a
 * neighbour there opens the right-hand detail screen, and the back key returns. The channel list
 * and the detail bookkeeping travel through static MoveData fields. For that reason the detail
 * chain is reset before the test, and LeftOrRightTabStatus and MoveData.tabLayout are checked
 * after moving forward and back.
 */
package com.mg.eutelsatfrequencylist.lyngsat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mg.eutelsatfrequencylist.Activity.LyngSatActivity;
import com.mg.eutelsatfrequencylist.Activity.LyngSatChannelDetailLeftActivity;
import com.mg.eutelsatfrequencylist.Activity.LyngSatChannelDetailRightActivity;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.MainActivity;
import com.mg.eutelsatfrequencylist.Moduller.LyngSatModul;
import com.mg.eutelsatfrequencylist.R;
import com.mg.eutelsatfrequencylist.TestScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Websites tab, LyngSat, a satellite, a channel, a transponder neighbour and back. */
@RunWith(RobolectricTestRunner.class)
public class LyngSatJobTest {

    @Before
    public void listIsTheRootOfTheDetailChain() {
        // Static state from an earlier test could otherwise carry over into the status values
        // checked below.
        Screens.resetDetailChain();
    }

    @Test
    public void satelliteChannelDetailNeighbourAndBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        TestScreens.idle();
        // Tab 1, row 1 opens the LyngSat satellite list in the main frame.
        TestScreens.tap(main.findViewById(R.id.datalist), 1);
        Fragment lyngsat = main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        RecyclerView sats = lyngsat.getView().findViewById(R.id.datalist);
        // news, all satellites, then the two satellites of the bundled table
        assertEquals(4, sats.getAdapter().getItemCount());
        assertEquals("Eutelsat 16A", ((TextView) sats.getLayoutManager().findViewByPosition(2).findViewById(R.id.tvUpText)).getText().toString());

        // Tapping the satellite fills MoveData.mLygnSatModulList before LyngSatActivity is built
        // from the recorded intent.
        TestScreens.tap(sats, 2);
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(LyngSatActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(7, MoveData.mLygnSatModulList.size());
        // Every channel has a frequency id of 5 or more, so none comes from the table's first five
        // frequency rows.
        for (LyngSatModul channel : MoveData.mLygnSatModulList) assertTrue(channel.getFreqId() >= 5);

        LyngSatActivity channels = Robolectric.buildActivity(LyngSatActivity.class, list).setup().get();
        RecyclerView rows = channels.findViewById(R.id.datalist);
        assertEquals("Balkan Info TV", ((TextView) rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvUpText)).getText().toString());
        Screens.click(rows, 0);
        Intent detail = shadowOf(channels).getNextStartedActivity();
        assertEquals(LyngSatChannelDetailLeftActivity.class.getName(), detail.getComponent().getClassName());

        LyngSatChannelDetailLeftActivity left = Robolectric.buildActivity(LyngSatChannelDetailLeftActivity.class, detail).setup().get();
        TabLayout leftTabs = left.findViewById(R.id.tabs);
        // The detail screen has three tabs, and tab 2 lists the other channels on the same
        // transponder.
        assertEquals(3, leftTabs.getTabCount());
        leftTabs.getTabAt(2).select();
        TestScreens.idle();
        Fragment txp = Screens.page(left, 2);
        RecyclerView neighbours = txp.getView().findViewById(R.id.datalist);
        // Balkan Info TV shares 10804 H with Adria Cinema HD and Radio Adria Demo
        assertEquals(2, neighbours.getAdapter().getItemCount());
        Screens.click(neighbours, 0);
        Intent other = shadowOf(left).getNextStartedActivity();
        assertEquals(LyngSatChannelDetailRightActivity.class.getName(), other.getComponent().getClassName());
        // Opening a neighbour from the left screen starts the right screen and sets the status to
        // 2.
        assertEquals(2, MoveData.LeftOrRightTabStatus);

        ActivityController<LyngSatChannelDetailRightActivity> right = Robolectric.buildActivity(LyngSatChannelDetailRightActivity.class, other).setup();
        // the back key: onKeyDown does the bookkeeping, its release goes back
        right.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        right.get().onBackPressed();
        TestScreens.idle();
        // Going back sets the status to 1, finishes the right screen, and points
        // MoveData.tabLayout at the left screen's tabs again.
        assertEquals(1, MoveData.LeftOrRightTabStatus);
        assertTrue(right.get().isFinishing());
        assertTrue(MoveData.tabLayout == leftTabs);
    }
}
