/*
 * Shows two settings rows. A tap replaces the content of main_frame with the Eutelsat settings
 * screen or the web source settings screen. getFragmentManager() is the manager that holds this
 * tab, so the settings screen takes the tab list's place in main_frame instead of sitting inside
 * it.
 */
package com.mg.eutelsatfrequencylist.TabFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.Ayarlar.EutelsatSettingsCategory;
import com.mg.eutelsatfrequencylist.Ayarlar.WebSettingsFragment;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MenuListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.RecyclerItemClickListener;
import com.mg.eutelsatfrequencylist.Moduller.ListModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Third tab: the Eutelsat list updates and the settings of the web sources.
 */
public class SettingsFragment extends Fragment {
    private RecyclerView dataList;

    private CallMethod callMethod = new CallMethod();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.data_list_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataList = view.findViewById(R.id.datalist);
        callMethod.InitRecylerView(dataList, getContext());

        // Row order must match the positions checked in onItemClick: 0 is Eutelsat settings and 1
        // is web settings.
        List<ListModul> list = new ArrayList<>();
        list.add(new ListModul().menu(getString(R.string.eutelsat_settings), R.mipmap.upright));
        list.add(new ListModul().menu(getString(R.string.web_settings), R.mipmap.upright));
        dataList.setAdapter(new MenuListAdapter<>(list));

        dataList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), dataList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any other position does nothing, and a long tap does nothing either.
                if (position == 0) {
                    callMethod.sfm.replaceFragment(getFragmentManager(), R.id.main_frame, new EutelsatSettingsCategory());
                } else if (position == 1) {
                    callMethod.sfm.replaceFragment(getFragmentManager(), R.id.main_frame, new WebSettingsFragment());
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }
}
