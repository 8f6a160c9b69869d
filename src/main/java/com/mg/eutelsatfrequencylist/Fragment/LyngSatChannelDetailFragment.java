/*
 * Shows one tab of a LyngSat channel's detail, chosen by the tab index stored in the fragment's
 * arguments. newInstance packs the channel list and the index, onCreate unpacks them, onCreateView
 * picks a layout for the index, and onViewCreated fills that layout. Tabs 0, 1 and 3 write
 * label/value lines built by row into a WebView. Tab 2 lists the channel's neighbours and sends
 * taps through onItemClick. The banner AdView exists only on tabs 0 and 1, and it is paused,
 * resumed and destroyed along with the fragment.
 */
package com.mg.eutelsatfrequencylist.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.mg.eutelsatfrequencylist.ChildFragment.FabButtonFragment;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.DataListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.DownloadImageTask;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Moduller.LyngSatModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the LyngSat channel detail: 0 general, 1 technical with the beam map, 2 the other
 * channels of the same frequency, 3 external links (only when isLyngsatExLinks()).
 */
public class LyngSatChannelDetailFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Tab index read from "kdiLoad" in onCreate; it picks both the layout and the content.
     */
    private int mPosition;

    /**
     * Only element 0 is ever read, so the list must hold at least one channel.
     */
    private ArrayList<LyngSatModul> channelDetailList;
    /**
     * Built only on tab 2 and read by onItemClick, which only tab 2's adapter calls.
     */
    private List<LyngSatModul> txpList;

    private CallMethod callMethod = new CallMethod();
    /**
     * Stays null on tabs 2 and 3, which is why every lifecycle use checks for null first.
     */
    private AdView mAdView;

    /**
     * This is an instance method that returns a new fragment, so the receiver's own arguments stay
     * untouched. onCreate needs these two keys, so this fragment must be created through here.
     */
    public Fragment newInstance(ArrayList<LyngSatModul> channelDetailList, int position) {
        LyngSatChannelDetailFragment fragment = new LyngSatChannelDetailFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("kdiArray", channelDetailList);
        args.putInt("kdiLoad", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only non-null when newInstance set the arguments.
        mPosition = getArguments().getInt("kdiLoad");
        channelDetailList = getArguments().getParcelableArrayList("kdiArray");
    }

    /**
     * Tab 1 has its own layout (a WebView plus the beam map view) and tab 2 has a list. Tab 0, tab
     * 3 and any other index fall to the plain WebView layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        switch (mPosition) {
            case 1:
                return inflater.inflate(R.layout.lyngsat_technical_layout, container, false);
            case 2:
                return inflater.inflate(R.layout.data_list_view, container, false);
            default:
                return inflater.inflate(R.layout.webview_layout, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every tab reads its fields from this first entry, and on tab 2 it is the channel whose
        // neighbours are listed.
        LyngSatModul channel = channelDetailList.get(0);
        // Parcel yalnizca kanal alanlarini tasir; frekans alanlari frekans tablosundan okunur
        LyngSatModul freq = callMethod.lm.getFreq(channel);
        // Indices into these title arrays pick each label, for example ch[3] labels the channel
        // name and fr[17] labels the beam link, so row order on screen follows these calls and not
        // the array order.
        String[] ch = MoveData.csvTitleCh;
        String[] fr = MoveData.csvTitleFreq;
        String text;

        // An index outside 0 to 3 fills nothing, but it still reaches the analytics call below.
        switch (mPosition) {
            case 0:
                text = row(ch[3], channel.getChannelName()) + row(ch[2], channel.getChNo())
                        + row(ch[4], channel.getServiceType()) + row(ch[5], channel.getPackage())
                        + row(ch[6], channel.getProvider()) + row(ch[7], channel.getResolution())
                        + row(ch[8], channel.getEncryption()) + row(ch[12], channel.getType())
                        + row(ch[14], channel.getDate());
                // The row strings are already HTML-escaped, so only the markup added by row
                // reaches the WebView as HTML.
                callMethod.sfm.writeAdvancedData(view.findViewById(R.id.c_webview), text);
                mAdView = callMethod.sfm.setBannerAd(view, getActivity());
                break;

            case 1:
                // Frequency-level fields come first, taken from freq, and the channel's own stream
                // ids follow them.
                text = row(fr[6], freq.getSatellite()) + row(fr[7], freq.getOrbitalPosition())
                        + row(fr[8], freq.getBeam()) + row(fr[1], freq.getTXP())
                        + row(fr[2], freq.getFrequency()) + row(fr[3], freq.getPolarization())
                        + row(fr[4], freq.getSymbolRate()) + row(fr[5], freq.getFEC())
                        + row(fr[10], freq.getSystem()) + row(fr[11], freq.getModulation())
                        + row(fr[9], freq.getdBW()) + row(fr[12], freq.getOnId())
                        + row(fr[13], freq.getTid()) + row(fr[14], freq.getCN_Lock())
                        + row(fr[15], freq.getSource()) + row(fr[16], freq.getDate())
                        + row(ch[9], channel.getSid()) + row(ch[10], channel.getV_pid())
                        + row(ch[11], channel.getApid_lang()) + row(ch[13], channel.getType2())
                        + row(ch[20], channel.getTeletext());
                callMethod.sfm.writeAdvancedData(view.findViewById(R.id.c_webview), text);
                // Huzme haritasi; indirilemezse no_map gosterilir
                new DownloadImageTask(view.findViewById(R.id.beam_map)).execute(freq.getBeamLink());
                mAdView = callMethod.sfm.setBannerAd(view, getActivity());
                break;

            case 2:
                // Ayni frekanstaki diger kanallar; biri acilinca diger detay ekraninda acilir
                txpList = new ArrayList<>();
                // Each entry is cast to LyngSatModul, so the table must hold only that type or the
                // cast throws. Two conditions keep the same transponder but leave out the shown
                // channel itself: for freqId 5 and channelId 9, rows (5, 3) and (5, 12) are kept
                // while (5, 9) and (6, 3) are dropped.
                for (Object row : MoveData.channelTable) {
                    LyngSatModul other = (LyngSatModul) row;
                    if (other.getFreqId() == channel.getFreqId() && other.getChannelId() != channel.getChannelId()) {
                        txpList.add(other);
                    }
                }
                RecyclerView dataList = view.findViewById(R.id.datalist);
                callMethod.InitRecylerView(dataList, getContext());
                // Passing this as the listener is what routes taps on the rows to onItemClick.
                dataList.setAdapter(new DataListAdapter<>(txpList, "lyngsat", 1, this));
                break;

            case 3:
                text = row(ch[15], channel.getChLink()) + row(ch[16], channel.getPackageLink())
                        + row(ch[17], channel.getProviderLink()) + row(ch[18], channel.getFreeTvAndRadio())
                        + row(ch[19], channel.getStreamTvAndRadio()) + row(fr[17], freq.getBeamLink());
                callMethod.sfm.writeAdvancedData(view.findViewById(R.id.c_webview), text);
                FabButtonFragment fabButtonFragment = new FabButtonFragment().newInstance(88, "send");
                // Uses the child manager, so the FAB fragment lives and dies with this tab.
                callMethod.sfm.replaceFragment(getChildFragmentManager(), R.id.back_frame, fabButtonFragment);
                break;
        }
        // The event name carries the tab index, for example "LyngSatChannelDetailFragment_2".
        callMethod.sfm.sendFirebaseAnalytics(getContext(), "LyngSatChannelDetailFragment_" + mPosition, "Fragment",
                channel.getChannelName());
    }

    /**
     * Apostrophes are removed from the title before escaping, while the value is escaped as given.
     * String.valueOf turns a null value into the text "null". For example, row("Ch'No", "A&B")
     * gives the blue underlined label "ChNo", then ": A&amp;B<br/>".
     */
    private static String row(String title, String value) {
        return "<font face='verdana' color='#2196f3' ><b><u>" + TextUtils.htmlEncode(title.replace("'", ""))
                + "</u></b></font>: " + TextUtils.htmlEncode(String.valueOf(value)) + "<br/>";
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped index goes through DataListAdapter.itemPosition with the list size before it
        // is used as an index into txpList, and the channel found there opens in a new detail
        // screen.
        callMethod.lm.openChannelDetail(getActivity(), txpList.get(DataListAdapter.itemPosition(i, txpList.size())));
    }

    /**
     * The ad is paused before super.onPause, and onDestroy likewise destroys it before super.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // FAB 88 secili sekmenin linkini acar; geri donuldugunde bu ekranin kanal linki yeniden yazilir
        if (mPosition == 3) {
            // Runs on every resume and not only the first, so any value written while another
            // screen was in front is replaced.
            MoveData.link[3] = channelDetailList.get(0).getChLink();
        }
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
