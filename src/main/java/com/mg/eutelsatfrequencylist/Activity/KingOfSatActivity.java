/*
 * Lists the KingOfSat channels held in MoveData.mKingOfSatModulList and filters them by name. A
 * dialog shows a channel's details and its transponder's, with Add/Remove buttons for
 * MoveData.sendlistKinq, and the TP list item exports the transponders of the visible channels to
 * OnlyFreqListActivity. Two lists drive it: mList keeps the full shared list, while mShownList,
 * set only by dataLoadInToolbox, follows whatever the adapter shows. Searches always filter mList,
 * and taps and the TP export read mShownList, so both follow the current search result.
 * setDialogChannelInfo builds the HTML text and the send-list string, and channelDialog displays
 * them.
 */
package com.mg.eutelsatfrequencylist.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.DataListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Moduller.KingOfSatModul;
import com.mg.eutelsatfrequencylist.Moduller.OnlyFreqModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The KingOfSat channels of MoveData.mKingOfSatModulList: search, the channel dialog with the send
 * list, and the TP list with FEC, as EutelsatAllFragment does for Eutelsat.
 */
public class KingOfSatActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Analytics label for onStart and onStop, from the sendFirebaseTitle extra.
     */
    private String mFirebaseTitle;
    /**
     * Satellite title handed to the TP list screen as "sat".
     */
    private String mMessageTitle;
    /**
     * Row type from the "type" extra, passed unchanged to each DataListAdapter.
     */
    private int mType;
    /**
     * The full shared list, never replaced after onCreate; refresh and every search start from it.
     */
    private List<KingOfSatModul> mList;
    // Listede gorunen kanallar: tum liste ya da arama sonucu
    private List<KingOfSatModul> mShownList;
    private RecyclerView dataList;

    /**
     * Typed with KingOfSatModul, the element type of the lists it filters and looks up.
     */
    private CallMethod<KingOfSatModul> callMethod = new CallMethod<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the process was restarted, the list that KingOfSatFragment hands on is gone: the screen
        // closes and the list it was opened from shows again.
        if (MoveData.mKingOfSatModulList == null) {
            finish();
            return;
        }
        setContentView(R.layout.data_list_view);

        // getExtras is used without a null check, so callers must always start this screen with
        // the extras bundle.
        Bundle bundle = getIntent().getExtras();
        mFirebaseTitle = bundle.getString("sendFirebaseTitle");
        mMessageTitle = bundle.getString("sendMessageTitle");
        mType = bundle.getInt("type");
        // A plain reference to the shared list, not a copy.
        mList = MoveData.mKingOfSatModulList;
        callMethod.sam.createActionBar(bundle.getString("activityTitle"), getSupportActionBar());

        dataList = findViewById(R.id.datalist);
        callMethod.InitRecylerView(dataList, this);
        LinearLayout linearLayout = findViewById(R.id.parent);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.gray));

        // This first call also sets mShownList, so taps and the TP list work before any search.
        dataLoadInToolbox(mList);
    }

    /**
     * The only place mShownList changes, which keeps it equal to the list the adapter draws; a new
     * adapter is built on every call.
     */
    private void dataLoadInToolbox(List<KingOfSatModul> list) {
        mShownList = list;
        dataList.setAdapter(new DataListAdapter<>(list, "kingofsat", mType, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow reports the event as consumed; the other handled items return false,
        // so the framework may pass them on.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            // Refresh shows the full list again and drops the search result; the data itself is
            // not reloaded.
            case R.id.refresh:
                dataLoadInToolbox(mList);
                break;

            case R.id.tpList:
                tpList();
                callMethod.interstitialAd(this);
                break;

            case R.id.action_search2:
                // MenuItemCompat.getActionView returns the item's SearchView; the query listener
                // is attached on each selection, replacing the previous one.
                SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
                searchChannel(searchView);
                break;

            case R.id.Send:
                callMethod.SendMessageActivity(this, 1);
                break;
            default:
                break;
        }
        return false;
    }

    //Arama kutusuna yazilan isimdeki kanallari listeler
    private void searchChannel(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters the full list, not the shown one, so shortening the query widens the
                // result again.
                dataLoadInToolbox(callMethod.channelsNamed(mList, newText));
                return true;
            }
        });
    }

    //Gorunen kanallarin tekrarsiz frekanslarini FEC ile OnlyFreqListActivity ekranina aktarir
    private void tpList() {
        // Exports the search result when one is shown; an empty result shows a warning dialog
        // instead.
        if (mShownList == null || mShownList.isEmpty()) {
            callMethod.sam.webviewOneButton(this, getString(R.string.no_list), getString(R.string.action_warning));
            return;
        }
        // Repeats are detected by transponder id: the Integer ids compare by value in contains,
        // and entries keep their first-seen order. Example: visible channels on freq ids 4, 4 and
        // 7 give two OnlyFreqModul entries, for 4 and then 7.
        List<Integer> freqIds = new ArrayList<>();
        ArrayList<OnlyFreqModul> sendFreq = new ArrayList<>();
        for (KingOfSatModul channel : mShownList) {
            KingOfSatModul freq = callMethod.km.getFreq(channel);
            if (!freqIds.contains(freq.getFreqId())) {
                freqIds.add(freq.getFreqId());
                sendFreq.add(new OnlyFreqModul().modul(freq.getFrequency(), freq.getPolarization(), freq.getSymbolRate(), freq.getFEC()));
            }
        }

        // The keys "freq", "sat" and "addFEC" must match what OnlyFreqListActivity reads.
        Intent sendAct = new Intent(this, OnlyFreqListActivity.class);
        Bundle sendBund = new Bundle();
        sendBund.putParcelableArrayList("freq", sendFreq);
        sendBund.putString("sat", mMessageTitle);
        sendBund.putBoolean("addFEC", true);
        sendAct.putExtras(sendBund);
        startActivity(sendAct);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only channel rows report a tap; the row is mapped past the ad rows, as in EutelsatAllFragment.
        setDialogChannelInfo(mShownList.get(DataListAdapter.itemPosition(i, mShownList.size())));
    }

    /**
     * The titles are read by fixed index from the shared header arrays, so csvTitleCh needs at
     * least 16 entries and csvTitleFreq at least 13. The transponder fields come from the row
     * km.getFreq returns.
     */
    private void setDialogChannelInfo(KingOfSatModul channel) {
        KingOfSatModul freq = callMethod.km.getFreq(channel);
        String[] ch = MoveData.csvTitleCh;
        String[] fr = MoveData.csvTitleFreq;
        String text = row(ch[2], channel.getChannelName()) + row(ch[3], channel.getCountry()) + row(ch[4], channel.getCategory())
                + row(ch[5], channel.getPackage()) + row(ch[7], channel.getEncryption()) + row(ch[8], channel.getSid())
                + row(ch[9], channel.getType()) + row(ch[10], channel.getV_pid()) + row(ch[11], channel.getA_pid())
                + row(fr[2], freq.getSatellite()) + row(fr[1], freq.getOrbitalPosition()) + row(fr[3], freq.getFrequency())
                + row(fr[4], freq.getPolarization()) + row(fr[11], freq.getSymbolRate()) + row(fr[12], freq.getFEC())
                + row(fr[7], freq.getBeam()) + row(ch[15], channel.getUpdate());

        // Send list entry; Add, Remove and the contains check use the same string.
        String sendSt = channel.getChannelName() + "\n" + freq.getFrequency() + " " + freq.getPolarization() + " "
                + freq.getSymbolRate() + " " + freq.getFEC() + " " + freq.getSatellite() + "\n\n";
        channelDialog(text, sendSt);
    }

    /**
     * Escapes title and value for the dialog HTML after stripping single quotes from the title,
     * and shows a null value as "null". Example: the value "R&B" is written as "R&amp;B".
     */
    private static String row(String title, String value) {
        return "<font face='verdana' color='#2196f3' ><b><u>" + TextUtils.htmlEncode(title.replace("'", ""))
                + "</u></b></font>: " + TextUtils.htmlEncode(String.valueOf(value)) + "<br/>";
    }

    //custom_alertdialog_layout ile kanal bilgisini Ekle/Kaldir butonlariyla gosterir
    private void channelDialog(String text, final String sendSt) {
        // custom_alertdialog_layout supplies the title, the close icon and the WebView; the Add
        // and Remove buttons come from the AlertDialog itself.
        final AlertDialog kanalDetay = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.custom_alertdialog_layout, null);

        WebView cWebView = view.findViewById(R.id.c_webview);
        ImageView imageViewClose = view.findViewById(R.id.imageView_close);
        TextView textViewTitle = view.findViewById(R.id.tvCustomTitle);
        textViewTitle.setText(getString(R.string.adc_channel_info));
        callMethod.sfm.writeAdvancedData(cWebView, text);
        // The close icon cancels the dialog without touching the send list.
        imageViewClose.setOnClickListener(v -> kanalDetay.cancel());
        kanalDetay.setView(view);

        // Each button click also dismisses the dialog, so the button state set after show() is
        // read only once.
        kanalDetay.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.adc_add), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MoveData.sendlistKinq.add(sendSt);
            }
        });
        kanalDetay.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.adc_remove), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MoveData.sendlistKinq.remove(sendSt);
            }
        });

        // Buttons exist only after show(); only one of Add or Remove is shown.
        kanalDetay.show();
        boolean inList = MoveData.sendlistKinq.contains(sendSt);
        kanalDetay.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(inList ? View.VISIBLE : View.INVISIBLE);
        // The button not in use is disabled as well as hidden.
        kanalDetay.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(inList);
        kanalDetay.getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(inList ? View.INVISIBLE : View.VISIBLE);
        kanalDetay.getButton(AlertDialog.BUTTON_NEUTRAL).setEnabled(!inList);
    }

    /**
     * When onCreate finished early, the framework skips onStart, so mFirebaseTitle is always set
     * here; an interstitial is prepared on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        callMethod.sfm.sendFirebaseAnalytics(this, "KingOfSatActivity", mFirebaseTitle, "Start");
        callMethod.sam.setAdmobInterstitialAd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        callMethod.sfm.sendFirebaseAnalytics(this, "KingOfSatActivity", mFirebaseTitle, "Stop");
    }
}
