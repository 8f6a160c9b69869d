/*
 * Shows one satellite's channel list in three swipeable tabs: all channels, custom filtering and
 * group filtering. The list is taken from the static MoveData holder. The intent supplies only a
 * type code and the satellite name, which serves as toolbar title and analytics label. Tabs are
 * added to the shared TabLayout first, then the ViewPager gets its adapter, and
 * sam.setupTabOnViewPager links the two. Every page fragment receives the same list, satellite
 * name and type.
 */
package com.mg.eutelsatfrequencylist.Activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Fragment.EutelsatAllFragment;
import com.mg.eutelsatfrequencylist.Fragment.EutelsatCustomFilteringFragment;
import com.mg.eutelsatfrequencylist.Fragment.EutelsatGroupFilteringFragment;
import com.mg.eutelsatfrequencylist.Moduller.EutelsatModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.List;

public class EutelsatActivity extends AppCompatActivity {

    /**
     * From the "mType" extra and handed unchanged to every page.
     */
    private int mType;
    private String mSat;
    /**
     * Holds the same list object as MoveData.mEutelsatModulList, not a copy of it.
     */
    private List<EutelsatModul> mList;
    private CallMethod callMethod = new CallMethod();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the process was restarted, the list that EutelsatFragment hands on is gone: the screen
        // closes and the list it was opened from shows again.
        if (MoveData.mEutelsatModulList == null) {
            // Because finish() is called inside onCreate, Android skips onStart, onResume and
            // onStop, so the analytics calls never run with a null mSat.
            finish();
            return;
        }
        setContentView(R.layout.tab_layout);

        // Called with the "3Tabs" key before the pages are built. MainActivity uses the same key
        // when its first tab is shown, and each page receives it as well.
        callMethod.sfm.iDefaultQuery("3Tabs");
        MoveData.toolBar = findViewById(R.id.toolbar);
        MoveData.tabLayout = findViewById(R.id.tabs);
        MoveData.viewPager = findViewById(R.id.viewpager);
        mType = getIntent().getExtras().getInt("mType");
        mSat = getIntent().getExtras().getString("mSat");
        mList = MoveData.mEutelsatModulList;

        // MoveData.toolBar now points at this screen's toolbar, replacing any earlier screen's
        // reference.
        MoveData.toolBar.setTitle(mSat);
        setSupportActionBar(MoveData.toolBar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        }

        callMethod.sam.addTablayout(MoveData.tabLayout, 0, getString(R.string.c_all_channel));
        callMethod.sam.addTablayout(MoveData.tabLayout, 1, getString(R.string.c_custom_filtering));
        callMethod.sam.addTablayout(MoveData.tabLayout, 2, getString(R.string.c_group_filtering));
        MoveData.viewPager.setAdapter(new MyAdapder(getSupportFragmentManager()));
        callMethod.sam.setupTabOnViewPager(MoveData.tabLayout, MoveData.viewPager);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                // Returning false leaves main_menu items unconsumed, so fragments still get the
                // chance to handle them.
                return false;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        callMethod.sfm.sendFirebaseAnalytics(this, "EutelsatActivity", mSat, "Start");
        // On a fresh start both onStart and onResume run, so setAdmobInterstitialAd is called
        // twice; after a pause only onResume calls it.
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
        callMethod.sfm.sendFirebaseAnalytics(this, "EutelsatActivity", mSat, "Stop");
    }

    private class MyAdapder extends FragmentPagerAdapter {

        MyAdapder(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls getItem only when no fragment exists yet for that
            // position. Because getCount is 3, only 0 to 2 are ever requested and the null default
            // is not reached.
            switch (position) {
                case 0:
                    return new EutelsatAllFragment().newInstance(position, "eutelsat", "3Tabs", mSat, mList, mType);
                case 1:
                    return new EutelsatCustomFilteringFragment().newInstance(position, "eutelsat", "3Tabs", mSat, mList, mType);

                case 2:
                    return new EutelsatGroupFilteringFragment().newInstance(position, "eutelsat", "3Tabs", mSat, mList, mType);
                default:
                    return null;
            }

        }

        @Override
        public int getCount() {
            // Must equal the three tabs added in onCreate.
            return 3;
        }

    }

}
