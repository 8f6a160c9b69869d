/*
 * Hosts the three-step online update flow as tabs. Initialize stores the toolbar, tab strip and
 * pager from tab_layout in MoveData's static fields, and dataLoadInToolbox then titles the action
 * bar, adds tabs labelled 1. to 3. and attaches MyAdapter. MyAdapter maps page 0 to DownloadHtml,
 * page 1 to NewChannelControl and page 2 to NewChannelDetailsParse. The two calls must run in that
 * order, because the second reads the fields the first sets. The options menu offers an about
 * entry, and start and stop are logged to Firebase Analytics.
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

import com.mg.eutelsatfrequencylist.Ayarlar.DownloadHtml;
import com.mg.eutelsatfrequencylist.Ayarlar.NewChannelControl;
import com.mg.eutelsatfrequencylist.Ayarlar.NewChannelDetailsParse;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.R;

public class OnlineUpdateActivity extends AppCompatActivity {
    private CallMethod callMethod= new CallMethod();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tab_layout);
        // Must precede dataLoadInToolbox, which uses MoveData.tabLayout and viewPager set here.
        Initialize();
        dataLoadInToolbox();
    }

    /**
     * Static, so it holds no reference to the activity; it creates each step fragment fresh when
     * the pager asks for it.
     */
    private static class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position){
                case 0:
                    return new DownloadHtml();
                case 1:
                    return new NewChannelControl();
                case 2:
                    return new NewChannelDetailsParse();
                // With getCount returning 3, the pager only asks for positions 0 to 2.
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Must equal the three step tabs added in dataLoadInToolbox.
            return 3;
        }
    }

    // Toolbox
    private void dataLoadInToolbox() {
        callMethod.sam.createActionBar(getString(R.string.adc_online_update), getSupportActionBar());
        // Tab labels are the step word prefixed with 1., 2. and 3., in page order.
        callMethod.sam.addTablayout(MoveData.tabLayout, 0, "1. " + getString(R.string.step));
        callMethod.sam.addTablayout(MoveData.tabLayout, 1, "2. " + getString(R.string.step));
        callMethod.sam.addTablayout(MoveData.tabLayout, 2, "3. " + getString(R.string.step));

        MyAdapter myadapter = new MyAdapter(getSupportFragmentManager());
        MoveData.viewPager.setAdapter(myadapter);
        callMethod.sam.setupTabOnViewPager(MoveData.tabLayout, MoveData.viewPager);

    }

    // Toolbar
    private void Initialize() {
        MoveData.toolBar = findViewById(R.id.toolbar);
        MoveData.tabLayout = findViewById(R.id.tabs);
        MoveData.viewPager = findViewById(R.id.viewpager);
        // The second call wins: the toolbar is GONE and takes no layout space.
        MoveData.toolBar.setVisibility(View.INVISIBLE);
        MoveData.toolBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.about_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                onBackPressed();
                return true;
            // After the about dialog helper runs, break falls through to the superclass call
            // instead of returning true.
            case R.id.hakkinda:
                callMethod.aboutFonks(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike the LyngSat screens, this activity only logs analytics and requests no
        // interstitial.
        callMethod.sfm.sendFirebaseAnalytics(this,"OnlineUpdateActivity", "Activity", "Start" );
    }

    @Override
    public void onStop() {
        super.onStop();
        callMethod.sfm.sendFirebaseAnalytics(this,"OnlineUpdateActivity", "Activity", "Stop" );
    }
}
