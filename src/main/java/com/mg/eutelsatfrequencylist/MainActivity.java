/*
 * Entry screen with four custom tabs (satellites, websites, settings, about), where choosing a tab
 * swaps a fragment into main_frame. Initialize stores preferences in MoveData, calls
 * GDPR.AeAPermissions and runs the storage permission check. That check leads to BellekKontrol and
 * an optional update notice. It then builds and selects the first tab. Afterwards
 * dataLoadInToolbox may refresh the list after an app update and attaches the tab listener. Start
 * and stop are logged straight to Firebase Analytics.
 */
package com.mg.eutelsatfrequencylist;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.BellekKontrol;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.GDPR;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.SpecialActivityMethods;
import com.mg.eutelsatfrequencylist.TabFragment.AboutFragment;
import com.mg.eutelsatfrequencylist.TabFragment.EutelsatFragment;
import com.mg.eutelsatfrequencylist.TabFragment.SettingsFragment;
import com.mg.eutelsatfrequencylist.TabFragment.WebsitesFragment;

public class MainActivity extends AppCompatActivity {

    TabLayout mTabLayout;
    FirebaseAnalytics mFirebaseAnalytics;
    CallMethod callMethod = new CallMethod();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialize must run first, because it assigns mTabLayout, which dataLoadInToolbox
        // attaches its listener to.
        Initialize();
        dataLoadInToolbox();
    }

    private void dataLoadInToolbox() {

        if (MoveData.getVersionMemoryControl()) {
            callMethod.updatingAppsAfterCopyOfList(this);
        }

        // Attached only after Initialize has selected tab 0 and shown its fragment directly, so
        // that first selection never passes through here. Reselecting the current tab does
        // nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getTab4Index(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void setActionBar(String s) {
        MoveData.actionBar = getSupportActionBar();
        getSupportActionBar().setTitle(s);
    }

    private void getTab4Index(int index) {

        switch (index) {

            // Only the first tab resets the title to the app name and calls
            // iDefaultQuery("3Tabs"); the other tabs keep whatever title the action bar already
            // had.
            case 0:
                setActionBar(getString(R.string.app_name));
                callMethod.sfm.iDefaultQuery("3Tabs");
                callMethod.sfm.replaceFragment(getSupportFragmentManager(), R.id.main_frame, new EutelsatFragment());
                break;
            case 1:
                callMethod.sfm.replaceFragment(getSupportFragmentManager(), R.id.main_frame, new WebsitesFragment());
                break;
            case 2:
                callMethod.sfm.replaceFragment(getSupportFragmentManager(), R.id.main_frame, new SettingsFragment());
                break;
            case 3:
                callMethod.sfm.replaceFragment(getSupportFragmentManager(), R.id.main_frame, new AboutFragment());
                break;
            default:
                break;
        }

    }

    private void four_add_tab() {
        // Tabs are added one at a time, so each new tab sits at the index used by the getTabAt
        // call that follows it.
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.getTabAt(0).setCustomView(getTabView(0));
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.getTabAt(1).setCustomView(getTabView(1));
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.getTabAt(2).setCustomView(getTabView(2));
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.getTabAt(3).setCustomView(getTabView(3));
    }

    public View getTabView(int position) {

        // Titles and icons are indexed by position and must stay in the same order as the cases in
        // getTab4Index. A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        String[] tarray = new String[]{getResources().getString(R.string.action_eutelsat), getResources().getString(R.string.action_websites), getResources().getString(R.string.action_settings), getResources().getString(R.string.action_about_help)};
        View view = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        TextView title = view.findViewById(R.id.title);
        title.setText(tarray[position]);
        ImageView img = view.findViewById(R.id.icon);
        int[] images = new int[]{R.drawable.ic_satellite_selector, R.drawable.ic_website_selector, R.drawable.ic_settings_selector, R.drawable.ic_about_selector};

        img.setImageResource(images[position]);
        // Width comes from sam.getWidth, given all four titles and this position; height wraps the
        // content.
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(callMethod.sam.getWidth(this, tarray, position), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(textViewParams);
        return view;
    }

    private void Initialize() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        MoveData.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mTabLayout = findViewById(R.id.tab_layout);
        GDPR genel = new GDPR();
        genel.AeAPermissions(this);
        // Initialize already runs on the UI thread, so runOnUiThread runs permissionAndUpdate
        // immediately, before any tab exists. mTabLayout is already assigned by then.
        runOnUiThread(this::permissionAndUpdate);
        four_add_tab();
        mTabLayout.getTabAt(0).select();
        // Called directly because the tab listener is not attached yet, so selecting tab 0 alone
        // would not show EutelsatFragment.
        getTab4Index(0);
        callMethod.sam.setAdmobInterstitialAd(this);
    }

    private void permissionAndUpdate() {
        // Below API 23 the storage permission is granted at install, so BellekKontrol and the
        // update check run without a request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) IzinKontroEt();
        else {
            new BellekKontrol(this);
            if (MoveData.getUpdateInfoCodes())
                callMethod.sam.updateInformation(this, this, mTabLayout);
        }
    }

    private void IzinKontroEt() {

        String[] permission = new String[]{WRITE_EXTERNAL_STORAGE};

        // The value 64 must match the requestCode checked in onRequestPermissionsResult.
        Integer CODE_PERMISSION_REQUEST = 64;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                new BellekKontrol(this);
                if (MoveData.getUpdateInfoCodes())
                    callMethod.sam.updateInformation(this, this, mTabLayout);
            } else {
                // The answer arrives later in onRequestPermissionsResult, which runs the same
                // BellekKontrol and update steps when access is granted.
                requestPermissions(permission, CODE_PERMISSION_REQUEST);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 64) {
            // Only one permission is requested, so index 0 holds its result. An empty array, which
            // arrives when the request is interrupted, counts as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new BellekKontrol(this);
                if (MoveData.getUpdateInfoCodes()) {
                    callMethod.sam.updateInformation(this, this, mTabLayout);
                }
            } else {
                SpecialActivityMethods sam = new SpecialActivityMethods();
                // On denial, webviewOneButton is called with the adc_permission and adc_info
                // strings, and BellekKontrol and the update step are skipped.
                sam.webviewOneButton(this, getString(R.string.adc_permission), getString(R.string.adc_info));
            }

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle params = new Bundle();
        params.putString("Activity", "Start");
        // Logged through this activity's own FirebaseAnalytics instance under the event name
        // MainActivity, while the other screens log through callMethod.sfm.
        mFirebaseAnalytics.logEvent("MainActivity", params);
    }

    @Override
    public void onStop() {
        super.onStop();
        Bundle params = new Bundle();
        params.putString("Activity", "Stop");
        mFirebaseAnalytics.logEvent("MainActivity", params);
    }

}
