/*
 * Tab fragment that lists the result of the custom filter dialog, or of a name search within that
 * result. Two lists are kept: mLocalTempChannel for the filter result and mLocalSearchChannel for
 * the search result. A per-tab query flag, set through sfm.iSetQuery and read through iGetQuery,
 * decides which list is shown, sent by the TP-list action and opened on an item click. Pressing OK
 * in the filter dialog or choosing refresh sets the flag to true. Opening the search sets it to
 * false. The filter list stays empty until OK is first pressed.
 */
package com.mg.eutelsatfrequencylist.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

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
 * Tab 1 of EutelsatActivity: the whole list narrowed by the types the user ticks (SD, HD, UHD,
 * radio) and by free or encrypted, sorted by name if asked. The group filtering dialog is used
 * without its category and value. No type ticked keeps every type, no free/encrypted box keeps
 * both. A search narrows the filtered list into this tab's own mLocalSearchChannel, so that it
 * changes nothing on the other tabs.
 */
public class EutelsatCustomFilteringFragment extends Fragment implements AdapterView.OnItemClickListener {
    private String mListType, mTabType, mSat;
    private int mKanalTypeIndex, mType;
    private RecyclerView dataList;
    /**
     * Static, so it holds the list passed to the latest newInstance call and is shared by every
     * instance of this fragment.
     */
    private static List<EutelsatModul> mList;
    private List<EutelsatModul> mLocalTempChannel = new ArrayList<EutelsatModul>();
    /**
     * Each query change replaces this with a new list instead of changing it, so the filter result
     * it was drawn from stays intact.
     */
    private List<EutelsatModul> mLocalSearchChannel = new ArrayList<EutelsatModul>();
    private CallMethod callMethod = new CallMethod();

    /**
     * The scalar settings travel in the arguments Bundle, but the channel list goes through the
     * static mList instead.
     */
    public Fragment newInstance(int mKanalTypeIndex, String mListType, String mTabType, String sat, List<EutelsatModul> channelList, int type) {
        Fragment fragment = new EutelsatCustomFilteringFragment();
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
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        mKanalTypeIndex = getArguments().getInt("KanalType");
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed so that the search, refresh, tpList and Send menu items reach
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        dataList = view.findViewById(R.id.datalist);
        callMethod.InitRecylerView(dataList, getContext());
        LinearLayout ll = view.findViewById(R.id.parent);
        ll.setBackgroundColor(getResources().getColor(R.color.gray));
        ImageButton buttonCreateFiltering = view.findViewById(R.id.button_create_filtering);
        buttonCreateFiltering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog();
            }
        });
        dataLoadInToolbox();
    }

    //Filtre sonucunu ya da arama sonucunu listeler
    private void dataLoadInToolbox() {
        // A true flag shows the filter result and a false flag shows the search result. A fresh
        // adapter is set each time instead of notifying the old one.
        if (callMethod.sfm.iGetQuery(mKanalTypeIndex, mTabType)) {
            dataList.setAdapter(new DataListAdapter<EutelsatModul>(mLocalTempChannel, mListType, mType, this));
        } else {
            dataList.setAdapter(new DataListAdapter<EutelsatModul>(mLocalSearchChannel, mListType, mType, this));
        }
    }

    private void customDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.eu_group_layout);
        dialog.setTitle(R.string.c_custom_filtering);

        final CheckBox checkBoxEnableSort = dialog.findViewById(R.id.checkboxEnableSort);
        final RadioButton radioSort = dialog.findViewById(R.id.radioSort);
        final RadioButton radioReverse = dialog.findViewById(R.id.radioReverseSort);
        final CheckBox checkBoxSDKanallar = dialog.findViewById(R.id.checkboxSDKanallar);
        final CheckBox checkBoxHDKanallar = dialog.findViewById(R.id.checkboxHDKanallar);
        final CheckBox checkBoxUHDKanallar = dialog.findViewById(R.id.checkboxUHDKanallar);
        final CheckBox checkBoxRDKanallar = dialog.findViewById(R.id.checkboxRDKanallar);
        final CheckBox checkBoxFreeKanallar = dialog.findViewById(R.id.checkboxFreeKanallar);
        final CheckBox checkBoxCIKanallar = dialog.findViewById(R.id.checkboxCIKanallar);
        Button okButton = dialog.findViewById(R.id.okButton);
        Button cancelButton = dialog.findViewById(R.id.cancelButton);

        // Kategori ve deger secimi yok: kategori grubu ve spinner gizlenir
        ((View) dialog.findViewById(R.id.radioPackage).getParent()).setVisibility(View.GONE);
        dialog.findViewById(R.id.spinnerDialogList).setVisibility(View.GONE);
        // The direction radios start disabled and only follow the enable-sort box through the
        // listener below.
        radioSort.setEnabled(false);
        radioReverse.setEnabled(false);
        checkBoxEnableSort.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                radioSort.setEnabled(b);
                radioReverse.setEnabled(b);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMethod.sfm.sendFirebaseAnalytics(getContext(), "customfiltre_ok", "dialog", "ok");
                boolean sd = checkBoxSDKanallar.isChecked(), hd = checkBoxHDKanallar.isChecked(),
                        uhd = checkBoxUHDKanallar.isChecked(), rd = checkBoxRDKanallar.isChecked();
                // Tip secili degilse tum tipler alinir
                boolean tip = !sd && !hd && !uhd && !rd;
                boolean free = checkBoxFreeKanallar.isChecked(), ci = checkBoxCIKanallar.isChecked();
                List<EutelsatModul> list = new ArrayList<EutelsatModul>();
                for (EutelsatModul m : mList) {
                    boolean typeOk = tip || (sd && m.getAnalogueDigital().equalsIgnoreCase("SD"))
                            || (hd && m.getAnalogueDigital().equalsIgnoreCase("HD"))
                            || (uhd && m.getAnalogueDigital().equalsIgnoreCase("UHD"))
                            || (rd && m.getServiceType().equalsIgnoreCase("RADIO"));
                    // Only an encryption of "CLEAR" (trimmed, any case) counts as free; any other
                    // value, including an empty one, counts as encrypted.
                    boolean clear = m.getEncryption().trim().equalsIgnoreCase("CLEAR");
                    // Free ve CI ikisi de secili ya da ikisi de secili degilse hepsi alinir
                    boolean encOk = free == ci || (free && clear) || (ci && !clear);
                    if (typeOk && encOk) list.add(m);
                }
                if (checkBoxEnableSort.isChecked()) {
                    // Case-insensitive A–Z by channel name; reversing afterwards gives Z–A when
                    // the reverse radio is chosen.
                    Collections.sort(list, new Comparator<EutelsatModul>() {
                        @Override
                        public int compare(EutelsatModul m1, EutelsatModul m2) {
                            return m1.getChannelName().compareToIgnoreCase(m2.getChannelName());
                        }
                    });
                    if (radioReverse.isChecked()) Collections.reverse(list);
                }
                // The list is refilled in place and the flag is set to true, so the reload below
                // shows the new filter result even if a search was showing.
                mLocalTempChannel.clear();
                mLocalTempChannel.addAll(list);
                callMethod.sfm.iSetQuery(mKanalTypeIndex, true, mTabType);
                dataLoadInToolbox();
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMethod.sfm.sendFirebaseAnalytics(getContext(), "customfiltre_cancel", "dialog", "cancel");
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Builds one HTML line per field, titled by MoveData.csvTitle at the same index, so csvTitle
     * must list its first ten titles in the order of the values array. The position is mapped to a
     * list index by DataListAdapter.itemPosition with the list size.
     */
    private void Set_Dialog_Channel_Info(List<EutelsatModul> mChannel, int position) {
        try {
            String[] title = MoveData.csvTitle;
            EutelsatModul m = mChannel.get(DataListAdapter.itemPosition(position, mChannel.size()));
            String text = "";
            String[] values = {m.getChannelName(), m.getPackage(), m.getServiceType(), m.getEncryption(), m.getLanguage(),
                    m.getTheme(), m.getFormat(), m.getAnalogueDigital(), m.getDiffusionTime(), m.getSatellite()};
            for (int i = 0; i < values.length; i++) {
                // Both title and value are HTML-escaped, with apostrophes removed from the title.
                // String.valueOf makes a null field read "null".
                text += (i == 0 ? "" : "<br/>") + "<font face='verdana' color='#2196f3' ><b><u>" + TextUtils.htmlEncode(title[i].replace("'", ""))
                        + "</u></b></font>: " + TextUtils.htmlEncode(String.valueOf(values[i]));
            }
            callMethod.em.webviewThreeCustomDialog(getContext(), getActivity(), text + "<br/>", getResources().getString(R.string.adc_channel_info), m);
        } catch (Exception e) {
            e.printStackTrace();
            callMethod.sam.showSnackBarMessage(getView(), getString(R.string.send_select_app_error));
            dataLoadInToolbox();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search2:
                // Choosing search only attaches the listener and clears the flag; the shown list
                // changes on the first text change.
                SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // The search only looks at the filter result, never at the full mList.
                        mLocalSearchChannel = callMethod.channelsNamed(mLocalTempChannel, newText);
                        dataLoadInToolbox();
                        return true;
                    }
                });
                callMethod.sfm.iSetQuery(mKanalTypeIndex, false, mTabType);
                break;
            case R.id.refresh:
                // Refresh switches back to the filter result; the last search result is kept but
                // no longer shown.
                callMethod.sfm.iSetQuery(mKanalTypeIndex, true, mTabType);
                dataLoadInToolbox();
                break;
            case R.id.tpList:
                // Sends whichever list is on screen, picked by the same flag that
                // dataLoadInToolbox uses, and then shows an interstitial ad if one is loaded.
                if (callMethod.sfm.iGetQuery(mKanalTypeIndex, mTabType)) {
                    callMethod.em.dataSendActivity(mLocalTempChannel, getActivity(), mSat, getContext());
                } else {
                    callMethod.em.dataSendActivity(mLocalSearchChannel, getActivity(), mSat, getContext());
                }
                callMethod.interstitialAd(getActivity());
                break;
            case R.id.Send:
                callMethod.SendMessageActivity(getActivity(), 0);
                break;
        }
        // Returning false leaves the item unconsumed here even after it was handled.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        callMethod.sfm.sendFirebaseAnalytics(getContext(), "EutelsatCustomFilteringFragment", "fragement", "start");
    }

    @Override
    public void onStop() {
        super.onStop();
        callMethod.sfm.sendFirebaseAnalytics(getContext(), "EutelsatCustomFilteringFragment", "fragement", "stop");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The click position refers to the list on screen, so the same flag picks the list it is
        // looked up in.
        if (callMethod.sfm.iGetQuery(mKanalTypeIndex, mTabType)) {
            Set_Dialog_Channel_Info(mLocalTempChannel, position);
        } else {
            Set_Dialog_Channel_Info(mLocalSearchChannel, position);
        }
    }
}
