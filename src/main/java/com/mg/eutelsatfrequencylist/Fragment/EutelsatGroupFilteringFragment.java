/*
 * Shows a channel list in a RecyclerView and lets the user narrow it through a group-filtering
 * dialog. newInstance puts the display settings into arguments that onCreate reads, and puts the
 * list to filter into the static mList. onViewCreated binds the views and loads the list. A query
 * flag kept by callMethod.sfm for the channel type and tab decides whether the screen shows the
 * local result list mLocalTempChannel or the shared MoveData.temp_channel_group; the loader, the
 * menu and the tap handler all read it. In the dialog, a category pick fills mLocalTempChannel,
 * and OK then applies the format, free/CI and sort choices and sets the flag so later loads show
 * the result.
 */
package com.mg.eutelsatfrequencylist.Fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.DataListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Moduller.EutelsatModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements OnItemClickListener so that DataListAdapter, which receives this fragment, can report
 * row taps to onItemClick.
 */
public class EutelsatGroupFilteringFragment extends Fragment implements AdapterView.OnItemClickListener {
    private String mListType, mTabType, mSat;
    private int mKanalTypeIndex, mType;
    private RecyclerView dataList;
    /**
     * Static, so it is shared by every instance and set by newInstance before the new fragment
     * exists. It is read only when the filtering button copies it into MoveData.group_filtering.
     */
    private static List<EutelsatModul> mList;
    private RadioButton radioSort, radioPackage, radioEncryption, radioLanguage, radioTheme, radioBeam, radioReverse;
    private CallMethod callMethod = new CallMethod();
    private Spinner spinner;
    private Button cancelButton, okButton;
    private RadioGroup checkBoxGroup;
    private CheckBox checkBoxSDKanallar, checkBoxHDKanallar, checkBoxUHDKanallar, checkBoxRDKanallar, checkBoxEnableSort,
            checkBoxFreeKanallar, checkBoxCIKanallar;
    private ImageButton buttonCreateFiltering;
    /**
     * Result of the current filter, shown whenever the query flag is true. The spinner and OK
     * handlers clear and refill this same list object in place. The cancel listener restores it
     * the same way.
     */
    private List<EutelsatModul> mLocalTempChannel = new ArrayList<EutelsatModul>();
    /**
     * Scratch list for the OK handler: the channels that pass the checked SD/HD/UHD/radio boxes,
     * before the free/CI step runs.
     */
    private List<EutelsatModul> mLocalCustomFiltering = new ArrayList<EutelsatModul>();

    /**
     * Builds and returns a new fragment rather than configuring this one, so a caller needs an
     * existing instance to call it. The list goes into the static mList instead of the Bundle, so
     * it lives outside the saved arguments.
     */
    public Fragment newInstance(int KanalType, String ListType, String tabType, String sat, List<EutelsatModul> liste, int mType) {
        EutelsatGroupFilteringFragment f = new EutelsatGroupFilteringFragment();
        Bundle b = new Bundle();
        b.putInt("KanalType", KanalType);
        b.putString("ListType", ListType);
        b.putString("mTabType", tabType);
        b.putString("mSat", sat);
        b.putInt("mType", mType);
        mList = liste;
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only this read checks for missing arguments. The reads after it call getArguments()
        // directly, so the fragment must be created through newInstance.
        mKanalTypeIndex = getArguments() != null ? getArguments().getInt("KanalType") : 0;
        mListType = getArguments().getString("ListType");
        mTabType = getArguments().getString("mTabType");
        mSat = getArguments().getString("mSat");
        mType = getArguments().getInt("mType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.data_list_view_filtering, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, because dataLoadInToolbox uses buttonCreateFiltering and
        // dataList.
        Initialize(view);
        dataLoadInToolbox();
    }

    /**
     * Wires the filtering button and puts the current list into the RecyclerView. It runs on view
     * creation, after the refresh menu item, and after a failed info dialog.
     */
    private void dataLoadInToolbox() {
        buttonCreateFiltering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog builds its spinner values and candidate channels from
                // MoveData.group_filtering. Refilling it from the full mList on each click makes
                // each filter start from the whole list, not from the previous result.
                MoveData.group_filtering.clear();
                MoveData.group_filtering.addAll(mList);
                groupDialog();
            }
        });
        DataListAdapter mAdapter = null;
        // A true flag means a filter result exists, so the local list is shown; otherwise the
        // shared group list is shown.
        if (callMethod.sfm.iGetQuery(mKanalTypeIndex, mTabType)) {
            if (mLocalTempChannel == null)
                mAdapter = null;
            else
                mAdapter = new DataListAdapter<EutelsatModul>(mLocalTempChannel, mListType, mType, this);
        } else {
            mAdapter = new DataListAdapter<EutelsatModul>(MoveData.temp_channel_group, mListType, mType, this);
        }
        if (mAdapter != null)
            dataList.setAdapter(mAdapter);
    }

    /**
     * Builds an HTML summary of one channel, labelling ten fields with the first ten csvTitle
     * entries, and shows it through em.webviewThreeCustomDialog. position is the adapter position,
     * not the list index.
     */
    private void Set_Dialog_Channel_Info(List<EutelsatModul> mChannel, int position) {
        try {
            String[] csvTitle = MoveData.csvTitle;
            // Maps the clicked row to its list index, past the ad rows above it.
            EutelsatModul m = mChannel.get(DataListAdapter.itemPosition(position, mChannel.size()));
            // Each entry is a bold, underlined blue label with its apostrophes removed, followed
            // by the field value and a line break.
            String content =
                    // <------------------- csvTitle[0] --------------------------------------------------->
                    "<font face='verdana' color='#2196f3' >" + "<b><u>" + csvTitle[0].replace("'", "") + "</u></b>" + "</font>: " +
                            m.getChannelName() + // <<-----------------------Name
                            // <------------------- csvTitle[1] --------------------------------------------------->
                            "<br/><font face='verdana' color='#2196f3' >" + "<b><u>" + csvTitle[1].replace("'", "") + "</u></b>" + "</font>: " +
                            m.getPackage() + // <<------------------------Package
                            // <------------------- csvTitle[2] --------------------------------------------------->
                            "<br/><font face='verdana' color='#2196f3' >" + "<b><u>" + csvTitle[2].replace("'", "") + "</u></b>" + "</font>: " +
                            m.getServiceType() + // <<------------------------ServiceType
                            // <------------------- csvTitle[3] --------------------------------------------------->
                            "<br/><font face='verdana' color='#2196f3' >" + "<b><u>" + csvTitle[3].replace("'", "") + "</u></b>" + "</font>: " +
                            m.getEncryption() + // <<------------------------Encryption
                            // <------------------- csvTitle[4] --------------------------------------------------->
                            "<br/><font face='verdana' color='#2196f3' >" + "<b><u>" + csvTitle[4].replace("'", "") + "</u></b>" + "</font>: " +
                            m.getLanguage() + // <<------------------------Language
                            // <------------------- csvTitle[5] --------------------------------------------------->
                            "<br/><font face='verdana' color='#2196f3' >" + "<b><u>" + csvTitle[5].replace("'", "") + "</u></b>" + "</font>: " +
                            m.getTheme() + // <<---------------------------Theme
                            // <------------------- csvTitle[6] --------------------------------------------------->
                            "<br/><font face='verdana' color='#2196f3' >" + "<b><u>" + csvTitle[6].replace("'", "") + "</u></b>" + "</font>: " +
                            m.getFormat() + // <<---------------------------Format
                            // <------------------- csvTitle[7] --------------------------------------------------->
                            "<br/><font face='verdana' color='#2196f3' >" + "<b><u>" + csvTitle[7].replace("'", "") + "</u></b>" + "</font>: " +
                            m.getAnalogueDigital() + // <<------------------------AnalogueDigital
                            // <------------------- csvTitle[8] --------------------------------------------------->
                            "<br/><font face='verdana' color='#2196f3' >" + "<b><u>" + csvTitle[8].replace("'", "") + "</u></b>" + "</font>: " +
                            m.getDiffusionTime() + // <<------------------------DiffusionTime
                            // <------------------- csvTitle[9] --------------------------------------------------->
                            "<br/><font face='verdana' color='#2196f3' >" + "<b><u>" + csvTitle[9].replace("'", "") + "</u></b>" + "</font>: " +
                            m.getSatellite() + "<br/>"; //satellite

            callMethod.em.webviewThreeCustomDialog(getContext(), getActivity(), content, getResources().getString(R.string.adc_channel_info), m);
        } catch (final Exception e) {
            e.printStackTrace();
            callMethod.sam.showSnackBarMessage(getView(), getString(R.string.send_select_app_error));
            dataLoadInToolbox();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returns false for every item, including the ones handled here.
        switch (item.getItemId()) {
            case R.id.action_search2:
                SearchView search2 = (SearchView) MenuItemCompat.getActionView(item);
                // Runs the search over mLocalTempChannel and then clears the flag, so later loads,
                // menu actions and taps use MoveData.temp_channel_group.
                callMethod.searchChannel(search2, dataList, mLocalTempChannel, getContext(), mListType, 2, mType, this);
                callMethod.sfm.iSetQuery(mKanalTypeIndex, false, mTabType);
                break;
            case R.id.refresh:
                // Setting the flag before reloading makes dataLoadInToolbox show
                // mLocalTempChannel, the last filter result, again.
                callMethod.sfm.iSetQuery(mKanalTypeIndex, true, mTabType);
                dataLoadInToolbox();
                break;
            case R.id.tpList:
                // Sends whichever list the flag says is on screen, then shows an interstitial ad.
                if (callMethod.sfm.iGetQuery(mKanalTypeIndex, mTabType)) {
                    callMethod.em.dataSendActivity(mLocalTempChannel, getActivity(), mSat, getContext());
                } else {
                    callMethod.em.dataSendActivity(MoveData.temp_channel_group, getActivity(), mSat, getContext());
                }
                callMethod.interstitialAd(getActivity());
                break;
            case R.id.Send:
                callMethod.SendMessageActivity(getActivity(),0);
                break;
        }
        return false;
    }

    /*
      OK/Cancel Button Kontrol
      SD/HD/UHD/RD/CI Filtering
      Kanalları listeye yüklemek
     */
    private void groupDialog() {
        // custom dialog
        final Dialog dialog = new Dialog(getContext());
        // The findViewById calls below search this dialog's layout. The fields therefore point to
        // this dialog's widgets until the next call to groupDialog replaces them.
        dialog.setContentView(R.layout.eu_group_layout);
        dialog.setTitle(R.string.c_group_filtering);
        // The spinner refills mLocalTempChannel, the shown list, as soon as a category is picked,
        // so Cancel (or Back) puts the shown channels back.
        final List<EutelsatModul> shownList = new ArrayList<EutelsatModul>(mLocalTempChannel);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mLocalTempChannel.clear();
                mLocalTempChannel.addAll(shownList);
            }
        });

        checkBoxEnableSort = dialog.findViewById(R.id.checkboxEnableSort);
        radioSort = dialog.findViewById(R.id.radioSort);
        radioReverse = dialog.findViewById(R.id.radioReverseSort);

        radioPackage = dialog.findViewById(R.id.radioPackage);
        radioTheme = dialog.findViewById(R.id.radioTheme);
        radioLanguage = dialog.findViewById(R.id.radioLanguage);
        radioBeam = dialog.findViewById(R.id.radioBeam);
        radioEncryption = dialog.findViewById(R.id.radioEncryption);

        checkBoxUHDKanallar = dialog.findViewById(R.id.checkboxUHDKanallar);
        checkBoxHDKanallar = dialog.findViewById(R.id.checkboxHDKanallar);
        checkBoxSDKanallar = dialog.findViewById(R.id.checkboxSDKanallar);
        checkBoxRDKanallar = dialog.findViewById(R.id.checkboxRDKanallar);
        checkBoxFreeKanallar = dialog.findViewById(R.id.checkboxFreeKanallar);
        checkBoxCIKanallar = dialog.findViewById(R.id.checkboxCIKanallar);
        checkBoxEnableSort = dialog.findViewById(R.id.checkboxEnableSort);
        checkBoxGroup = dialog.findViewById(R.id.checkboxGroup);

        okButton = dialog.findViewById(R.id.okButton);
        cancelButton = dialog.findViewById(R.id.cancelButton);
        spinner = dialog.findViewById(R.id.spinnerDialogList);
        // Sort direction stays disabled until the enable-sort box is checked, which the listener
        // below toggles.
        radioSort.setEnabled(false);
        radioReverse.setEnabled(false);

        // A one-element array, so the anonymous listeners can change the label that the OK handler
        // sends to analytics. It stays empty if no category radio was clicked.
        final String[] logValue = {""};

        // The format and free/CI check boxes stay hidden until a category radio is clicked.
        checkBoxGroup.setVisibility(View.INVISIBLE);
        checkBoxGroup.setVisibility(View.GONE);

        checkBoxEnableSort.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    radioSort.setEnabled(true);
                    radioReverse.setEnabled(true);
                } else {
                    radioSort.setEnabled(false);
                    radioReverse.setEnabled(false);
                }
            }
        });


        // Every category radio follows the same steps. It records its analytics label and shows
        // the check boxes. It fills the spinner with what em.getAllCol returns for one column of
        // MoveData.group_filtering. When a value is picked, it refills mLocalTempChannel with the
        // channels that em.selectedColumn matches to that value.
        radioPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logValue[0] = "package";
                checkBoxGroup.setVisibility(View.VISIBLE);
                checkBoxFreeKanallar.setEnabled(true);
                checkBoxCIKanallar.setEnabled(true);
                // s is captured by the listener below, so pos indexes the same array that the
                // spinner adapter shows.
                final String[] s = callMethod.em.getAllCol(MoveData.group_filtering, getString(R.string.cm_Package), ",");
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item, s);
                spinner.setAdapter(adapter);
                // Copy of the group list taken when the radio is clicked; the spinner filters this
                // copy, not the live MoveData.group_filtering.
                final List<EutelsatModul> list = new ArrayList<EutelsatModul>(MoveData.group_filtering);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                        // Clearing first makes each pick replace the previous pick's channels
                        // instead of adding to them.
                        mLocalTempChannel.clear();
                        for (EutelsatModul m : list) {
                            if (callMethod.em.selectedColumn(m.getPackage(), s[pos]))
                                mLocalTempChannel.add(m);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        callMethod.sam.showToastMessage(getString(R.string.adc_please_select), getContext());
                    }
                });
            }
        });

        // Same steps as the package radio, matching on getTheme.
        radioTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logValue[0] = "genre";
                checkBoxGroup.setVisibility(View.VISIBLE);
                checkBoxFreeKanallar.setEnabled(true);
                checkBoxCIKanallar.setEnabled(true);
                final String[] s = callMethod.em.getAllCol(MoveData.group_filtering, getString(R.string.cm_Theme), ",");
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item, s);
                spinner.setAdapter(adapter);
                final List<EutelsatModul> list = new ArrayList<EutelsatModul>(MoveData.group_filtering);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                        mLocalTempChannel.clear();
                        for (EutelsatModul m : list) {
                            if (callMethod.em.selectedColumn(m.getTheme(), s[pos]))
                                mLocalTempChannel.add(m);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        callMethod.sam.showToastMessage(getString(R.string.adc_please_select), getContext());
                    }
                });
            }
        });

        // Same steps as the package radio, matching on getLanguage.
        radioLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logValue[0] = "language";
                checkBoxGroup.setVisibility(View.VISIBLE);
                checkBoxFreeKanallar.setEnabled(true);
                checkBoxCIKanallar.setEnabled(true);
                final String[] s = callMethod.em.getAllCol(MoveData.group_filtering, getString(R.string.cm_Language), ",");
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item, s);
                spinner.setAdapter(adapter);
                final List<EutelsatModul> list = new ArrayList<EutelsatModul>(MoveData.group_filtering);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                        mLocalTempChannel.clear();
                        for (EutelsatModul m : list) {
                            if (callMethod.em.selectedColumn(m.getLanguage(), s[pos]))
                                mLocalTempChannel.add(m);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        callMethod.sam.showToastMessage(getString(R.string.adc_please_select), getContext());
                    }
                });
            }
        });

        // Same steps as the package radio, matching on getEncryption, with '/' passed as the
        // separator instead of ','. The free and CI boxes are unchecked and disabled here, so only
        // the picked encryption value decides which channels remain.
        radioEncryption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logValue[0] = "encryption";
                checkBoxGroup.setVisibility(View.VISIBLE);
                checkBoxFreeKanallar.setEnabled(false);
                checkBoxCIKanallar.setEnabled(false);
                checkBoxFreeKanallar.setChecked(false);
                checkBoxCIKanallar.setChecked(false);
                final String[] s = callMethod.em.getAllCol(MoveData.group_filtering, getString(R.string.cm_Encryption), "/");
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item, s);
                spinner.setAdapter(adapter);
                final List<EutelsatModul> list = new ArrayList<EutelsatModul>(MoveData.group_filtering);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                        mLocalTempChannel.clear();
                        for (EutelsatModul m : list) {
                            if (callMethod.em.selectedColumn(m.getEncryption(), s[pos]))
                                mLocalTempChannel.add(m);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        callMethod.sam.showToastMessage(getString(R.string.adc_please_select), getContext());
                    }
                });
            }
        });

        // Same steps as the package radio, matching on getBeam.
        radioBeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logValue[0] = "beam";
                checkBoxGroup.setVisibility(View.VISIBLE);
                checkBoxFreeKanallar.setEnabled(true);
                checkBoxCIKanallar.setEnabled(true);
                final String[] s = callMethod.em.getAllCol(MoveData.group_filtering, getString(R.string.cm_Beam), ",");
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item, s);
                spinner.setAdapter(adapter);
                final List<EutelsatModul> list = new ArrayList<EutelsatModul>(MoveData.group_filtering);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                        mLocalTempChannel.clear();
                        for (EutelsatModul m : list) {
                            if (callMethod.em.selectedColumn(m.getBeam(), s[pos]))
                                mLocalTempChannel.add(m);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        callMethod.sam.showToastMessage(getString(R.string.adc_please_select), getContext());
                    }
                });
            }
        });

        // Turns the category result in mLocalTempChannel into the final list in three stages: the
        // format boxes, then the free/CI boxes, then the optional sort.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMethod.sfm.sendFirebaseAnalytics(getContext(), "groupfiltre_ok", "dialog", logValue[0]);
                mLocalCustomFiltering.clear();
                // Copy taken before mLocalTempChannel is cleared below, so the later stages still
                // see the category result.
                List<EutelsatModul> list = new ArrayList<EutelsatModul>(mLocalTempChannel);
                // Each checked format box adds its matches. The contains() test keeps a channel
                // that matches two boxes, such as a RADIO service whose format is also SD, from
                // being added twice.
                if (checkBoxSDKanallar.isChecked()) {
                    for (EutelsatModul m : list) {
                        if (m.getAnalogueDigital().equalsIgnoreCase("SD"))
                            if (!mLocalCustomFiltering.contains(m))
                                mLocalCustomFiltering.add(m);
                    }
                }

                if (checkBoxHDKanallar.isChecked()) {
                    for (EutelsatModul m : list) {
                        if (m.getAnalogueDigital().equalsIgnoreCase("HD"))
                            if (!mLocalCustomFiltering.contains(m))
                                mLocalCustomFiltering.add(m);
                    }
                }

                if (checkBoxUHDKanallar.isChecked()) {
                    for (EutelsatModul m : list) {
                        if (m.getAnalogueDigital().equalsIgnoreCase("UHD"))
                            if (!mLocalCustomFiltering.contains(m))
                                mLocalCustomFiltering.add(m);
                    }
                }

                if (checkBoxRDKanallar.isChecked()) {
                    for (EutelsatModul m : list) {
                        if (m.getServiceType().equalsIgnoreCase("RADIO"))
                            if (!mLocalCustomFiltering.contains(m))
                                mLocalCustomFiltering.add(m);
                    }
                }

                boolean tip = false;
                //Eğer tip seçili değilse true
                if (!checkBoxSDKanallar.isChecked()) {
                    if (!checkBoxHDKanallar.isChecked()) {
                        if (!checkBoxUHDKanallar.isChecked()) {
                            if (!checkBoxRDKanallar.isChecked()) {
                                tip = true;
                            }
                        }
                    }
                }

                // t counts the checked free/CI boxes. Zero means no encryption filter applies, and
                // the whole set is copied as it is.
                int t = 0;
                mLocalTempChannel.clear();

                // Example: the category result holds A (HD, CLEAR), B (HD, encrypted) and C (SD,
                // CLEAR), with HD and CI checked. mLocalCustomFiltering becomes [A, B], and CI
                // adds only B, so [B] is shown. With both CI and Free checked every channel comes
                // back, encrypted ones first.
                if (!mLocalCustomFiltering.isEmpty()) {//Filtreleme varsa
                    if (checkBoxCIKanallar.isChecked()) {
                        t++;
                        FreeOrEncrytionFiltering(mLocalCustomFiltering, false);
                    }
                    if (checkBoxFreeKanallar.isChecked()) {
                        t++;
                        FreeOrEncrytionFiltering(mLocalCustomFiltering, true);
                    }
                    if (t == 0) {
                        mLocalTempChannel.addAll(mLocalCustomFiltering);
                    }
                } else {//Filtreleme yoksa
                    //filtre yoksa seçilen paketi ekle
                    if (tip) {
                        // Reached only when no format box is checked, so the free/CI step works on
                        // the whole category result. If format boxes were checked but none
                        // matched, neither branch runs and the list shown is empty.
                        if (checkBoxCIKanallar.isChecked()) {
                            t++;
                            FreeOrEncrytionFiltering(list, false);
                        }
                        if (checkBoxFreeKanallar.isChecked()) {
                            t++;
                            FreeOrEncrytionFiltering(list, true);
                        }
                        if (t == 0) {
                            mLocalTempChannel.addAll(list);
                        }
                    }
                }

                //Sorting enabled
                if (checkBoxEnableSort.isChecked()) {
                    // Sorting runs only on a non-empty result, and only if a direction radio is
                    // checked.
                    if(!mLocalTempChannel.isEmpty())
                        kontrol(radioSort, radioReverse);
                }

                // Installs a new adapter over the refilled list and sets the flag to true, so
                // refresh, the menu actions and taps now use mLocalTempChannel.
                dataList.setAdapter(new DataListAdapter<EutelsatModul>(mLocalTempChannel, mListType, mType, EutelsatGroupFilteringFragment.this));
                callMethod.sfm.iSetQuery(mKanalTypeIndex, true, mTabType);

                // dismiss() does not fire the cancel listener, so the snapshot taken when the
                // dialog opened is not put back.
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMethod.sfm.sendFirebaseAnalytics(getContext(), "groupfiltre_cancel", "dialog", "cancel");
                // cancel() runs the OnCancelListener, which restores mLocalTempChannel to what was
                // shown before the dialog opened.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Appends to mLocalTempChannel without clearing it, so the caller clears first. free true
     * keeps channels whose trimmed encryption equals "CLEAR" (case ignored), false keeps all
     * others.
     */
    private void FreeOrEncrytionFiltering(List<EutelsatModul> channels, boolean free) {
        // For a given value of free the two tests exclude each other, so each channel is added at
        // most once per call. The OK handler calls it for false and then true, which puts
        // encrypted channels before clear ones.
        for (EutelsatModul m : channels) {
            if (m.getEncryption().trim().equalsIgnoreCase("CLEAR") && free) {//eğer encryption clearsa
                mLocalTempChannel.add(m);
            }
            if (!m.getEncryption().trim().equalsIgnoreCase("CLEAR") && !free) {//eğer encryption clear değilse
                mLocalTempChannel.add(m);
            }
        }
    }

    /**
     * Sorts mLocalTempChannel in place by channel name, ignoring case. For bSort it sorts
     * ascending, and for brSort it sorts ascending and then reverses. Example: "beta", "Alpha",
     * "gamma" becomes Alpha, beta, gamma, or gamma, beta, Alpha when reversed. With neither radio
     * checked the order stays unchanged. If both were checked, the second branch would re-sort and
     * leave the list descending.
     */
    private void kontrol(RadioButton bSort, RadioButton brSort) {
        if (bSort.isChecked()) {
            Collections.sort(mLocalTempChannel, new Comparator<EutelsatModul>() {
                @Override
                public int compare(EutelsatModul m1, EutelsatModul m2) {
                    return m1.getChannelName().compareToIgnoreCase(m2.getChannelName());
                }
            });
        }

        if (brSort.isChecked()) {
            Collections.sort(mLocalTempChannel, new Comparator<EutelsatModul>() {
                @Override
                public int compare(EutelsatModul m1, EutelsatModul m2) {
                    return m1.getChannelName().compareToIgnoreCase(m2.getChannelName());
                }
            });
            Collections.reverse(mLocalTempChannel);
        }
    }

    private void Initialize(View rootView) {
        // Lets the fragment's menu items reach onOptionsItemSelected.
        setHasOptionsMenu(true);
        dataList = rootView.findViewById(R.id.datalist);
        callMethod.InitRecylerView(dataList, getContext());
        buttonCreateFiltering = rootView.findViewById(R.id.button_create_filtering);
        LinearLayout ll = rootView.findViewById(R.id.parent);
        ll.setBackgroundColor(getResources().getColor(R.color.gray));
    }


    @Override
    public void onStart() {
        super.onStart();
        // Every start and stop of the fragment sends an analytics event named after the fragment.
        callMethod.sfm.sendFirebaseAnalytics(getContext(), "EutelsatGroupFilteringFragment", "fragement", "start");
    }

    @Override
    public void onStop() {
        super.onStop();
        callMethod.sfm.sendFirebaseAnalytics(getContext(), "EutelsatGroupFilteringFragment", "fragement", "stop");
    }

    /**
     * Only channel rows report a tap; ad rows have no click listener.
     **/
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Uses the same flag as dataLoadInToolbox, so the position is resolved against the list
        // the adapter was built from.
        if (callMethod.sfm.iGetQuery(mKanalTypeIndex, mTabType)) {
            Set_Dialog_Channel_Info(mLocalTempChannel, position);
        } else {
            Set_Dialog_Channel_Info(MoveData.temp_channel_group, position);
        }
    }
}
