/*
 * Robolectric builds MainActivity, checks that its TabLayout has four tabs, then selects each tab
 * and checks that main_frame holds the fragment class listed for that index and that the
 * fragment's view is on screen.
 */
package com.mg.eutelsatfrequencylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.mg.eutelsatfrequencylist.TabFragment.AboutFragment;
import com.mg.eutelsatfrequencylist.TabFragment.EutelsatFragment;
import com.mg.eutelsatfrequencylist.TabFragment.SettingsFragment;
import com.mg.eutelsatfrequencylist.TabFragment.WebsitesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void fourTabsEachSwapItsFragmentIntoMainFrame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());

        Class<?>[] expected = {EutelsatFragment.class, WebsitesFragment.class, SettingsFragment.class, AboutFragment.class};
        // Each index picks both the tab and its expected class in expected. Tab 0 comes last,
        // after another tab, so that its select() is a real change of selection and not a reselect
        // of the tab TabLayout already holds selected after setup.
        for (int i : new int[]{1, 2, 3, 0}) {
            tabs.getTabAt(i).select();
            // The fragment swap that follows a tab selection runs on the main looper, so the
            // looper is idled before main_frame is read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
            assertTrue(expected[i].isInstance(shown));
            // isShown is true only when the view and all its ancestors are visible, so a fragment
            // that was added but left hidden fails here.
            assertTrue(shown.getView().isShown());
        }
    }
}
