/*
 * Shows the LyngSat channels handed over in MoveData.mLygnSatModulList, narrowed by a search box,
 * and turns the channels on screen into a send list or a list of their frequencies. mList keeps
 * the whole list and mShown keeps the list last given to the adapter. Search, TP list, Send and
 * row clicks therefore all act on what the user currently sees. A channel's frequency row comes
 * from callMethod.lm.getFreq, which looks it up by FreqId in MoveData.freqTable.
 */
package com.mg.eutelsatfrequencylist.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.DataListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Moduller.LyngSatModul;
import com.mg.eutelsatfrequencylist.Moduller.OnlyFreqModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The LyngSat channels of MoveData.mLygnSatModulList: search, send list, TP list; a channel opens
 * its detail screen.
 */
public class LyngSatActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * mFirebaseTitle labels the Start and Stop analytics events; mMessageTitle goes to the TP list
     * screen under "sat".
     */
    private String mFirebaseTitle, mMessageTitle;
    /**
     * Passed unchanged to every DataListAdapter built in this screen.
     */
    private int mType;
    /**
     * Every search filters this full list, never mShown, so deleting search text can bring rows
     * back.
     */
    private List<LyngSatModul> mList;
    // Ekranda gorunen liste: arama sonucu ya da tum liste
    private List<LyngSatModul> mShown;
    private RecyclerView dataList;
    private CallMethod callMethod = new CallMethod();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the process was restarted, the list that LyngSatFragment hands on is gone: the screen
        // closes and the list it was opened from shows again.
        if (MoveData.mLygnSatModulList == null) {
            finish();
            // Returning stops the rest of onCreate from setting the layout and building an adapter
            // on a null list.
            return;
        }
        setContentView(R.layout.data_list_view);

        // The opening intent must carry extras with sendFirebaseTitle, sendMessageTitle, type and
        // activityTitle.
        Bundle bundle = getIntent().getExtras();
        mFirebaseTitle = bundle.getString("sendFirebaseTitle");
        mMessageTitle = bundle.getString("sendMessageTitle");
        mType = bundle.getInt("type");
        mList = MoveData.mLygnSatModulList;
        callMethod.sam.createActionBar(bundle.getString("activityTitle"), getSupportActionBar());

        dataList = findViewById(R.id.datalist);
        callMethod.InitRecylerView(dataList, this);
        findViewById(R.id.parent).setBackgroundColor(getResources().getColor(R.color.gray));
        // The first load shows the full list and makes it mShown.
        dataLoadInToolbox(mList);
    }

    /**
     * Each call builds a new adapter and records its list as mShown, so later clicks index the
     * same list the rows came from.
     */
    private void dataLoadInToolbox(List<LyngSatModul> list) {
        mShown = list;
        dataList.setAdapter(new DataListAdapter<>(list, "lyngsat", mType, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item returns true; the other handled items break out and reach the final
        // return false.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.refresh:
                dataLoadInToolbox(mList);
                break;
            case R.id.action_search2:
                SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
                // Each text change filters mList afresh rather than the previous result, so both
                // narrowing and widening a search work.
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Returning false on submit leaves the submit to the SearchView's default
                        // handling.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        dataLoadInToolbox(callMethod.channelsNamed(mList, newText));
                        return true;
                    }
                });
                break;
            case R.id.tpList:
                tpList();
                // The interstitial is requested after the TP list screen has been started.
                callMethod.interstitialAd(this);
                break;
            case R.id.Send:
                // Gorunen kanallar listede yoksa eklenir; liste SendMessageActivity'de (2) duzenlenir
                for (LyngSatModul channel : mShown) {
                    LyngSatModul freq = callMethod.lm.getFreq(channel);
                    // Each entry reads "name - resolution", then frequency, polarization, symbol
                    // rate, FEC and satellite, and ends with a blank line. Identical text is what
                    // the contains check below treats as a duplicate.
                    String sendSt = channel.getChannelName() + " - " + channel.getResolution() + "\n"
                            + freq.getFrequency() + " " + freq.getPolarization() + " " + freq.getSymbolRate()
                            + " " + freq.getFEC() + " " + freq.getSatellite() + "\n\n";
                    // sendlistLygnSat is static and outlives this screen, so pressing Send twice
                    // on the same rows adds nothing.
                    if (!MoveData.sendlistLygnSat.contains(sendSt)) MoveData.sendlistLygnSat.add(sendSt);
                }
                callMethod.SendMessageActivity(this, 2);
                break;
            default:
                break;
        }
        return false;
    }

    //Gorunen kanallarin tekrarsiz frekanslarini OnlyFreqListActivity'ye aktarir
    private void tpList() {
        // With nothing shown, a warning dialog appears and no screen opens.
        if (mShown == null || mShown.isEmpty()) {
            callMethod.sam.webviewOneButton(this, getString(R.string.no_list), getString(R.string.action_warning));
            return;
        }
        // The first channel seen for each FreqId decides its place. For example, channels with ids
        // 5, 5, 7 give two rows, 5 then 7.
        List<Integer> freqIds = new ArrayList<>();
        ArrayList<OnlyFreqModul> sendFreq = new ArrayList<>();
        for (LyngSatModul channel : mShown) {
            LyngSatModul freq = callMethod.lm.getFreq(channel);
            if (!freqIds.contains(freq.getFreqId())) {
                freqIds.add(freq.getFreqId());
                sendFreq.add(new OnlyFreqModul().modul(freq.getFrequency(), freq.getPolarization(), freq.getSymbolRate(), freq.getFEC()));
            }
        }
        Intent sendAct = new Intent(this, OnlyFreqListActivity.class);
        Bundle sendBund = new Bundle();
        // The frequencies, the title and the addFEC flag are put under "freq", "sat" and "addFEC".
        sendBund.putParcelableArrayList("freq", sendFreq);
        sendBund.putString("sat", mMessageTitle);
        sendBund.putBoolean("addFEC", true);
        sendAct.putExtras(sendBund);
        startActivity(sendAct);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Yalnizca kanal satirlari tiklanir; satirin kanali DataListAdapter'daki gibi bulunur
        callMethod.lm.openChannelDetail(this, mShown.get(DataListAdapter.itemPosition(i, mShown.size())));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the "Stop" event sent in onStop.
        callMethod.sfm.sendFirebaseAnalytics(this, "LyngSatActivity", mFirebaseTitle, "Start");
        callMethod.sam.setAdmobInterstitialAd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The interstitial is set again on every resume as well as in onStart.
        callMethod.sam.setAdmobInterstitialAd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        callMethod.sfm.sendFirebaseAnalytics(this, "LyngSatActivity", mFirebaseTitle, "Stop");
    }
}
