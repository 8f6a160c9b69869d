/*
 * Lists three update entries, each of which replaces this fragment in main_frame with its own
 * update-list fragment. A preferences pane is added below the list. The pane goes through the
 * activity's framework fragment manager into a FrameLayout created at runtime, and onDestroyView
 * removes it again. An undo button fragment made with 5 is placed in back_frame.
 */
package com.mg.eutelsatfrequencylist.Ayarlar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.ChildFragment.FabButtonFragment;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MenuListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.RecyclerItemClickListener;
import com.mg.eutelsatfrequencylist.Moduller.ListModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the web sources: the KingOfSat, LyngSat and FlySat update lists, with the
 * external-links switches of ExLinksSettings below them.
 */
public class WebSettingsFragment extends Fragment {
    private RecyclerView dataList;
    /**
     * Kept so that onDestroyView removes the same instance it added.
     */
    private ExLinksSettings exLinksSettings;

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

        List<ListModul> list = new ArrayList<>();
        list.add(new ListModul().menu("KingOfSat - " + getString(R.string.update_list), R.mipmap.upright));
        list.add(new ListModul().menu("LyngSat - " + getString(R.string.update_list), R.mipmap.upright));
        list.add(new ListModul().menu("FlySat - " + getString(R.string.update_list), R.mipmap.upright));
        dataList.setAdapter(new MenuListAdapter<>(list));

        dataList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), dataList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Fragment fragment;
                // Positions follow the order the rows were added above: 0 KingOfSat, 1 LyngSat, 2
                // FlySat. Reordering the rows means reordering these cases. Any other position
                // returns without replacing anything.
                switch (position) {
                    case 0:
                        fragment = new KingOfSatUpdateList();
                        break;
                    case 1:
                        fragment = new LyngSatUpdateList();
                        break;
                    case 2:
                        fragment = new FlySatUpdateList();
                        break;
                    default:
                        return;
                }
                // The parent's manager is used, so the update list replaces this whole fragment in
                // main_frame rather than nesting inside it.
                callMethod.sfm.replaceFragment(getFragmentManager(), R.id.main_frame, fragment);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        // ExLinksSettings is a framework PreferenceFragment, so the activity's framework manager
        // holds it, in a frame of this view; onDestroyView takes it out again.
        FrameLayout settingsFrame = new FrameLayout(getContext());
        // The frame is not in the layout XML. It needs an id because the transaction below finds
        // its container by id.
        settingsFrame.setId(View.generateViewId());
        LinearLayout parent = view.findViewById(R.id.parent);
        // Added after the existing children of parent, so the pane appears below the list.
        parent.addView(settingsFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        exLinksSettings = new ExLinksSettings();
        // commit is asynchronous, so the pane appears once the transaction runs.
        getActivity().getFragmentManager().beginTransaction().replace(settingsFrame.getId(), exLinksSettings).commit();

        FabButtonFragment fragment = new FabButtonFragment().newInstance(5, "undo");
        callMethod.sfm.replaceFragment(getChildFragmentManager(), R.id.back_frame, fragment);
    }

    @Override
    public void onDestroyView() {
        // When the activity is finishing, its fragments go with it, so the removal is skipped.
        // commitAllowingStateLoss lets the removal run even after the activity's state has been
        // saved.
        if (exLinksSettings != null && !getActivity().isFinishing()) {
            getActivity().getFragmentManager().beginTransaction().remove(exLinksSettings).commitAllowingStateLoss();
        }
        super.onDestroyView();
    }
}
