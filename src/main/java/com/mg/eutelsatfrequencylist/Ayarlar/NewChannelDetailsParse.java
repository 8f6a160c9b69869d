/*
 * Fragment screen that runs the follow-up parse of a new-channel list. The user picks radio or TV,
 * and the button passes only the list type to callMethod.em in mode 1. Its inputs are the same
 * ConstVariable control CSVs that NewChannelControl clears before its mode-0 call, and its outputs
 * are the main Eutelsat TV or radio CSVs. Initialize hides the encoding group, since this step
 * sends no encoding, and dataLoadInToolbox wires the button.
 */
package com.mg.eutelsatfrequencylist.Ayarlar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.ConstVariable;
import com.mg.eutelsatfrequencylist.R;

public class NewChannelDetailsParse extends Fragment {

    private RadioButton rbRadioUpdate, rbTVUpdate;
    private RadioGroup rgTextCode;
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

                String inputPath = "";
                String outputPath = "";
                String listType = "";

                // Radio is tested second, so it wins if both buttons report checked.
                if (rbTVUpdate.isChecked()) {
                    inputPath = ConstVariable.mEutelsatCtrlTvCsv;
                    outputPath = ConstVariable.mEutelsatTVCsv;
                    listType = ConstVariable.mTV;
                }
                if (rbRadioUpdate.isChecked()) {
                    inputPath = ConstVariable.mEutelsatCtrlRadioCsv;
                    outputPath = ConstVariable.mEutelsatRadioCsv;
                    listType = ConstVariable.mRadio;
                }
                // Built before validation and carries only listType. The paths chosen above are
                // used just for the existence check and the delete.
                String[] mParameter = {listType};
                if (!inputPath.equals("")) {
                    // The old output is deleted only once the input is known to exist. A missing
                    // input shows its path and returns, leaving the output intact.
                    if (callMethod.isFileExists(getContext(), inputPath)) {
                        callMethod.isFileDelete(getContext(), outputPath);
                    } else {
                        callMethod.sam.webviewOneButton(getContext(), inputPath,
                                getString(R.string.adc_check_it));
                        return;
                    }

                } else {
                    String mMessage = getString(R.string.adc_please_select) + ":\n "
                            + getString(R.string.c_radio_channel) + "/" + getString(R.string.c_tv_channel);
                    String mAction = getString(R.string.action_warning);
                    callMethod.sam.webviewOneButton(getContext(), mMessage, mAction);
                    // Both early returns keep the mode-1 call below from running without a
                    // selection and an existing input.
                    return;
                }
                callMethod.em.textViewOnlineAskButton(1, tvList, mParameter, getContext(), getString(R.string.adc_long_process), getString(R.string.adc_warning));


            }
        });

    }

    private void Initialize(View view) {


        rgTextCode = view.findViewById(R.id.rgTextCode);
        rbRadioUpdate = view.findViewById(R.id.rbRadioUpdate);
        rbTVUpdate = view.findViewById(R.id.rbTvUpdate);
        tvFileName = view.findViewById(R.id.tvFileName);
        tvList = view.findViewById(R.id.tvList);
        bMakeParse = view.findViewById(R.id.bMakeParse);

        rgTextCode.setVisibility(View.INVISIBLE);
        // GONE replaces the INVISIBLE set just before, so the encoding group also gives up its
        // layout space.
        rgTextCode.setVisibility(View.GONE);
        tvFileName.setText(getString(R.string.adc_please_select));

        callMethod.isMemoryControlAndFolderControlOrCreate(getContext());
        // Logged as stage three, after NewChannelControl's stage two.
        callMethod.sfm.sendFirebaseAnalytics(getContext(), "NewChannelDetailsParse", "stage", "three");

    }

}
