/*
 * Builds a FlySat menu in a RecyclerView with a news row, an all-satellites row and one row per
 * satellite name read from the shared frequency table. On view creation, Initialize binds the
 * list, adds the back button and runs the CSV readers, and then dataLoadInToolbox builds the rows
 * and wires up taps. A tap either opens the news activity or narrows MoveData.channelTable to one
 * satellite's channels. Those channels go to FlySatActivity through the static
 * MoveData.mFlySatModulList field, and the titles and a type flag go in the Intent extras.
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

import com.mg.eutelsatfrequencylist.Activity.FlySatActivity;
import com.mg.eutelsatfrequencylist.Activity.FlySatNewsActivity;
import com.mg.eutelsatfrequencylist.ChildFragment.FabButtonFragment;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CsvParse;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MenuListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.RecyclerItemClickListener;
import com.mg.eutelsatfrequencylist.Moduller.FlySatModul;
import com.mg.eutelsatfrequencylist.Moduller.ListModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;
import java.util.List;

public class FlySatFragment extends Fragment {
    private RecyclerView dataList;

    private CallMethod callMethod = new CallMethod();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.data_list_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: Initialize binds dataList and runs csvParse, and only then does
        // dataLoadInToolbox set the adapter and read MoveData.freqTable.
        Initialize(view);
        dataLoadInToolbox();
    }

    private void dataLoadInToolbox() {
        String news_title, all_title;

        news_title = getString(R.string.action_change_news);
        all_title = getString(R.string.all)+" "+getString(R.string.satellites);

        List<ListModul> listModulListAsList = new ArrayList<>();
        listModulListAsList.add(new ListModul().menu(news_title, R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu(all_title, R.mipmap.upright));

        // Row positions are fixed: 0 is news, 1 is all satellites, and sat_name[i] sits at
        // position i + 2, which is why the click handler reads sat_name[position-2]. FlySat passes
        // "," here, while the other providers pass "/".
        String[] sat_name = callMethod.fm.getAllCol(MoveData.freqTable, getString(R.string.cm_Satellite), ",");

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
                    // Type 0 marks the unfiltered list: the whole shared channel table is passed
                    // as it is, with the same text for all three titles.
                    send_data((List<FlySatModul>) MoveData.channelTable, all_title, all_title, all_title, 0);
                }else{
                    // Rows after the first two are satellites; collect that satellite's frequency ids, then its channels
                    List<FlySatModul> new_data = new ArrayList<>();
                    ArrayList<Integer> freq_ids = new ArrayList<>();
                    for (FlySatModul frequency: (List<FlySatModul>) MoveData.freqTable){
                        // The match is by substring, so a frequency belongs to the row when its
                        // satellite value appears anywhere in the row's name; tapping position 4,
                        // for example, tests against sat_name[2]. The inner check keeps each freq
                        // id once, and because ArrayList.contains is a linear scan, both loops
                        // cost table size times id count.
                        if(sat_name[position-2].contains(frequency.getSatellite())){
                            if(!freq_ids.contains(frequency.getFreqId())){
                                freq_ids.add(frequency.getFreqId());
                            }
                        }
                    }

                    for (FlySatModul channel : (List<FlySatModul>) MoveData.channelTable){
                        if(freq_ids.contains(channel.getFreqId()))
                            new_data.add(channel);
                    }

                    // Type 1 marks a single-satellite list, and an empty new_data is still sent
                    // when no ids matched.
                    send_data(new_data, sat_name[position-2], sat_name[position-2], sat_name[position-2], 1);
                }
            }

            @Override public void onLongItemClick(View view, int position) {}
        }));
    }

    private void send_data(){
        Intent intent = new Intent(getActivity(), FlySatNewsActivity.class);
        startActivity(intent);

        callMethod.interstitialAd(getActivity());
    }

    private void send_data(List<FlySatModul> mFlySatModulList, String send_firebase_title, String send_message_title, String send_activity_title, int type){
        Intent intent = new Intent(getActivity(), FlySatActivity.class);
        Bundle bundle = new Bundle();

        // The channel list is handed over by reference through a static field instead of the
        // Intent, and each tap overwrites it. The extras carry only strings and the type, and
        // their keys must match what the receiving activity reads.
        MoveData.mFlySatModulList = mFlySatModulList;

        bundle.putString("sendFirebaseTitle", send_firebase_title);
        bundle.putString("sendMessageTitle", send_message_title);
        bundle.putString("activityTitle", send_activity_title);
        bundle.putInt("type", type);
        intent.putExtras(bundle);

        startActivity(intent);

        callMethod.interstitialAd(getActivity());
    }

    private void Initialize(View view){
        dataList = view.findViewById(R.id.datalist);

        callMethod.InitRecylerView(dataList, getContext());

        Fragment fab_fragment = new FabButtonFragment<>().newInstance(9, "undo");
        callMethod.sfm.replaceFragment(getChildFragmentManager(),R.id.back_frame, fab_fragment);


        // onViewCreated runs on the UI thread, where runOnUiThread runs the action at once, so
        // csvParse finishes before dataLoadInToolbox starts.
        getActivity().runOnUiThread(this::csvParse);
    }

    private void csvParse(){
        CsvParse csvParse = new CsvParse();

        // MoveData.getVersionMemoryControl picks mode 1 or 0 for both readers, and the frequency
        // reader always runs before the channel reader.
        if(MoveData.getVersionMemoryControl()){
            csvParse.flySatReaderFreq(1, getContext());
            csvParse.flySatReaderCh(1, getContext());
        }else{
            csvParse.flySatReaderFreq(0, getContext());
            csvParse.flySatReaderCh(0, getContext());
        }
    }
}
