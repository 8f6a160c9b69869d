/*
 * Shows a two-row update menu. The first row starts OnlineUpdateActivity and requests an
 * interstitial ad; the second swaps OfflineUpdateFragment into main_frame. Initialize sets up the
 * RecyclerView, the banner ad and a FabButtonFragment before dataLoadInToolbox fills the list and
 * attaches the click handler. The banner's pause, resume and destroy follow the fragment's own
 * lifecycle.
 */
package com.mg.eutelsatfrequencylist.Ayarlar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.mg.eutelsatfrequencylist.Activity.OnlineUpdateActivity;
import com.mg.eutelsatfrequencylist.ChildFragment.FabButtonFragment;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MenuListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.RecyclerItemClickListener;
import com.mg.eutelsatfrequencylist.Moduller.ListModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;
import java.util.List;

public class EutelsatSettingsCategory extends Fragment {

    private RecyclerView dataList;
    private AdView mAdView;
    private CallMethod callMethod = new CallMethod();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.data_list_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Initialize(view);
        dataLoadInToolbox();
    }

    private void dataLoadInToolbox() {
        // The order of the rows sets the positions handled in onItemClick: 0 is online, 1 is
        // offline.
        List<ListModul> list = new ArrayList<>();
        list.add(new ListModul().menu(getString(R.string.adc_online_update),R.mipmap.upright));
        list.add(new ListModul().menu(getString(R.string.adc_offline_update),R.mipmap.upright));

        MenuListAdapter menuListAdapter = new MenuListAdapter(list);
        dataList.setAdapter(menuListAdapter);

        dataList.addOnItemTouchListener((new RecyclerItemClickListener(getContext(), dataList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position){
                    case 0:
                        Intent intent = new Intent(getActivity(), OnlineUpdateActivity.class);
                        startActivity(intent);
                        callMethod.interstitialAd(getActivity());
                        break;
                    case 1:
                        // Uses the fragment manager this fragment belongs to, so this menu itself
                        // is replaced in main_frame rather than nested.
                        callMethod.sfm.replaceFragment(getFragmentManager(),R.id.main_frame,new OfflineUpdateFragment());
                        break;

                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        })));

    }

    private void Initialize(View view) {

        dataList = view.findViewById(R.id.datalist);
        callMethod.InitRecylerView(dataList,getContext());
        // Kept so the lifecycle callbacks below can pause, resume and destroy the banner; each of
        // them checks it for null first.
        mAdView = callMethod.sfm.setBannerAd(view);
        View adsFrame = view.findViewById(R.id.ads_frame);//TODO bunu biryere dönüştür
        // setPadding takes pixels, so the bottom padding of 200 is not scaled by screen density.
        adsFrame.setPadding(0,0,0,200);

        // Placed with the child fragment manager, so it lives inside this fragment's back_frame
        // and is removed along with this fragment.
        FabButtonFragment fragment = new FabButtonFragment().newInstance(5,"undo");
        callMethod.sfm.replaceFragment(getChildFragmentManager(),R.id.back_frame,fragment);

    }

    @Override
    public void onPause() {
        // Pausing before super and resuming after super keeps the ad inactive whenever the
        // fragment is not resumed.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the fragment is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
