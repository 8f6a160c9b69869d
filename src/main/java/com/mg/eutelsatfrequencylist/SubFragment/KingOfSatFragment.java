/*
 * Builds a KingOfSat menu with a news row, an all-satellites row and one row per satellite name
 * taken from the shared frequency table. Initialize runs first to bind the list, add the back
 * button and run the CSV readers, and then dataLoadInToolbox fills the rows. The news row swaps
 * this fragment for KingOfSatPosNewsFragment in the activity's main frame. Every other row filters
 * MoveData.channelTable and opens KingOfSatActivity, passing the channels through the static
 * MoveData.mKingOfSatModulList field and the titles and type in the extras.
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

import com.mg.eutelsatfrequencylist.Activity.KingOfSatActivity;
import com.mg.eutelsatfrequencylist.ChildFragment.FabButtonFragment;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CsvParse;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MenuListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.RecyclerItemClickListener;
import com.mg.eutelsatfrequencylist.Moduller.KingOfSatModul;
import com.mg.eutelsatfrequencylist.Moduller.ListModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;
import java.util.List;

public class KingOfSatFragment extends Fragment {
    private RecyclerView dataList;

    private CallMethod callMethod = new CallMethod();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.data_list_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Initialize(view);
        // This must follow Initialize, because dataList is assigned there and csvParse runs there
        // before MoveData.freqTable is read here.
        dataLoadInToolbox();
    }

    private void dataLoadInToolbox() {
        String news_title, all_title;

        news_title = getString(R.string.action_change_news);
        all_title = getString(R.string.all)+" "+getString(R.string.satellites);

        List<ListModul> listModulListAsList = new ArrayList<>();
        listModulListAsList.add(new ListModul().menu(news_title, R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu(all_title, R.mipmap.upright));

        // Satellite names start at position 2, after the two fixed rows, so sat_name[position-2]
        // maps a tapped row back to its name. "/" is passed here as the separator argument.
        String[] sat_name = callMethod.km.getAllCol(MoveData.freqTable, getString(R.string.cm_Satellite), "/");

        for (String name: sat_name){
            listModulListAsList.add(new ListModul().menu(name, R.mipmap.upright));
        }

        MenuListAdapter<ListModul> adapterAdd = new MenuListAdapter<>(listModulListAsList);
        dataList.setAdapter(adapterAdd);

        dataList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), dataList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                if(position==0){
                    send_data();
                }else if(position==1){
                    // Only the activity title gets the "KingOfSat - " prefix; the other two titles
                    // stay plain. Type 0 marks the full, unfiltered channel table.
                    send_data((List<KingOfSatModul>) MoveData.channelTable, all_title, all_title, "KingOfSat - "+all_title, 0);
                }else{
                    // Rows after the first two are satellites; collect that satellite's frequency ids, then its channels
                    List<KingOfSatModul> new_data = new ArrayList<>();
                    ArrayList<Integer> freq_ids = new ArrayList<>();
                    for (KingOfSatModul frequency: (List<KingOfSatModul>) MoveData.freqTable){
                        // A frequency matches when its satellite value is a substring of the row
                        // name. Its freq id is added only once, so a satellite with several
                        // entries sharing an id still yields one id.
                        if(sat_name[position-2].contains(frequency.getSatellite())){
                            if(!freq_ids.contains(frequency.getFreqId())){
                                freq_ids.add(frequency.getFreqId());
                            }
                        }
                    }

                    // Channels are kept in table order, and a channel is included when its freq id
                    // belongs to any of the collected ids.
                    for (KingOfSatModul channel : (List<KingOfSatModul>) MoveData.channelTable){
                        if(freq_ids.contains(channel.getFreqId()))
                            new_data.add(channel);
                    }

                    send_data(new_data, sat_name[position-2], sat_name[position-2], "KingOfSat - "+sat_name[position-2], 1);
                }
            }

            @Override public void onLongItemClick(View view, int position) {}
        }));
    }

    private void send_data(List<KingOfSatModul> mKingOfSatModulList, String send_firebase_title, String send_message_title, String send_activity_title, int type){
        Intent intent = new Intent(getActivity(), KingOfSatActivity.class);
        Bundle bundle = new Bundle();

        // The list goes through a static field rather than the bundle, so it is shared by
        // reference and replaced on every tap. The four extras keys must stay in step with the
        // activity that reads them.
        MoveData.mKingOfSatModulList = mKingOfSatModulList;
        bundle.putString("sendFirebaseTitle", send_firebase_title);
        bundle.putString("sendMessageTitle", send_message_title);
        bundle.putString("activityTitle", send_activity_title);
        bundle.putInt("type", type);
        intent.putExtras(bundle);

        startActivity(intent);

        callMethod.interstitialAd(getActivity());
    }

    /**
     * Unlike the other row handlers, this one starts no activity and shows no ad. It retitles the
     * shared action bar and replaces the content of main_frame through the parent fragment
     * manager, so this whole menu is swapped out.
     */
    private void send_data(){
        MoveData.actionBar.setTitle(getString(R.string.action_change_news));

        Fragment main_fragment = new KingOfSatPosNewsFragment();
        callMethod.sfm.replaceFragment(getFragmentManager(),R.id.main_frame, main_fragment);
    }

    private void Initialize(View view){
        dataList = view.findViewById(R.id.datalist);

        callMethod.InitRecylerView(dataList, getContext());

        Fragment fab_fragment = new FabButtonFragment<>().newInstance(9, "undo");
        callMethod.sfm.replaceFragment(getChildFragmentManager(),R.id.back_frame, fab_fragment);


        // Called from onViewCreated on the UI thread, runOnUiThread runs csvParse immediately
        // rather than posting it.
        getActivity().runOnUiThread(this::csvParse);
    }

    private void csvParse(){
        CsvParse csvParse = new CsvParse();

        // Both readers get the same mode, 1 or 0, chosen by the version-memory flag, and
        // frequencies are always read before channels.
        if(MoveData.getVersionMemoryControl()){
            csvParse.kingOfSatReaderFreq(1, getContext());
            csvParse.kingOfSatReaderCh(1, getContext());
        }else{
            csvParse.kingOfSatReaderFreq(0, getContext());
            csvParse.kingOfSatReaderCh(0, getContext());
        }
    }
}
