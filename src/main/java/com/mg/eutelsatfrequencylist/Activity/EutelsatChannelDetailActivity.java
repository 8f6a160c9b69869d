/*
 * Shows one channel's details in four tabs: general info, technical info, antenna size and
 * coverage map. The data comes from the "kanalDetailInfo" parcelable list in the intent. Every
 * page fragment gets the whole list plus its position. The shared toolbar is hidden, the
 * activity's own action bar goes to sam.createActionBar, and the tabs and ViewPager are linked the
 * same way as in the other tabbed screen.
 */
package com.mg.eutelsatfrequencylist.Activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Fragment.EutelsatChannelDetailsFragment;
import com.mg.eutelsatfrequencylist.Moduller.EutelsatModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;

public class EutelsatChannelDetailActivity extends AppCompatActivity {

    private ArrayList<EutelsatModul> channelDetailList;
    private CallMethod callMethod = new CallMethod();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_layout);

        // Since the list travels as an intent extra, it is still available when the activity is
        // recreated with the same intent.
        channelDetailList = getIntent().getExtras().getParcelableArrayList("kanalDetailInfo");
        MoveData.toolBar = findViewById(R.id.toolbar);
        MoveData.tabLayout = findViewById(R.id.tabs);
        MoveData.viewPager = findViewById(R.id.viewpager);
        MoveData.toolBar.setVisibility(View.INVISIBLE);
        // GONE is the setting that lasts, so the toolbar takes no space in the layout.
        MoveData.toolBar.setVisibility(View.GONE);

        // Receives the activity's own action bar, because this screen never passes the toolbar to
        // setSupportActionBar.
        callMethod.sam.createActionBar(getString(R.string.channel_details), getSupportActionBar());

        callMethod.sam.addTablayout(MoveData.tabLayout, 0, getString(R.string.channel_general_info));
        callMethod.sam.addTablayout(MoveData.tabLayout, 1, getString(R.string.channel_techical_info));
        callMethod.sam.addTablayout(MoveData.tabLayout, 2, getString(R.string.channel_antenna_size));
        callMethod.sam.addTablayout(MoveData.tabLayout, 3, getString(R.string.channel_coverage_map));

        MoveData.viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        callMethod.sam.setupTabOnViewPager(MoveData.tabLayout, MoveData.viewPager);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.about_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            // Calls aboutFonks and then falls through to the superclass result instead of
            // returning true.
            case R.id.hakkinda:
                callMethod.aboutFonks(this);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        callMethod.sam.setAdmobInterstitialAd(this);
        callMethod.sfm.sendFirebaseAnalytics(this, "EutelsatChannelDetailsActivity", "Activity", "Start");
    }

    @Override
    protected void onResume() {
        super.onResume();
        callMethod.sam.setAdmobInterstitialAd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        callMethod.sfm.sendFirebaseAnalytics(this, "EutelsatChannelDetailsActivity", "Activity", "Stop");
    }

    private class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every page gets the full list, and its position, 0 to 3, tells the fragment which of
            // the four tabs it is.
            return new EutelsatChannelDetailsFragment().newInstance(channelDetailList, position);
        }

        @Override
        public int getCount() {
            // Must equal the four tabs added in onCreate.
            return 4;
        }
    }

}
