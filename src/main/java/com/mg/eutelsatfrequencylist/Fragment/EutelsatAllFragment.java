/*
 * Shows a list of channels in a RecyclerView, reacts to taps with an HTML info dialog, and handles
 * the options menu for refresh, search, sending the list and sending a message. The tab index
 * passed at creation also serves as the slot in SpecialFragmentMethods' shared query flags. That
 * flag decides whether the full list from newInstance or the search-result list
 * MoveData.temp_channel_tv is shown, opened on tap and sent. Searching clears the flag and refresh
 * sets it again. Start and stop are each logged as analytics events.
 */
package com.mg.eutelsatfrequencylist.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.DataListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Moduller.EutelsatModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.List;

/**
 * The fragment passes itself as this to DataListAdapter and to the search setup, which report row
 * taps back through onItemClick.
 */
public class EutelsatAllFragment extends Fragment implements AdapterView.OnItemClickListener {

    private String mListType;
    private int mKanalTypeIndex;
    private String mTabType;
    private String mSat;
    /**
     * Static and never put into the Bundle, so every instance sees the list from the most recent
     * newInstance call, and it lasts only as long as the process.
     */
    private static List<EutelsatModul> mList;
    private int mType;
    private RecyclerView dataList;

    private CallMethod callMethod = new CallMethod();


    /**
     * This is an instance method, so any instance can build a new fragment; for "3Tabs",
     * mKanalTypeIndex must be 0..2 because it indexes the shared query flags.
     */
    public Fragment newInstance(int mKanalTypeIndex, String mListType, String mTabType, String sat, List<EutelsatModul> channelList, int type) {
        Fragment fragment = new  EutelsatAllFragment();
        Bundle args = new Bundle();
        args.putInt("KanalType", mKanalTypeIndex);
        args.putString("ListType", mListType);
        args.putString("mTabType", mTabType);
        args.putString("mSat", sat);
        args.putInt("mType", type);
        mList = channelList;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mKanalTypeIndex = getArguments().getInt("KanalType");
        }else{
            mKanalTypeIndex = 0;
        }
        mListType = getArguments().getString("ListType");
        mTabType = getArguments().getString("mTabType");
        mSat = getArguments().getString("mSat");
        mType = getArguments().getInt("mType");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.data_list_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Initialize(view);
        dataLoadInToolbox();
    }

    /**
     * setHasOptionsMenu(true) is what routes the refresh, tpList, search and Send items to
     * onOptionsItemSelected.
     */
    private void Initialize(View view) {
        setHasOptionsMenu(true);
        dataList = view.findViewById(R.id.datalist);
        callMethod.InitRecylerView(dataList,getContext());
        LinearLayout linearLayout = view.findViewById(R.id.parent);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.gray));
    }

    /**
     * Builds a new adapter on every call, replacing the old one; a true query flag shows mList,
     * and a false one shows the search results in MoveData.temp_channel_tv.
     */
    private void dataLoadInToolbox() {
        DataListAdapter adapter;
        if (callMethod.sfm.iGetQuery(mKanalTypeIndex, mTabType)) {
            adapter = new DataListAdapter(mList, mListType, mType, this);
        } else {
            adapter = new DataListAdapter(MoveData.temp_channel_tv, mListType, mType, this);
        }
        dataList.setAdapter(adapter);

    }


    /**
     * Builds ten label/value lines: each label is csvTitle[0..9] with single quotes removed, and
     * each value comes from the channel; the position is mapped through
     * DataListAdapter.itemPosition together with the list size.
     */
    private void Set_Dialog_Channel_Info(List<EutelsatModul> mChannel, int position) {
        try {
            String[] title = MoveData.csvTitle;

            EutelsatModul channelInfo  = mChannel.get(DataListAdapter.itemPosition(position, mChannel.size()));
            String text = "<font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[0].replace("'","")) + "</u></b></font>: "+ htmlText(channelInfo.getChannelName())
                    + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[1].replace("'","")) + "</u></b></font>: "+ htmlText(channelInfo.getPackage())
                    + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[2].replace("'","")) + "</u></b></font>: "+ htmlText(channelInfo.getServiceType())
                    + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[3].replace("'","")) + "</u></b></font>: "+ htmlText(channelInfo.getEncryption())
                    + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[4].replace("'","")) + "</u></b></font>: "+ htmlText(channelInfo.getLanguage())
                    + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[5].replace("'","")) + "</u></b></font>: "+ htmlText(channelInfo.getTheme())
                    + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[6].replace("'","")) + "</u></b></font>: "+ htmlText(channelInfo.getFormat())
                    + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[7].replace("'","")) + "</u></b></font>: "+ htmlText(channelInfo.getAnalogueDigital())
                    + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[8].replace("'","")) + "</u></b></font>: "+ htmlText(channelInfo.getDiffusionTime())
                    + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[9].replace("'","")) + "</u></b></font>: "+ htmlText(channelInfo.getSatellite()) + "<br/>";


            callMethod.em.webviewThreeCustomDialog(getContext(), getActivity(), text, getResources().getString(R.string.adc_channel_info), channelInfo);
        } catch (Exception e) {
            e.printStackTrace();
            callMethod.sam.showSnackBarMessage(getView(), getString(R.string.send_select_app_error));
            dataLoadInToolbox();
        }
    }

    /**
     * String.valueOf turns null into the text "null", so a missing field shows as that word
     * instead of throwing; "A&B" is encoded as "A&amp;B" so that it displays literally.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.refresh:
                // Setting the flag back to true makes the reload show the full list again after a
                // search.
                callMethod.sfm.iSetQuery(mKanalTypeIndex, true, mTabType);
                dataLoadInToolbox();
                break;

            case R.id.tpList:
                // Sends whichever list is currently shown, chosen by the same flag as
                // dataLoadInToolbox, then shows an interstitial ad.
                if (callMethod.sfm.iGetQuery(mKanalTypeIndex, mTabType)) {
                    callMethod.em.dataSendActivity(mList, getActivity(), mSat , getContext());
                } else {
                    callMethod.em.dataSendActivity(MoveData.temp_channel_tv, getActivity(), mSat , getContext());
                }
                callMethod.interstitialAd(getActivity());
                break;

            case R.id.action_search2:
                SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
                // The search setup receives the full mList as its source, whatever list is
                // currently displayed.
                callMethod.searchChannel(searchView, dataList, mList, getContext(), mListType, 0,mType, this);

                // Clearing the flag makes later reloads, taps and tpList sends use
                // MoveData.temp_channel_tv.
                callMethod.sfm.iSetQuery(mKanalTypeIndex, false, mTabType);
                break;

            case R.id.Send:
                callMethod.SendMessageActivity(getActivity(),0);
                break;
            default:
                break;

        }

        // Returning false lets the normal menu handling go on to other handlers, even for items
        // handled here.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs an event named EutelsatAllFragment with fragement=start; onStop logs the same pair
        // with stop.
        callMethod.sfm.sendFirebaseAnalytics(getContext(), "EutelsatAllFragment", "fragement", "start");
    }

    @Override
    public void onStop() {
        super.onStop();
        callMethod.sfm.sendFirebaseAnalytics(getContext(), "EutelsatAllFragment", "fragement", "stop");
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only channel rows report a tap; Set_Dialog_Channel_Info maps the row to its channel.
        if (callMethod.sfm.iGetQuery(mKanalTypeIndex, mTabType)) {
            Set_Dialog_Channel_Info(mList, i);
        } else {
            Set_Dialog_Channel_Info(MoveData.temp_channel_tv, i);
        }
    }
}
