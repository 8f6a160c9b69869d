/*
 * Shows a fixed list of sixteen Eutelsat orbital positions for KingOfSat news. Tapping a row opens
 * KingOfSatNewsActivity with the tapped row's index as the only extra and then requests an
 * interstitial ad. Unlike the other menus, it reads no CSV data and uses no shared MoveData
 * tables.
 */
package com.mg.eutelsatfrequencylist.SubFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.Activity.KingOfSatNewsActivity;
import com.mg.eutelsatfrequencylist.ChildFragment.FabButtonFragment;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MenuListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.RecyclerItemClickListener;
import com.mg.eutelsatfrequencylist.Moduller.ListModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;
import java.util.List;

public class KingOfSatPosNewsFragment extends Fragment {
    private RecyclerView dataList;

    private CallMethod callMethod = new CallMethod();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.data_list_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize must run first, because it assigns dataList, which dataLoadInToolbox then
        // fills.
        Initialize(view);
        dataLoadInToolbox();
    }

    private void dataLoadInToolbox() {
        List<ListModul> listModulListAsList = new ArrayList<>();
        // The row order is the contract with the news activity: each row's index is sent as-is.
        // Inserting, removing or reordering rows changes which orbital position every later index
        // refers to.
        listModulListAsList.add(new ListModul().menu("Eutelsat 12 West B - 12.5°W", R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu("Eutelsat 8 West B/D - 8.0°W", R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu("Eutelsat 7 West A - 7.0°W", R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu("Eutelsat 5 West A - 5.0°W", R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu("Eutelsat 3B - 3.0°E", R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu("Eutelsat 7 A/B - 7.0°E", R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu("Eutelsat 9B - 9.0°E", R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu("Eutelsat 10A - 10.0°E", R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu("Hotbird 13 B/C/E - 13.0°E", R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu("Eutelsat 16A - 16.0°E", R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu("Eutelsat 21B - 21.6°E", R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu("Eutelsat 25B - 25.5°E", R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu("Eutelsat 31A - 31.0°E", R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu("Eutelsat 33C - 33.0°E", R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu("Eutelsat 36 B/C - 36.0°E", R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu("Eutelsat 70B - 70.5°E", R.mipmap.upright));

        MenuListAdapter<ListModul> adapterAdd = new MenuListAdapter<>(listModulListAsList);
        dataList.setAdapter(adapterAdd);

        dataList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), dataList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // Every row leads to the same handler, and the adapter position is passed on
                // unchanged.
                send_data(position);
            }

            @Override public void onLongItemClick(View view, int position) {}
        }));
    }

    private void send_data(int position){
        Intent intent = new Intent(getActivity(), KingOfSatNewsActivity.class);
        Bundle bundle = new Bundle();

        // mOrbital is the zero-based row index; tapping "Hotbird 13 B/C/E - 13.0°E", for example,
        // sends 8.
        bundle.putInt("mOrbital", position);
        intent.putExtras(bundle);

        startActivity(intent);

        // The ad is requested only after the news activity has been started.
        callMethod.interstitialAd(getActivity());
    }

    private void Initialize(View view){
        dataList = view.findViewById(R.id.datalist);

        callMethod.InitRecylerView(dataList, getContext());

        // The back button here is built with 3 instead of the 9 used by the provider menus.
        Fragment fab_fragment = new FabButtonFragment<>().newInstance(3, "undo");
        // The back button goes through getFragmentManager(), the manager that placed this
        // fragment, and not the child manager used by the other menus.
        callMethod.sfm.replaceFragment(getFragmentManager(),R.id.back_frame, fab_fragment);
    }
}
