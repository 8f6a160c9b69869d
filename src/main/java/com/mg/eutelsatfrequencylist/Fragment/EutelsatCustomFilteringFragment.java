package com.mg.eutelsatfrequencylist.Fragment;

import androidx.fragment.app.Fragment;

import com.mg.eutelsatfrequencylist.Moduller.EutelsatModul;

import java.util.List;

// TODO: written in its own issue
public class EutelsatCustomFilteringFragment extends Fragment {
    public Fragment newInstance(int mKanalTypeIndex, String mListType, String mTabType, String sat, List<EutelsatModul> channelList, int type) {
        return new EutelsatCustomFilteringFragment();
    }
}
