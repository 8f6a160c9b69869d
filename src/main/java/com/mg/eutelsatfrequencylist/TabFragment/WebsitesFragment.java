/*
 * Lists three web sources, KingOfSat, LyngSat and FlySat. Tapping one sets the action bar title to
 * that name and replaces main_frame in the manager holding this tab with the matching list screen.
 * The sites array and the switch cases share the same indices, so changing one means changing the
 * other.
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

import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MenuListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.RecyclerItemClickListener;
import com.mg.eutelsatfrequencylist.Moduller.ListModul;
import com.mg.eutelsatfrequencylist.R;
import com.mg.eutelsatfrequencylist.SubFragment.FlySatFragment;
import com.mg.eutelsatfrequencylist.SubFragment.KingOfSatFragment;
import com.mg.eutelsatfrequencylist.SubFragment.LyngSatFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Second tab: the KingOfSat, LyngSat and FlySat lists, each swapped into main_frame.
 */
public class WebsitesFragment extends Fragment {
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

        // This array supplies the row labels and also the title set on tap, through
        // sites[position].
        final String[] sites = {"KingOfSat", "LyngSat", "FlySat"};
        List<ListModul> list = new ArrayList<>();
        for (String site : sites) list.add(new ListModul().menu(site, R.mipmap.upright));
        dataList.setAdapter(new MenuListAdapter<>(list));

        dataList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), dataList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Fragment fragment;
                switch (position) {
                    case 0:
                        fragment = new KingOfSatFragment();
                        break;
                    case 1:
                        fragment = new LyngSatFragment();
                        break;
                    case 2:
                        fragment = new FlySatFragment();
                        break;
                    // An unknown position returns before the title is touched, so the action bar
                    // keeps its current title.
                    default:
                        return;
                }
                // MoveData.actionBar is static and must be set before any tap.
                MoveData.actionBar.setTitle(sites[position]);
                callMethod.sfm.replaceFragment(getFragmentManager(), R.id.main_frame, fragment);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }
}
