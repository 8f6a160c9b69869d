/*
 * Fragment screen that starts the new-channel check. The user picks radio or TV and a text
 * encoding, and the button hands these to callMethod.em in mode 0. Initialize binds the views,
 * preselects UTF-8 and TV, sets the button and prompt texts, runs the storage and folder check and
 * logs the stage to Firebase Analytics. dataLoadInToolbox then attaches the click handler, which
 * reads the selections again on every tap.
 */
package com.mg.eutelsatfrequencylist.Ayarlar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.ConstVariable;
import com.mg.eutelsatfrequencylist.R;

public class NewChannelControl extends Fragment {

    private RadioButton rbRadioUpdate, rbTVUpdate, rbUTF8, rbWindows1252;
    private TextView tvFileName, tvList;
    private Button bMakeParse;

    private CallMethod callMethod = new CallMethod();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.online_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Initialize(view);
        dataLoadInToolbox();
    }

    private void dataLoadInToolbox() {


        bMakeParse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty strings mean "nothing selected". Only urlPath is tested later, so an empty
                // textcode would be passed on unchanged.
                String urlPath = "";
                String listType = "";
                String fileNameSave = "";
                String textcode = "";

                if (rbRadioUpdate.isChecked()) {
                    urlPath = ConstVariable.mRadioHtml;
                    listType = ConstVariable.mRadio;
                    fileNameSave = ConstVariable.mEutelsatCtrlRadioCsv;
                }
                // Checked after the radio branch, so if both buttons report checked the TV values
                // win. Windows-1252 likewise wins over UTF-8 below.
                if (rbTVUpdate.isChecked()) {
                    urlPath = ConstVariable.mTvHtml;
                    listType = ConstVariable.mTV;
                    fileNameSave = ConstVariable.mEutelsatCtrlTvCsv;
                }
                if (rbUTF8.isChecked()) {
                    textcode = ConstVariable.mUTF8;
                }
                if (rbWindows1252.isChecked()) {
                    textcode = ConstVariable.mWindows1252;
                }


                if (!urlPath.equals("")) {
                    // urlPath is checked with isFileExists before anything is deleted, so a
                    // missing source leaves the previous result file in place.
                    if (callMethod.isFileExists(getContext(), urlPath)) {
                        // Clears the earlier result file for the chosen type before the mode-0
                        // call.
                        callMethod.isFileDelete(getContext(), fileNameSave);
                        // Parameter order is source path, encoding, list type.
                        String[] mParameter = {urlPath, textcode, listType};
                        callMethod.em.textViewOnlineAskButton(0, tvList, mParameter, getContext(), getString(R.string.adc_long_process), getString(R.string.adc_warning));
                    } else {
                        callMethod.sam.webviewOneButton(getContext(), urlPath,
                                getString(R.string.adc_check_it));
                    }

                } else {
                    // Reached only when neither type button is checked; it prompts for a radio or
                    // TV choice.
                    String mMessage = getString(R.string.adc_please_select) + ":\n "
                            + getString(R.string.c_radio_channel) + "/" + getString(R.string.c_tv_channel);
                    String mAction = getString(R.string.action_warning);
                    callMethod.sam.webviewOneButton(getContext(), mMessage, mAction);
                }

            }
        });

    }

    private void Initialize(View view) {


        rbRadioUpdate = view.findViewById(R.id.rbRadioUpdate);
        rbTVUpdate = view.findViewById(R.id.rbTvUpdate);
        rbUTF8 = view.findViewById(R.id.rbUTF8);
        rbWindows1252 = view.findViewById(R.id.rbWindows1252);
        tvFileName = view.findViewById(R.id.tvFileName);
        tvList = view.findViewById(R.id.tvList);
        bMakeParse = view.findViewById(R.id.bMakeParse);

        // With these defaults, a first tap goes straight to the TV and UTF-8 path.
        rbUTF8.setChecked(true);
        rbTVUpdate.setChecked(true);
        bMakeParse.setText(getString(R.string.c_check_new_ch));
        tvFileName.setText(getString(R.string.adc_please_select));


        callMethod.isMemoryControlAndFolderControlOrCreate(getContext());
        // Logs this screen as stage two; NewChannelDetailsParse logs stage three.
        callMethod.sfm.sendFirebaseAnalytics(getContext(), "NewChannelControl", "stage", "two");

    }


}
