package com.mg.eutelsatfrequencylist.Fragment;

import androidx.fragment.app.Fragment;

import com.mg.eutelsatfrequencylist.Moduller.LyngSatModul;

import java.util.ArrayList;

// TODO: written in its own issue
public class LyngSatChannelDetailFragment extends Fragment {
    public Fragment newInstance(ArrayList<LyngSatModul> arrayList, int position) {
        return new LyngSatChannelDetailFragment();
    }
}
