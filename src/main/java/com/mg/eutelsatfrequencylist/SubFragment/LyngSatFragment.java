/*
 * Builds a LyngSat menu with a news row, an all-satellites row and one row per satellite name read
 * from the shared frequency table. Initialize binds the list, adds the back button and runs the
 * CSV readers before dataLoadInToolbox builds the rows. The news row opens LyngSatNewsActivity and
 * then shows an interstitial ad. The other rows filter MoveData.channelTable, store the result in
 * the static MoveData.mLygnSatModulList field and open LyngSatActivity with the titles and type in
 * the extras, without an ad.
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

import com.mg.eutelsatfrequencylist.Activity.LyngSatActivity;
import com.mg.eutelsatfrequencylist.Activity.LyngSatNewsActivity;
import com.mg.eutelsatfrequencylist.ChildFragment.FabButtonFragment;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CsvParse;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MenuListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.RecyclerItemClickListener;
import com.mg.eutelsatfrequencylist.Moduller.ListModul;
import com.mg.eutelsatfrequencylist.Moduller.LyngSatModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;
import java.util.List;

public class LyngSatFragment extends Fragment {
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
        // This runs after Initialize so that dataList exists and csvParse has already run before
        // MoveData.freqTable is read.
        dataLoadInToolbox();
    }

    private void dataLoadInToolbox() {
        String news_title, all_title;

        news_title = getString(R.string.action_change_news);
        all_title = getString(R.string.all)+" "+getString(R.string.satellites);

        List<ListModul> listModulListAsList = new ArrayList<>();
        listModulListAsList.add(new ListModul().menu(news_title, R.mipmap.upright));
        listModulListAsList.add(new ListModul().menu(all_title, R.mipmap.upright));

        // The two fixed rows come first, so sat_name[i] appears at position i + 2. "/" is the
        // separator argument here, the same as KingOfSat and different from FlySat's ",".
        String[] sat_name = callMethod.lm.getAllCol(MoveData.freqTable, getString(R.string.cm_Satellite), "/");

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
                    // Type 0 sends the whole shared channel table unfiltered, with the same text
                    // for all three titles.
                    send_data((List<LyngSatModul>) MoveData.channelTable, all_title, all_title, all_title, 0);
                }else{
                    // Rows after the first two are satellites; collect that satellite's frequency ids, then its channels
                    List<LyngSatModul> new_data = new ArrayList<>();
                    ArrayList<Integer> freq_ids = new ArrayList<>();
                    for (LyngSatModul frequency: (List<LyngSatModul>) MoveData.freqTable){
                        // The check is a substring test of the frequency's satellite value against
                        // the tapped name, for example sat_name[0] for position 2. The freq_ids
                        // check stops one id from being stored twice.
                        if(sat_name[position-2].contains(frequency.getSatellite())){
                            if(!freq_ids.contains(frequency.getFreqId())){
                                freq_ids.add(frequency.getFreqId());
                            }
                        }
                    }

                    // One pass over the channel table keeps the channels whose freq id was
                    // collected, in table order. If no id matched, an empty list is sent with type
                    // 1.
                    for (LyngSatModul channel : (List<LyngSatModul>) MoveData.channelTable){
                        if(freq_ids.contains(channel.getFreqId()))
                            new_data.add(channel);
                    }

                    send_data(new_data, sat_name[position-2], sat_name[position-2], sat_name[position-2], 1);
                }
            }

            @Override public void onLongItemClick(View view, int position) {}
        }));
    }

    private void send_data(){
        Intent intent = new Intent(getActivity(), LyngSatNewsActivity.class);
        startActivity(intent);

        // The ad call comes after startActivity, so opening the news screen does not wait on it.
        callMethod.interstitialAd(getActivity());
    }

    private void send_data(List<LyngSatModul> mLygnSatModulList, String send_firebase_title, String send_message_title, String send_activity_title, int type){
        Intent intent = new Intent(getActivity(), LyngSatActivity.class);
        Bundle bundle = new Bundle();

        // The list is handed over by reference through a static field and replaced on each tap.
        // The bundle holds only the three titles and the type, under keys the activity has to read
        // by the same names.
        MoveData.mLygnSatModulList = mLygnSatModulList;
        bundle.putString("sendFirebaseTitle", send_firebase_title);
        bundle.putString("sendMessageTitle", send_message_title);
        bundle.putString("activityTitle", send_activity_title);
        bundle.putInt("type", type);
        intent.putExtras(bundle);

        // No interstitial is requested on this path, unlike the news row.
        startActivity(intent);
    }

    private void Initialize(View view){
        dataList = view.findViewById(R.id.datalist);

        callMethod.InitRecylerView(dataList, getContext());

        Fragment fab_fragment = new FabButtonFragment<>().newInstance(9, "undo");
        callMethod.sfm.replaceFragment(getChildFragmentManager(),R.id.back_frame, fab_fragment);


        // onViewCreated is already on the UI thread, so runOnUiThread runs csvParse synchronously
        // here.
        getActivity().runOnUiThread(this::csvParse);
    }

    private void csvParse(){
        CsvParse csvParse = new CsvParse();

        // Both LyngSat readers receive the same mode, picked by the version-memory flag, and
        // frequencies are read before channels.
        if(MoveData.getVersionMemoryControl()){
            csvParse.lyngSatReaderFreq(1, getContext());
            csvParse.lyngSatReaderCh(1, getContext());
        }else{
            csvParse.lyngSatReaderFreq(0, getContext());
            csvParse.lyngSatReaderCh(0, getContext());
        }
    }
}
