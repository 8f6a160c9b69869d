/*
 * Shows a yes/no dialog for personalised ads only while no answer is stored, and saves the choice
 * as a boolean in MoveData.sharedPreferences. Once an answer is stored, later calls return at
 * once.
 */
package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.mg.eutelsatfrequencylist.R;

/**
 * Asks once for consent to personalised ads and keeps the answer under PREF_PERSONALIZED_KEY_AD,
 * which MoveData.isPersonalized() reads back.
 */
public class GDPR {

    public void AeAPermissions(Activity activity) {
        // This checks whether the key exists, not its value, so a stored "no" also counts as
        // answered.
        if (MoveData.sharedPreferences.contains(ConstVariable.PREF_PERSONALIZED_KEY_AD)) return;
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle(activity.getString(R.string.gdpr_title));
        dialog.setMessage(activity.getString(R.string.gdpr_message));
        // Not cancelable, so the dialog closes only through one of the two buttons.
        dialog.setCancelable(false);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.adc_yes), (d, which) -> save(true));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.adc_no), (d, which) -> save(false));
        dialog.show();
    }

    private void save(boolean personalized) {
        SharedPreferences.Editor editor = MoveData.sharedPreferences.edit();
        editor.putBoolean(ConstVariable.PREF_PERSONALIZED_KEY_AD, personalized);
        // apply writes in the background; readers of the same preferences see the new value at
        // once.
        editor.apply();
    }
}
