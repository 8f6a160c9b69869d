/*
 * Fragment screen offering two actions for the KingOfSat lists. Position 0 asks, through
 * callMethod.km, to start an online update. Position 1 rewrites the frequency and channel CSV
 * files from the bundled raw resources. When the view is created, Initialize binds the list, adds
 * the back button fragment and checks storage and folders. dataLoadInToolbox then builds the menu,
 * attaches the click listener and, if MoveData.getVersionMemoryControl() is false, disables the
 * list and shows a storage notice.
 */
package com.mg.eutelsatfrequencylist.Ayarlar;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.ChildFragment.FabButtonFragment;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.ConstVariable;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MenuListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.RecyclerItemClickListener;
import com.mg.eutelsatfrequencylist.Moduller.ListModul;
import com.mg.eutelsatfrequencylist.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class KingOfSatUpdateList extends Fragment {

    private RecyclerView dataList;
    private CallMethod callMethod = new CallMethod();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.data_list_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: dataList is assigned in Initialize and is used right away by
        // dataLoadInToolbox.
        Initialize(view);
        dataLoadInToolbox();

    }

    private void dataLoadInToolbox() {

        // Index in this list is the position that onItemClick receives, so reordering rows changes
        // which action runs.
        List<ListModul> menuItemList = new ArrayList<>();
        menuItemList.add(new ListModul().menu(getString(R.string.adc_online_update), R.mipmap.upright));
        menuItemList.add(new ListModul().menu(getString(R.string.adc_return_to_default), R.mipmap.upright));

        MenuListAdapter menuListAdapter = new MenuListAdapter(menuItemList);
        dataList.setAdapter(menuListAdapter);
        dataList.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), dataList, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Any position outside 0 and 1 is ignored.
                        switch (position) {
                            case 0:
                                callMethod.km.textViewOnlineAskButton(getContext(), getActivity(), getView(), getString(R.string.adc_long_process), getString(R.string.action_warning));
                                break;
                            case 1:
                                return_default();
                                break;

                        }
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                })
        );

        if (!MoveData.getVersionMemoryControl()) {
            dataList.setEnabled(false);
            // From API 23, where runtime permissions apply, the permission hint is appended after
            // a newline. Older devices get only the storage text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                callMethod.sam.webviewOneButton(getContext(), getString(R.string.adc_sdcard)
                        + "\n" + getString(R.string.adc_permission_1), getString(R.string.adc_info));
            } else {
                callMethod.sam.webviewOneButton(getContext(), getString(R.string.adc_sdcard), getString(R.string.adc_info));
            }

        }

    }

    /**
     * Restores the KingOfSat defaults by copying R.raw.kingofsatfreq to the frequency CSV path (i
     * = 0) and R.raw.kingofsatch to the channel CSV path (i = 1). Both paths come from
     * callMethod.getFilePath plus a ConstVariable file name.
     */
    private void return_default() {

        String[] mCSVtmp = {
                callMethod.getFilePath(getContext()) + ConstVariable.mKingOfSatFreqCsv,
                callMethod.getFilePath(getContext()) + ConstVariable.mKingOfSatChCsv
        };

        for (int i = 0; i < 2; i++) {
            InputStream mInputStream = null;
            try {
                if (i == 0) {
                    mInputStream = getResources().openRawResource(R.raw.kingofsatfreq);
                }
                if (i == 1) {
                    mInputStream = getResources().openRawResource(R.raw.kingofsatch);
                }

                // Opening a FileOutputStream on this path empties any existing file before
                // writing.
                File mMainFile = new File(mCSVtmp[i]);
                // Both streams are closed on exit from this block, including when read or write
                // throws.
                try (InputStream inputStream = mInputStream; OutputStream outputStream = new FileOutputStream(mMainFile)) {
                    byte[] buffer = new byte[1024];
                    int length;

                    // Copies in chunks of up to 1024 bytes until read returns -1. For example,
                    // 3,000 bytes go out as 1024, 1024 and 952.
                    while ((length = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, length);
                    }
                }
                // Shown once for each successful file, so it appears twice when both copies
                // succeed.
                callMethod.sam.showSnackBarMessage(getView(), getString(R.string.adc_return_to_default_list));
            } catch (IOException e) {
                e.printStackTrace();
                callMethod.sam.showSnackBarMessage(getView(), getString(R.string.adc_sdcard));
                // Aborts the remaining iterations: a failure on the frequency file means the
                // channel file is never rewritten.
                break;
            }
        }


    }

    private void Initialize(View view) {
        dataList = view.findViewById(R.id.datalist);

        callMethod.InitRecylerView(dataList, getContext());

        // A FabButtonFragment made with 8 and "undo" replaces the contents of back_frame via the
        // child fragment manager.
        Fragment mFragmentLocal = new FabButtonFragment().newInstance(8, "undo");
        callMethod.sfm.replaceFragment(getChildFragmentManager(), R.id.back_frame, mFragmentLocal);

        // Called last in setup, before dataLoadInToolbox checks
        // MoveData.getVersionMemoryControl().
        callMethod.isMemoryControlAndFolderControlOrCreate(getContext());

    }


}
