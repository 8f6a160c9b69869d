/*
 * Shows a satellite's transponder list, received through the launching Intent, as one editable
 * block of text and lets the user share or clear it. Initialize reads the "freq" list and the
 * "addFEC" flag, binds the views and installs a FabButtonFragment. dataLoadInToolbox then formats
 * each entry as a numbered line and titles the screen with the "sat" extra. The send menu item
 * hands whatever text the field holds at that moment to an ACTION_SEND chooser. The field's text
 * is saved and restored under the bundle key "key".
 */
package com.mg.eutelsatfrequencylist.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.mg.eutelsatfrequencylist.ChildFragment.FabButtonFragment;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Moduller.OnlyFreqModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;

public class OnlyFreqListActivity extends AppCompatActivity {
    private TextView tvTitle;
    private EditText etFreq;
    /**
     * Also passed to the FabButtonFragment created in Initialize.
     */
    private ArrayList<OnlyFreqModul> freqList;
    private CallMethod callMethod = new CallMethod();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize must run first because it sets the layout, binds tvTitle and etFreq, and
        // fills freqList, all of which dataLoadInToolbox reads.
        Initialize();
        dataLoadInToolbox();
    }

    private void dataLoadInToolbox() {
        int i = 0;

        // Used only for the title. If the extra is missing, getString yields null and the title
        // reads "null" followed by the list label.
        String sats = this.getIntent().getExtras().getString("sat");
        String message = "";
        for (OnlyFreqModul freq : freqList) {
            // Each row starts with a zero-padded index. For example, index 7 gives "007 : "
            // followed by frequency, polarization, symbol rate and FEC separated by spaces. From
            // 1000 on the index simply grows to four digits. An empty freqList leaves the text empty.
            message += (String.format("%03d", i) + " : " + freq.getFrequency() + " " + freq.getPolarization() +
                    " " + freq.getSymbolRate() + " " + freq.getFEC() + "\n");
            i++;
        }

        String title = sats + " " + getString(R.string.tpList);
        tvTitle.setText(title);
        // The EDITABLE buffer lets the user change the text before sending. Send and save read
        // this field, not freqList.
        etFreq.setText(message, TextView.BufferType.EDITABLE);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        String mesaj = savedInstanceState.getString("key");
        // Replaces the text built in onCreate with the text saved in onSaveInstanceState, so the
        // user's edits come back.
        etFreq.setText(mesaj, TextView.BufferType.EDITABLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle persistentState) {
        super.onSaveInstanceState(outState, persistentState);
        outState.putString("key", etFreq.getText().toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.send_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.bSend:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, etFreq.getText().toString());
                intent.setType("text/plain");
                // Wrapping the intent in createChooser lets the user pick an app. If no app can
                // handle it, ActivityNotFoundException leads to a toast and a "false" analytics
                // event.
                try {
                    startActivity(Intent.createChooser(intent, this.getResources().getString(R.string.send_select_app)));
                    callMethod.sfm.sendFirebaseAnalytics(this,"OnlyFreqListActivity_send","Activity","true");
                } catch (ActivityNotFoundException e) {
                    callMethod.sam.showToastMessage(getString(R.string.send_select_app_error), this);
                    callMethod.sfm.sendFirebaseAnalytics(this,"OnlyFreqListActivity_send","Activity","false");
                }
                break;
            case R.id.bDelete:
                // Clears only the text field; freqList and the intent extras stay unchanged.
                etFreq.setText("");
                callMethod.sfm.sendFirebaseAnalytics(this,"OnlyFreqListActivity_delete","Activity","false");
                break;
            case R.id.hakkinda:
                callMethod.aboutFonks(this);
                break;
            case android.R.id.home:
                // Returns true so the superclass does not also handle the home press. The other
                // cases break and fall through to super.
                this.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void Initialize() {

        setContentView(R.layout.send_activity);
        callMethod.sam.setAdmobInterstitialAd(this);
        tvTitle = findViewById(R.id.tvTitle);
        etFreq = findViewById(R.id.etMessage);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the up button is
        // set only when one exists.
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The caller must supply "freq", because dataLoadInToolbox iterates freqList directly.
        freqList = getIntent().getExtras().getParcelableArrayList("freq");
        // getBoolean yields false when the extra is absent.
        boolean addFEC = this.getIntent().getExtras().getBoolean("addFEC");

        // The fragment gets the same list, text field and FEC flag that this screen uses, and it
        // is placed in back_frame.
        FabButtonFragment fragment = new FabButtonFragment().newInstance(7,"menu",freqList,etFreq,addFEC);
        callMethod.sfm.replaceFragment(getSupportFragmentManager(), R.id.back_frame, fragment);

    }

    @Override
    public void onStart() {
        super.onStart();
        // A start event is logged on every onStart and a stop event on every onStop, so the two
        // pair up across visibility changes.
        callMethod.sfm.sendFirebaseAnalytics(this,"OnlyFreqListActivity","Activity","Start");
    }

    @Override
    public void onStop() {
        super.onStop();
        callMethod.sfm.sendFirebaseAnalytics(this,"OnlyFreqListActivity","Activity","Stop");
    }

}
