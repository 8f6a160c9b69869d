/*
 * Builds a settings screen of three switches, each turning one kind of external link on or off.
 * When the screen opens, each switch shows an on or off summary that matches its stored state. On
 * every click, a switch copies its new checked state into MoveData.sharedPreferences under the
 * matching ConstVariable key and refreshes its summary.
 */
package com.mg.eutelsatfrequencylist.Ayarlar;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.ConstVariable;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.R;

public class ExLinksSettings extends PreferenceFragment {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come first, because the three findPreference lookups below find nothing until
        // the XML is loaded.
        addPreferencesFromResource(R.xml.preferences);

        final SwitchPreference kingSwitchPref  = (SwitchPreference)getPreferenceManager().findPreference(getString(R.string.key_kingofsat_exlinks));
        // Sets the summary from the persisted state, so it is correct before any click.
        kingSwitchPref.setSummary(getString(kingSwitchPref.isChecked()?R.string.kingofsat_exlinks_summary_on:R.string.kingofsat_exlinks_summary_off));
        kingSwitchPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                SharedPreferences.Editor editor = MoveData.sharedPreferences.edit();
                editor.remove(ConstVariable.PREF_KINGOFSAT_EXLINK);
                // Copies the state into MoveData.sharedPreferences under
                // ConstVariable.PREF_KINGOFSAT_EXLINK, so code reading that key sees the switch's
                // current value.
                editor.putBoolean(ConstVariable.PREF_KINGOFSAT_EXLINK, ((SwitchPreference)preference).isChecked());
                String summary = kingSwitchPref.isChecked()?getString(R.string.kingofsat_exlinks_summary_on):getString(R.string.kingofsat_exlinks_summary_off);
                kingSwitchPref.setSummary(summary);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the click is not blocked.
                editor.apply();

                // The returned flag tells the framework whether the click was handled: true when
                // the switch is now on, false when it is off.
                return ((SwitchPreference)preference).isChecked();
            }
        });

        final SwitchPreference lynSwitchPref  = (SwitchPreference)getPreferenceManager().findPreference(getString(R.string.key_lygnsat_exlinks));
        // Follows the same pattern as the first switch, with its own preference key, ConstVariable
        // key and summaries.
        lynSwitchPref.setSummary(getString(lynSwitchPref.isChecked()?R.string.lygnsat_exlinks_summary_on:R.string.lygnsat_exlinks_summary_off));
        lynSwitchPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                SharedPreferences.Editor editor = MoveData.sharedPreferences.edit();
                editor.remove(ConstVariable.PREF_LYNGSAT_EXLINK);
                editor.putBoolean(ConstVariable.PREF_LYNGSAT_EXLINK, ((SwitchPreference)preference).isChecked());
                String summary = lynSwitchPref.isChecked()?getString(R.string.lygnsat_exlinks_summary_on):getString(R.string.lygnsat_exlinks_summary_off);
                lynSwitchPref.setSummary(summary);
                editor.apply();

                return ((SwitchPreference)preference).isChecked();
            }
        });

        final SwitchPreference flySwitchPref  = (SwitchPreference)getPreferenceManager().findPreference(getString(R.string.key_flysat_exlinks));
        // Follows the same pattern again for the third switch and its keys.
        flySwitchPref.setSummary(getString(flySwitchPref.isChecked()?R.string.flysat_exlinks_summary_on:R.string.flysat_exlinks_summary_off));
        flySwitchPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                SharedPreferences.Editor editor = MoveData.sharedPreferences.edit();
                editor.remove(ConstVariable.PREF_FLYSAT_EXLINK);
                editor.putBoolean(ConstVariable.PREF_FLYSAT_EXLINK, ((SwitchPreference)preference).isChecked());
                String summary = flySwitchPref.isChecked()?getString(R.string.flysat_exlinks_summary_on):getString(R.string.flysat_exlinks_summary_off);
                flySwitchPref.setSummary(summary);
                editor.apply();

                return ((SwitchPreference)preference).isChecked();
            }
        });

    }
}
