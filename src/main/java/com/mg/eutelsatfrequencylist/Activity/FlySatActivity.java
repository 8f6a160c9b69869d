/*
 * Shows the FlySat channels held in MoveData.mFlySatModulList in a RecyclerView and lets the user
 * narrow them by name. A tap opens a dialog with the channel's details and its transponder row,
 * and the TP list item sends the transponders of the shown list, without repeats, to
 * OnlyFreqListActivity. mList is the one piece of screen state: onCreate and refresh point it at
 * the shared static list, each search keystroke replaces it with a filtered list, and taps and the
 * TP export read it. The send list lives in the static MoveData.sendlistFlySat, so added channels
 * outlive this screen.
 */
package com.mg.eutelsatfrequencylist.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.DataListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Moduller.FlySatModul;
import com.mg.eutelsatfrequencylist.Moduller.OnlyFreqModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * FlySat channel list of MoveData.mFlySatModulList: search, channel info with the send list, and
 * the TP list with FEC. Built like EutelsatAllFragment.
 */
public class FlySatActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Read once from the extras in onCreate: the first labels the onStart and onStop analytics
     * events, the second goes to the TP list screen as "sat".
     */
    private String mFirebaseTitle, mMessageTitle;
    /**
     * Row type from the "type" extra, passed unchanged to every DataListAdapter built here.
     */
    private int mType;
    // Ekranda gosterilen liste: arama sonucu ya da tum liste
    private List<FlySatModul> mList;
    private RecyclerView dataList;
    /**
     * One helper bundle for the whole activity, giving access to sam, sfm, fm, channelsNamed, ads
     * and screen launching.
     */
    private CallMethod callMethod = new CallMethod();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the process was restarted, the list that FlySatFragment hands on is gone: the screen
        // closes and the list it was opened from shows again.
        if (MoveData.mFlySatModulList == null) {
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
        // A plain reference, not a copy: the adapter reads the shared list object itself until a
        // search replaces mList.
        mList = MoveData.mFlySatModulList;
        callMethod.sam.createActionBar(bundle.getString("activityTitle"), getSupportActionBar());

        dataList = findViewById(R.id.datalist);
        // This activity implements OnItemClickListener and is passed here and to each adapter,
        // which is how row taps reach onItemClick.
        callMethod.InitRecylerView(dataList, this);
        LinearLayout linearLayout = findViewById(R.id.parent);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.gray));
        dataLoadInToolbox();
    }

    /**
     * A new adapter is built on every call rather than updating the old one, so each keystroke and
     * refresh rebinds the whole list.
     */
    private void dataLoadInToolbox() {
        dataList.setAdapter(new DataListAdapter<>(mList, "flysat", mType, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow reports the event as consumed; the other handled items still return
        // false, so the framework may pass them on.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.refresh:
                // Refresh drops any search result by pointing mList back at the full shared list;
                // nothing is reloaded.
                mList = MoveData.mFlySatModulList;
                dataLoadInToolbox();
                break;
            case R.id.tpList:
                tpList();
                callMethod.interstitialAd(this);
                break;
            case R.id.action_search2:
                // The query listener is attached each time the search item is selected; setting it
                // again replaces the previous one.
                searchChannel((SearchView) item.getActionView());
                break;
            case R.id.Send:
                callMethod.SendMessageActivity(this, 3);
                break;
            default:
                break;
        }
        return false;
    }

    //Kanal adinda aranan metni gecen kanallari listeler
    private void searchChannel(SearchView searchView) {
        // Filtering runs on every text change rather than on submit, and always starts from the
        // full shared list, so deleting characters widens the result again.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mList = callMethod.channelsNamed(MoveData.mFlySatModulList, newText);
                dataLoadInToolbox();
                return true;
            }
        });
    }

    //Listedeki kanallarin frekans satirlarini tekrarsiz ve FEC ile OnlyFreqListActivity ekranina aktarir
    private void tpList() {
        // A missing or empty shown list, for example a search with no match, shows a warning
        // dialog and opens nothing.
        if (mList == null || mList.isEmpty()) {
            callMethod.sam.webviewOneButton(this, getString(R.string.no_list), getString(R.string.action_warning));
            return;
        }
        // freqRows holds the transponder rows already exported, and contains compares them with
        // FlySatModul.equals. Example: for channels A, B and C, where A and C give equal rows from
        // getFreq, the result has two entries: A's row first, then B's.
        List<FlySatModul> freqRows = new ArrayList<>();
        ArrayList<OnlyFreqModul> sendFreq = new ArrayList<>();
        for (FlySatModul channel : mList) {
            FlySatModul freq = callMethod.fm.getFreq(channel);
            if (!freqRows.contains(freq)) {
                freqRows.add(freq);
                sendFreq.add(new OnlyFreqModul().modul(freq.getFrequency(), freq.getPolarization(), freq.getSymbolRate(), freq.getFEC()));
            }
        }
        Intent sendAct = new Intent(this, OnlyFreqListActivity.class);
        Bundle sendBund = new Bundle();
        // The keys "freq", "sat" and "addFEC" must match what OnlyFreqListActivity reads.
        sendBund.putParcelableArrayList("freq", sendFreq);
        sendBund.putString("sat", mMessageTitle);
        sendBund.putBoolean("addFEC", true);
        sendAct.putExtras(sendBund);
        startActivity(sendAct);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Yalniz kanal satirlari dokunmayi bildirir; satir numarasi DataListAdapter gibi listeye cevrilir
        channelDialog(mList.get(DataListAdapter.itemPosition(i, mList.size())));
    }

    //Kanal ve frekans bilgilerini gosterir; kanal gonderme listesine eklenir ya da cikarilir
    private void channelDialog(FlySatModul channel) {
        // The channel fields come from the channel row and the transponder fields from the row
        // fm.getFreq returns. The titles are taken by fixed index from the shared header arrays,
        // so csvTitleCh needs at least 11 entries and csvTitleFreq at least 10.
        FlySatModul freq = callMethod.fm.getFreq(channel);
        String[] ch = MoveData.csvTitleCh, fr = MoveData.csvTitleFreq;
        String text = row(ch[2], channel.getChannelName()) + row(ch[3], channel.getV_pid())
                + row(ch[4], channel.getApid_lang()) + row(ch[5], channel.getPackage())
                + row(ch[6], channel.getSid()) + row(ch[7], channel.getType()) + row(ch[8], channel.getType2())
                + row(ch[9], channel.getCaType()) + row(ch[10], channel.getResolution())
                + row(fr[1], freq.getTXP()) + row(fr[2], freq.getFrequency()) + row(fr[3], freq.getPolarization())
                + row(fr[4], freq.getSymbolRate()) + row(fr[5], freq.getFEC()) + row(fr[6], freq.getSatellite())
                + row(fr[7], freq.getOrbitalPosition()) + row(fr[8], freq.getFootPrints()) + row(fr[9], freq.getModulation());

        // Add, Remove and the contains check all compare this exact string, so changing its format
        // leaves earlier entries unmatched.
        final String sendSt = channel.getChannelName() + "\n" + freq.getFrequency() + " " + freq.getPolarization() + " "
                + freq.getSymbolRate() + " " + freq.getFEC() + " " + freq.getSatellite() + "\n\n";

        final AlertDialog kanalDetay = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.custom_alertdialog_layout, null);
        ((TextView) view.findViewById(R.id.tvCustomTitle)).setText(getString(R.string.adc_channel_info));
        view.findViewById(R.id.imageView_close).setOnClickListener(v -> kanalDetay.cancel());
        callMethod.sfm.writeAdvancedData(view.findViewById(R.id.c_webview), text);
        kanalDetay.setView(view);

        // Pressing either button also dismisses the dialog, so the visibility set after show()
        // never needs recomputing.
        kanalDetay.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.adc_add), (dialog, which) -> MoveData.sendlistFlySat.add(sendSt));
        kanalDetay.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.adc_remove), (dialog, which) -> MoveData.sendlistFlySat.remove(sendSt));
        // getButton only returns the buttons once the dialog is shown, which is why their
        // visibility is set after this call.
        kanalDetay.show();

        // Kanal listede ise yalniz cikar, degilse yalniz ekle kullanilir
        boolean inList = MoveData.sendlistFlySat.contains(sendSt);
        // INVISIBLE rather than GONE keeps the hidden button's space in the button bar.
        kanalDetay.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(inList ? View.VISIBLE : View.INVISIBLE);
        kanalDetay.getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(inList ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Builds one label/value line of the dialog HTML. Single quotes are stripped from the title,
     * both parts are HTML-escaped, and String.valueOf turns a null value into "null". Example:
     * row("SID", "a<b") gives the blue underlined SID label followed by ": a&lt;b<br/>".
     */
    private String row(String title, String value) {
        return "<font face='verdana' color='#2196f3' ><b><u>" + TextUtils.htmlEncode(title.replace("'", ""))
                + "</u></b></font>: " + TextUtils.htmlEncode(String.valueOf(value)) + "<br/>";
    }

    /**
     * When onCreate finished early, the framework skips onStart, so mFirebaseTitle is always set
     * here; each start also prepares an interstitial, as onResume does.
     */
    @Override
    public void onStart() {
        super.onStart();
        callMethod.sfm.sendFirebaseAnalytics(this, "FlySatActivity", mFirebaseTitle, "Start");
        callMethod.sam.setAdmobInterstitialAd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        callMethod.sam.setAdmobInterstitialAd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        callMethod.sfm.sendFirebaseAnalytics(this, "FlySatActivity", mFirebaseTitle, "Stop");
    }
}
