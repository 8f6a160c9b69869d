/*
 * Lets the user pick the radio or TV channel list and opens DownloadHtmlActivty for the chosen
 * file name, with an HTML help page shown in a WebView. Initialize must run before
 * dataLoadInToolbox, because it binds the radio buttons, web view and button that the click
 * handler and the help page use. The button passes ConstVariable.mRadioHtml or
 * ConstVariable.mTvHtml as the "filename" extra. When neither option is checked, it shows a
 * warning dialog instead.
 */
package com.mg.eutelsatfrequencylist.Ayarlar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mg.eutelsatfrequencylist.Activity.DownloadHtmlActivty;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.ConstVariable;
import com.mg.eutelsatfrequencylist.R;

public class DownloadHtml extends Fragment{

    /**
     * rgTextCode is bound only so that Initialize can hide it from this screen.
     */
    private RadioGroup rgTextCode;
    private RadioButton rbRadioUpdate, rbTVUpdate;
    private TextView tvFileName;
    private WebView webView;
    private Button bDownHtml;
    private CallMethod callMethod = new CallMethod();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.online_layout_2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Initialize(view);
        dataLoadInToolbox();
    }

    private void dataLoadInToolbox() {
        help();
        bDownHtml.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty mHtml marks that no option is checked. If both were checked, the TV
                // file would win because its check runs last.
                String mHtml ="";
                if(rbRadioUpdate.isChecked()){mHtml = ConstVariable.mRadioHtml;}
                if(rbTVUpdate.isChecked()){mHtml = ConstVariable.mTvHtml;}

                if(!mHtml.equals("")){
                    Intent intent = new Intent(getActivity(), DownloadHtmlActivty.class);
                    Bundle extras = new Bundle();
                    extras.putString("filename", mHtml);
                    intent.putExtras(extras);
                    startActivity(intent);
                    // Asks callMethod for an interstitial ad right after the download screen is
                    // launched.
                    callMethod.interstitialAd(getActivity());
                }else {
                    // The message names both choices, so the user sees what to pick before the
                    // button does anything.
                    String message = getString(R.string.adc_please_select)+":\n "
                            +getString(R.string.c_radio_channel) + "/" +getString(R.string.c_tv_channel);
                    String title = getString(R.string.action_warning);
                    callMethod.sam.webviewOneButton(getContext(),message,title);}
            }});
    }
    private void help(){
        callMethod.sfm.sendFirebaseAnalytics(getContext(),"OnlineUpdateStageFragment_one","stage","Start");
        // Builds the help page as inline HTML. The &uarr; arrows point up at the controls above
        // the web view, and the two images load from the app's assets at fixed pixel sizes.
        String aciklamaText = "<html><head></head><body>"
                + "<font face='verdana' color='blue'>"+getString(R.string.adc_select)+": </font>"+"<font face='verdana' color='black'>"
                +"TV / RADIO </font> &uarr; "+"<br/>"
                + "<font face='verdana' color='blue'>"+getString(R.string.click)+": </font>"+"<font face='verdana' color='black'>"
                +getString(R.string.button) +"</font> &uarr; "+"<br/>"
                +"<font face='verdana' color='red'>"+getString(R.string.onlineListNote1)+" </font>"
                +"<br/>"

                +"<font face='verdana' color='red'>"+getString(R.string.adc_select)+": </font>"
                +"<font face='verdana' color='black'>"+"TV / RADIO"+"</font>"
                +"<br/>"
                +"<img src='file:///android_asset/help_form.png' height='364' width='364'/>"
                +"<br/>"

                +"<font face='verdana' color='red'>"
                +getString(R.string.click)+": </font>"
                +"<font face='verdana' color='black'>"
                +getString(R.string.button)
                +"</font>"
                +"<br/>"
                +"<img src='file:///android_asset/downlist.png' height='533' width='300'/>"
                +"<br/>"

                +"</body></html>";

        // writeAdvancedData puts the markup into webView, which Initialize must already have
        // bound.
        callMethod.sfm.writeAdvancedData(webView,aciklamaText);
    }

    private void Initialize(View view) {
        rgTextCode = view.findViewById(R.id.rgTextCode);
        rbRadioUpdate = view.findViewById(R.id.rbRadioUpdate);
        rbTVUpdate = view.findViewById(R.id.rbTvUpdate);
        tvFileName = view.findViewById(R.id.tvFileName);
        webView = view.findViewById(R.id.c_webview);
        bDownHtml = view.findViewById(R.id.bMakeParse);

        rgTextCode.setVisibility(View.INVISIBLE);
        // GONE also frees the group's space, so the views below it move up.
        rgTextCode.setVisibility(View.GONE);
        bDownHtml.setText(R.string.c_down_list_ch);
        // This prompt stays until a choice is made; nothing in this fragment changes it later.
        tvFileName.setText(getString(R.string.adc_please_select));
        callMethod.isMemoryControlAndFolderControlOrCreate(getContext());

        callMethod.sfm.sendFirebaseAnalytics(getContext(),"DownloadHtml","stage","one");
    }

}
