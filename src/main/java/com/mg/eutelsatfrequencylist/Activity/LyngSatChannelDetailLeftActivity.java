/*
 * Shows one LyngSat channel's details as swipeable tabs. onCreate reads the channel list from the
 * starting intent and stores the toolbar, tab strip and pager in MoveData's static fields. It then
 * adds three tabs (four when external links are enabled) and attaches MyAdapder, so each page is a
 * LyngSatChannelDetailFragment for its index. The back arrow and the hardware back key both pop a
 * tab layout from MoveData's left or right stack, chosen by the parity of LeftOrRightTabStatus,
 * before leaving. Lifecycle callbacks log start and stop to Firebase Analytics and request an
 * AdMob interstitial.
 */
package com.mg.eutelsatfrequencylist.Activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Fragment.LyngSatChannelDetailFragment;
import com.mg.eutelsatfrequencylist.Moduller.LyngSatModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;

public class LyngSatChannelDetailLeftActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate from the intent extra and handed, whole, to every page fragment the
     * adapter builds.
     */
    private ArrayList<LyngSatModul> channelDetailList;
    private CallMethod callMethod= new CallMethod();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_layout);
        callMethod.sfm.iDefaultTabStatus("4Tabs");

        Bundle bundle = getIntent().getExtras();
        // Precondition: the starting intent must carry a parcelable list under the key
        // kanalDetailInfo, because the adapter reads this field whenever a page is created.
        channelDetailList = bundle.getParcelableArrayList("kanalDetailInfo");

        // These views go into MoveData's static fields, which the other detail activity and
        // OnlineUpdateActivity also reassign, so they point at whichever of those screens was
        // created last.
        MoveData.toolBar = findViewById(R.id.toolbar);
        MoveData.tabLayout = findViewById(R.id.tabs);
        MoveData.viewPager = findViewById(R.id.viewpager);
        // The second call wins, so the toolbar ends up GONE and takes no layout space.
        MoveData.toolBar.setVisibility(View.INVISIBLE);
        MoveData.toolBar.setVisibility(View.GONE);

        callMethod.sam.createActionBar(getString(R.string.channel_details), getSupportActionBar());
        callMethod.sam.addTablayout(MoveData.tabLayout, 0, getString(R.string.channel_general_info));
        callMethod.sam.addTablayout(MoveData.tabLayout, 1, getString(R.string.channel_techical_info));
        callMethod.sam.addTablayout(MoveData.tabLayout, 2, getString(R.string.channel_some_txp));
        // The fourth tab is added under the same isLyngsatExLinks test that MyAdapder.getCount
        // uses, so the tab count and the page count stay equal at 3 or 4.
        if (MoveData.isLyngsatExLinks()){
            callMethod.sam.addTablayout(MoveData.tabLayout, 3, getString(R.string.external_links));
        }

        MyAdapder myadapter = new MyAdapder(getSupportFragmentManager());
        MoveData.viewPager.setAdapter(myadapter);
        callMethod.sam.setupTabOnViewPager(MoveData.tabLayout, MoveData.viewPager);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            // An odd LeftOrRightTabStatus pops from leftTablayout and an even one from
            // rightTablayout, then the counter drops by one; for example, status 3 restores a left
            // layout and leaves 2, so the next back step uses the right stack.
            if (MoveData.LeftOrRightTabStatus % 2 != 0){
                MoveData.tabLayout = MoveData.leftTablayout.pop();
                MoveData.LeftOrRightTabStatus = --MoveData.LeftOrRightTabStatus;
            }else {
                MoveData.tabLayout = MoveData.rightTablayout.pop();
                MoveData.LeftOrRightTabStatus = --MoveData.LeftOrRightTabStatus;
            }
            // Home calls onBackPressed directly rather than going through onKeyDown, so this path
            // pops one stack entry.
            onBackPressed();
            return true;
        }
        return  false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same pop as the home branch; the key event is still passed to super, so the usual back
        // handling follows.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (MoveData.LeftOrRightTabStatus % 2 != 0){
                MoveData.tabLayout = MoveData.leftTablayout.pop();
                MoveData.LeftOrRightTabStatus = --MoveData.LeftOrRightTabStatus;
            }else {
                MoveData.tabLayout = MoveData.rightTablayout.pop();
                MoveData.LeftOrRightTabStatus = --MoveData.LeftOrRightTabStatus;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        callMethod.sfm.sendFirebaseAnalytics(this,"LyngSatChannelDetailsActivity", "Activity", "Start" );
        // The interstitial is requested here and again in onResume, so a normal launch, which runs
        // onStart and then onResume, requests it twice.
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
        callMethod.sfm.sendFirebaseAnalytics(this,"LyngSatChannelDetailsActivity", "Activity", "Stop" );
    }

    /**
     * Creates pages as the pager asks for them; getCount has to agree with the tabs added in
     * onCreate.
     */
    private  class MyAdapder extends FragmentPagerAdapter {
        MyAdapder(FragmentManager fm){
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Each page receives the full channel list plus its own position, 0 to 3.
            return new LyngSatChannelDetailFragment().newInstance(channelDetailList, position);
        }
        @Override
        public int getCount() {
            return MoveData.isLyngsatExLinks() ? 4 : 3;
        }
    }

}
