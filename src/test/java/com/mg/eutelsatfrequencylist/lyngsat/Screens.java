package com.mg.eutelsatfrequencylist.lyngsat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.R;
import com.mg.eutelsatfrequencylist.TestScreens;

/** Taps and waits shared by the LyngSat tests. */
final class Screens {

    private Screens() {
    }

    /** A click on a DataListAdapter row. */
    static void click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardview).performClick();
        TestScreens.idle();
    }

    static void resetDetailChain() {
        MoveData.LeftOrRightTabStatus = 0;
        MoveData.leftTablayout.clear();
        MoveData.rightTablayout.clear();
        MoveData.tabLayout = null;
    }

    /** The pager page of a detail screen at a tab position. */
    static Fragment page(AppCompatActivity detail, int position) {
        return detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }
}
