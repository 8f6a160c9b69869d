/*
 * Shows one detail page for a single channel, chosen by a position from 0 to 3: general info,
 * technical info, antenna sizes or coverage map. The channel is always element 0 of the parcelable
 * list in the arguments, and the row labels come from MoveData.csvTitle. Pages 0 to 2 build HTML
 * label/value lines, pass them to writeAdvancedData and create a banner ad held in mAdView. Page 3
 * loads the channel's image URL into the WebView and adds a floating-button child fragment, with
 * no banner. The lifecycle overrides pause, resume and destroy the banner when it exists, and each
 * page logs an analytics event.
 */
package com.mg.eutelsatfrequencylist.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.mg.eutelsatfrequencylist.ChildFragment.FabButtonFragment;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Moduller.EutelsatModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;

public class EutelsatChannelDetailsFragment extends Fragment {
    /**
     * The page index read from "kdiLoad"; only 0..3 inflate a view and fill a page.
     */
    private int mPosition;

    private ArrayList<EutelsatModul> channelDetailList;
    private WebView webview;

    private CallMethod callMethod = new CallMethod();
    private AdView mAdView;


    /**
     * The list travels as parcelables in the arguments, so it is rebuilt along with the fragment;
     * only element 0 is ever read.
     */
    public EutelsatChannelDetailsFragment newInstance(ArrayList<EutelsatModul> channelDetailList, int position) {
        EutelsatChannelDetailsFragment fragment = new EutelsatChannelDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("kdiArray", channelDetailList);
        args.putInt("kdiLoad", position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPosition = getArguments().getInt("kdiLoad");
        }else{
            mPosition = 0;
        }
        channelDetailList = getArguments().getParcelableArrayList("kdiArray");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Cases 0..3 fall through to the same inflate, and default only breaks; any other position
        // returns null, so the fragment has no view and onViewCreated is not called.
        View view = null;
        switch (mPosition) {
            case 0:
            case 1:
            case 2:
            case 3:
                view = inflater.inflate(R.layout.webview_layout, container, false);
            default:
                break;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Turns on the fragment's options menu before the page for mPosition is filled in.
        setHasOptionsMenu(true);
        switch (mPosition)
        {
            case 0:
                channel_general_info(view);
                break;

            case 1:
                channel_technical_info(view);
                break;

            case 2:
                channel_antenna_size(view);
                break;

            case 3:
                channel_coverage_map(view);
                break;
        }
    }



    private void channel_coverage_map(View view) {
        fabButton();
        EutelsatModul channelModul = channelDetailList.get(0);
        MoveData.link[0] = channelModul.getImage();
        webview = view.findViewById(R.id.c_webview);
        callMethod.sfm.writeAdvancedLink(webview, channelModul.getImage().replace("http://","https://"));
        callMethod.sfm.sendFirebaseAnalytics(getContext(), "EutelsatChannelDetailFragment" +
                        "_tecnical", "Fragment",
                channelModul.getImage());
    }

    /**
     * Puts FabButtonFragment into the child container R.id.back_frame, created with the arguments
     * 77 and "send" as given.
     */
    private void fabButton(){
        FabButtonFragment fabButtonFragment = new FabButtonFragment().newInstance(77, "send");
        callMethod.sfm.replaceFragment(getChildFragmentManager() ,R.id.back_frame, fabButtonFragment);
    }

    /**
     * Pairs csvTitle[15..21] with the seven dBW getters in order; csvTitle must hold at least 22
     * entries, or the index throws.
     */
    private void channel_antenna_size(View view) {
        webview = view.findViewById(R.id.c_webview);
        String[] title = MoveData.csvTitle;
        EutelsatModul channelModul = channelDetailList.get(0);

        String text =
                "<font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[15].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getdBW5349())
                        + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[16].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getdBW48())
                        + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[17].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getdBW47())
                        + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[18].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getdBW46())
                        + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[19].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getdBW44())
                        + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[20].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getdBW42())
                        + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[21].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getdBW40()) + "<br/>";

        callMethod.sfm.writeAdvancedData(webview, text);
        // Keeping the AdView in a field lets onPause, onResume and onDestroy reach it.
        mAdView = callMethod.sfm.setBannerAd(view,getActivity());
        callMethod.sfm.sendFirebaseAnalytics(getContext(), "EutelsatChannelDetailFragment" +
                        "_tecnical", "Fragment",
                channelModul.getdBW5349());
    }


    /**
     * Pairs csvTitle[9..14] with satellite, orbital position, beam, frequency, polarization and
     * symbol rate.
     */
    private void channel_technical_info(View view) {
        webview = view.findViewById(R.id.c_webview);
        String[] title = MoveData.csvTitle;
        EutelsatModul channelModul = channelDetailList.get(0);
        String text = "<font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[9].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getSatellite())
                + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[10].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getOrbitalPosition())
                + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[11].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getBeam())
                + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[12].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getFrequency())
                + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[13].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getPolarization())
                + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[14].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getSymbolRate());

        callMethod.sfm.writeAdvancedData(webview, text);
        mAdView = callMethod.sfm.setBannerAd(view,getActivity());
        callMethod.sfm.sendFirebaseAnalytics(getContext(), "EutelsatChannelDetailFragment" +
                        "_tecnical", "Fragment",
                channelModul.getSatellite());
    }

    /**
     * Pairs csvTitle[0..8] with the general fields; unlike the dialog in EutelsatAllFragment,
     * satellite is not on this page.
     */
    private void channel_general_info(View view) {
        webview = view.findViewById(R.id.c_webview);
        String[] title = MoveData.csvTitle;
        EutelsatModul channelModul = channelDetailList.get(0);

        String text = "<font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[0].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getChannelName())
                + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[1].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getPackage())
                + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[2].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getServiceType())
                + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[3].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getEncryption())
                + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[4].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getLanguage())
                + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[5].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getTheme())
                + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[6].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getFormat())
                + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[7].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getAnalogueDigital())
                + "<br/><font face='verdana' color='#2196f3' ><b><u>" + htmlText(title[8].replace("'","")) + "</u></b></font>: "+ htmlText(channelModul.getDiffusionTime()) + "<br/>";

        callMethod.sfm.writeAdvancedData(webview, text);
        mAdView = callMethod.sfm.setBannerAd(view,getActivity());
        callMethod.sfm.sendFirebaseAnalytics(getContext(), "EutelsatChannelDetailFragment" +
                        "_general", "Fragment",
                channelModul.getChannelName());

    }

    /**
     * Encodes values as in EutelsatAllFragment; a null value shows as "null".
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    @Override
    public void onPause() {
        // Pauses the banner before super.onPause(); on the map page mAdView is null, so nothing
        // happens.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the banner before the fragment itself is torn down, releasing its resources.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
