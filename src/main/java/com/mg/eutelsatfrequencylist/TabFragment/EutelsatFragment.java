/*
 * Lists the Eutelsat channel tables as menu rows and opens EutelsatActivity for the tapped row.
 * Initialize prepares the list and reads the TV and radio CSV tables. dataLoadInToolbox then
 * builds one row for all channels plus one per satellite name found in MoveData.channel. The
 * chosen channels reach EutelsatActivity through the static MoveData.mEutelsatModulList, not
 * through the intent.
 */
package com.mg.eutelsatfrequencylist.TabFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.Activity.EutelsatActivity;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CsvParse;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MenuListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.RecyclerItemClickListener;
import com.mg.eutelsatfrequencylist.Moduller.EutelsatModul;
import com.mg.eutelsatfrequencylist.Moduller.ListModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * First tab: the Eutelsat TV and radio tables, all channels in one row and then one row per
 * satellite. A row opens EutelsatActivity with its channels.
 */
public class EutelsatFragment extends Fragment {
    private RecyclerView dataList;

    private CallMethod callMethod = new CallMethod();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.data_list_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialize sets dataList and does the CSV read, so it must run before dataLoadInToolbox.
        Initialize(view);
        dataLoadInToolbox();
    }

    private void dataLoadInToolbox() {
        String all_title = getString(R.string.all) + " " + getString(R.string.satellites);

        List<ListModul> listModulListAsList = new ArrayList<>();
        listModulListAsList.add(new ListModul().menu(all_title, R.mipmap.upright));

        // Row 0 is every channel; row n is sat_name[n - 1].
        String[] sat_name = callMethod.em.getAllCol(MoveData.channel, getString(R.string.cm_Satellite), ",");
        for (String name : sat_name) {
            listModulListAsList.add(new ListModul().menu(name, R.mipmap.upright));
        }

        dataList.setAdapter(new MenuListAdapter<>(listModulListAsList));
        dataList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), dataList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    // The full list is copied into a new ArrayList, so the receiving screen never
                    // holds MoveData.channel itself.
                    send_data(new ArrayList<>(MoveData.channel), all_title, 0);
                } else {
                    List<EutelsatModul> new_data = new ArrayList<>();
                    for (EutelsatModul channel : MoveData.channel) {
                        // For example, with sat_name {"EUTELSAT 7B", "EUTELSAT 16A"}, tapping row
                        // 2 keeps the channels that selectedColumn matches to "EUTELSAT 16A" and
                        // sends them with type 1 and that name as the title.
                        if (callMethod.em.selectedColumn(channel.getSatellite(), sat_name[position - 1])) {
                            new_data.add(channel);
                        }
                    }
                    send_data(new_data, sat_name[position - 1], 1);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    /**
     * The list goes through a static field while the type (0 for all, 1 for one satellite) and the
     * title go in the bundle as "mType" and "mSat". The interstitial ad is requested after the
     * activity is started.
     */
    private void send_data(List<EutelsatModul> list, String sat, int type) {
        MoveData.mEutelsatModulList = list;
        Intent intent = new Intent(getActivity(), EutelsatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mType", type);
        bundle.putString("mSat", sat);
        intent.putExtras(bundle);
        startActivity(intent);
        callMethod.interstitialAd(getActivity());
    }

    private void Initialize(View view) {
        dataList = view.findViewById(R.id.datalist);
        callMethod.InitRecylerView(dataList, getContext());
        // The first argument is 1 when MoveData.getVersionMemoryControl() is true and 0 otherwise.
        new CsvParse().readTvAndRadio(MoveData.getVersionMemoryControl() ? 1 : 0, getContext());
    }
}
