/*
 * Static helpers that drive MainActivity the way a user does. They find the fragment in the main
 * frame and its datalist RecyclerView, select a tab and let the switch settle, and read a row's
 * upper text. shows searches a view tree depth first for a TextView holding exactly the given
 * text.
 */
package com.mg.eutelsatfrequencylist.flysat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mg.eutelsatfrequencylist.MainActivity;
import com.mg.eutelsatfrequencylist.R;
import com.mg.eutelsatfrequencylist.TestScreens;

/**
 * Test helper: moves through the app's screens as a user does.
 */
final class FlySatScreens {

    /**
     * Holds only static helpers, so the constructor is private and nothing creates an instance.
     */
    private FlySatScreens() {
    }

    static Fragment mainFrame(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.datalist);
    }

    static void selectTab(MainActivity activity, int tab) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // getTabAt returns null for an index past the last tab, which ends in a
        // NullPointerException here. idle lets the fragment swap finish before callers ask
        // mainFrame for the new fragment.
        tabs.getTabAt(tab).select();
        TestScreens.idle();
    }

    static String upText(RecyclerView rv, int position) {
        // findViewByPosition returns null for a row that has not been laid out, so the position
        // must fall inside the laid-out area.
        return ((TextView) rv.getLayoutManager().findViewByPosition(position).findViewById(R.id.tvUpText)).getText().toString();
    }

    // True when a TextView under root shows text
    static boolean shows(View root, String text) {
        // The whole text must match exactly. For example, "Demo" does not match a view showing
        // "Demo TV".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
