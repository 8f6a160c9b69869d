/*
 * Fragment screen with a two-row menu for the FlySat lists. Row 0 starts an online update through
 * callMethod.fm, and row 1 restores the frequency and channel CSV files from packaged raw
 * resources. onViewCreated runs Initialize, which binds the RecyclerView, places a
 * FabButtonFragment in back_frame and runs the storage and folder check. It then runs
 * dataLoadInToolbox, which fills the menu and wires the clicks. When
 * MoveData.getVersionMemoryControl() is false, the list is disabled and a storage notice is shown.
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

public class FlySatUpdateList extends Fragment {

    private RecyclerView dataList;
    private CallMethod callMethod = new CallMethod();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.data_list_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize must come first because dataLoadInToolbox calls setAdapter on dataList, which
        // stays null until Initialize assigns it.
        Initialize(view);
        dataLoadInToolbox();

    }

    private void dataLoadInToolbox() {

        // The order of the rows fixes the click positions handled below: index 0 is the online
        // update and index 1 is the restore.
        List<ListModul> menuItemList = new ArrayList<>();
        menuItemList.add(new ListModul().menu(getString(R.string.adc_online_update), R.mipmap.upright));
        menuItemList.add(new ListModul().menu(getString(R.string.adc_return_to_default), R.mipmap.upright));

        MenuListAdapter menuListAdapter = new MenuListAdapter(menuItemList);
        dataList.setAdapter(menuListAdapter);
        dataList.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), dataList, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Positions other than 0 and 1 match no case and do nothing.
                        switch (position) {
                            case 0:
                                callMethod.fm.textViewOnlineAskButton(getContext(), getActivity(), getView(), getString(R.string.adc_long_process), getString(R.string.action_warning));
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
            // Runtime permissions start at Android M (API 23), so from that level the notice also
            // carries the permission text on a second line.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                callMethod.sam.webviewOneButton(getContext(), getString(R.string.adc_sdcard)
                        + "\n" + getString(R.string.adc_permission_1), getString(R.string.adc_info));
            } else {
                callMethod.sam.webviewOneButton(getContext(), getString(R.string.adc_sdcard), getString(R.string.adc_info));
            }

        }

    }

    /**
     * Overwrites both FlySat CSV files in the app folder with the packaged copies: index 0 pairs
     * the frequency path with R.raw.flysatfreq, and index 1 pairs the channel path with
     * R.raw.flysatch. The loop bound of 2 must stay in step with the array and the two if
     * branches.
     */
    private void return_default() {

        String[] mCSVtmp = {
                callMethod.getFilePath(getContext()) + ConstVariable.mFlySatFreqCsv,
                callMethod.getFilePath(getContext()) + ConstVariable.mFlySatChCsv
        };

        for (int i = 0; i < 2; i++) {
            InputStream mInputStream = null;
            try {
                if (i == 0) {
                    mInputStream = getResources().openRawResource(R.raw.flysatfreq);
                }
                if (i == 1) {
                    mInputStream = getResources().openRawResource(R.raw.flysatch);
                }

                File mMainFile = new File(mCSVtmp[i]);
                // Try-with-resources closes the raw stream and the file stream even when the copy
                // throws. FileOutputStream truncates the old file, so the stored list is replaced
                // rather than appended to.
                try (InputStream inputStream = mInputStream; OutputStream outputStream = new FileOutputStream(mMainFile)) {
                    byte[] buffer = new byte[1024];
                    int length;

                    // read returns -1 at the end of the stream, which ends the loop. For example,
                    // a 2,500-byte resource is written as chunks of 1024, 1024 and 452 bytes.
                    while ((length = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, length);
                    }
                }
                // Runs after each file is copied, so a full restore shows the success message
                // twice.
                callMethod.sam.showSnackBarMessage(getView(), getString(R.string.adc_return_to_default_list));
            } catch (IOException e) {
                e.printStackTrace();
                callMethod.sam.showSnackBarMessage(getView(), getString(R.string.adc_sdcard));
                // Stops at the first failure: if the frequency file cannot be written, the channel
                // file is not attempted.
                break;
            }
        }


    }

    private void Initialize(View view) {
        dataList = view.findViewById(R.id.datalist);

        callMethod.InitRecylerView(dataList, getContext());

        // Puts a FabButtonFragment built with 8 and "undo" into back_frame through this fragment's
        // child fragment manager.
        Fragment mFragmentLocal = new FabButtonFragment().newInstance(8, "undo");
        callMethod.sfm.replaceFragment(getChildFragmentManager(), R.id.back_frame, mFragmentLocal);

        // The storage and folder check runs before dataLoadInToolbox reads
        // MoveData.getVersionMemoryControl().
        callMethod.isMemoryControlAndFolderControlOrCreate(getContext());

    }

}
