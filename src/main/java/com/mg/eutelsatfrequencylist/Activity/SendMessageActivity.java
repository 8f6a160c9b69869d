/*
 * Joins the queued entries of one of four shared lists in MoveData into an editable text field;
 * the "select" extra picks the list. The options menu offers sending, clearing or the about
 * screen. The send item hands the field's current text to an ACTION_SEND chooser. Clearing empties
 * both the field and the chosen static list, so the queued entries are also gone on later visits.
 * The field's text is saved and restored under the bundle key "key".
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

import androidx.appcompat.app.AppCompatActivity;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.R;

public class SendMessageActivity extends AppCompatActivity {

    private CallMethod callMethod = new CallMethod();
    private EditText etMessage;
    /**
     * Index of the source list, matching the MoveData fields used in onCreate and on delete: 0
     * sendlistEutelsat, 1 sendlistKinq, 2 sendlistLygnSat, 3 sendlistFlySat.
     */
    private int select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_activity);
        callMethod.sam.setAdmobInterstitialAd(this);
        select = getIntent().getExtras().getInt("select");

        etMessage = findViewById(R.id.etMessage);
        String messageTS = "";

        // Entries are joined with no separator, so any line break must already be part of each
        // entry. A missing "select" extra reads as 0, and a value outside 0 to 3 leaves the field
        // empty.
        switch (select) {
            case 0:
                for (String entry : MoveData.sendlistEutelsat) {
                    messageTS += entry;
                }
                break;
            case 1:
                for (String entry : MoveData.sendlistKinq) {
                    messageTS += entry;
                }
                break;
            case 2:
                for (String entry : MoveData.sendlistLygnSat) {
                    messageTS += entry;
                }
                break;
            case 3:
                for (String entry : MoveData.sendlistFlySat) {
                    messageTS += entry;
                }
                break;
        }

        etMessage.setText(messageTS, TextView.BufferType.EDITABLE);
        callMethod.sam.createActionBar(getResources().getString(R.string.send_message_title),getSupportActionBar());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        String mesaj = savedInstanceState.getString("key");
        // Puts back the edited text saved in onSaveInstanceState in place of the freshly joined
        // list.
        etMessage.setText(mesaj, TextView.BufferType.EDITABLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle persistentState) {
        super.onSaveInstanceState(outState, persistentState);
        outState.putString("key", etMessage.getText().toString());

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
                intent.putExtra(Intent.EXTRA_TEXT, etMessage.getText().toString());
                intent.setType("text/plain");
                try {
                    startActivity(Intent.createChooser(intent, this.getResources().getString(R.string.send_select_app)));
                    callMethod.sfm.sendFirebaseAnalytics(this,"SendMessageActivity_send","Activity","true");
                } catch (ActivityNotFoundException e) {
                    callMethod.sam.showToastMessage(getResources().getString(R.string.send_select_app_error), this);
                    callMethod.sfm.sendFirebaseAnalytics(this,"SendMessageActivity_send","Activity","false");
                }
                break;
            case R.id.bDelete:
                // Only the list matching select is cleared. With a select outside 0 to 3, only the
                // field is emptied.
                if (select == 0) {
                    MoveData.sendlistEutelsat.clear();
                }
                if (select == 1) {
                    MoveData.sendlistKinq.clear();
                }
                if (select == 2) {
                    MoveData.sendlistLygnSat.clear();
                }
                if (select == 3) {
                    MoveData.sendlistFlySat.clear();
                }
                etMessage.setText("");
                callMethod.sfm.sendFirebaseAnalytics(this,"SendMessageActivity_delete","Activity","false");
                break;
            case R.id.hakkinda:
                callMethod.aboutFonks(this);
                break;
            case android.R.id.home:
                // Returns true so the superclass does not handle the home press again.
                this.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        callMethod.sfm.sendFirebaseAnalytics(this,"SendMessageActivity","Activity","Start");
    }

    @Override
    public void onStop() {
        super.onStop();
        callMethod.sfm.sendFirebaseAnalytics(this,"SendMessageActivity","Activity","Stop");
    }
}
