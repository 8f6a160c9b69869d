/*
 * Fragment that shows a two-entry menu for the LyngSat lists. Tapping entry 0 passes context,
 * activity, view and the long-process and warning texts to callMethod.lm.textViewOnlineAskButton.
 * Tapping entry 1 copies the packaged frequency and channel CSV resources over the stored files.
 * Initialize runs before dataLoadInToolbox, binding the RecyclerView, installing the back button
 * fragment and running the storage and folder check. If MoveData.getVersionMemoryControl() reports
 * false, the menu is disabled and an explanatory notice appears.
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

public class LyngSatUpdateList extends Fragment {

    private RecyclerView dataList;
    private CallMethod callMethod = new CallMethod();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.data_list_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Swapping these calls would make dataLoadInToolbox use dataList before it is assigned.
        Initialize(view);
        dataLoadInToolbox();

    }

    private void dataLoadInToolbox() {

        // Entry positions map directly to the switch below: 0 is the online update and 1 is the
        // return to defaults.
        List<ListModul> menuItemList = new ArrayList<>();
        menuItemList.add(new ListModul().menu(getString(R.string.adc_online_update), R.mipmap.upright));
        menuItemList.add(new ListModul().menu(getString(R.string.adc_return_to_default), R.mipmap.upright));

        MenuListAdapter menuListAdapter = new MenuListAdapter(menuItemList);
        dataList.setAdapter(menuListAdapter);
        dataList.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), dataList, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Unmatched positions leave the switch without any action.
                        switch (position) {
                            case 0:
                                callMethod.lm.textViewOnlineAskButton(getContext(), getActivity(), getView(), getString(R.string.adc_long_process), getString(R.string.action_warning));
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
            // Android M (API 23) brought runtime permissions, so devices at or above it also see
            // the permission text beneath the storage message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                callMethod.sam.webviewOneButton(getContext(), getString(R.string.adc_sdcard)
                        + "\n" + getString(R.string.adc_permission_1), getString(R.string.adc_info));
            } else {
                callMethod.sam.webviewOneButton(getContext(), getString(R.string.adc_sdcard), getString(R.string.adc_info));
            }

        }

    }

    /**
     * Rewrites the two LyngSat CSV files: pass 0 copies R.raw.lyngsatfreq to the frequency path,
     * and pass 1 copies R.raw.lyngsatch to the channel path. Keep the loop count, the path array
     * and the if branches aligned.
     */
    private void return_default() {

        String[] mCSVtmp = {
                callMethod.getFilePath(getContext()) + ConstVariable.mLyngSatFreqCsv,
                callMethod.getFilePath(getContext()) + ConstVariable.mLyngSatChCsv
        };

        for (int i = 0; i < 2; i++) {
            InputStream mInputStream = null;
            try {
                if (i == 0) {
                    mInputStream = getResources().openRawResource(R.raw.lyngsatfreq);
                }
                if (i == 1) {
                    mInputStream = getResources().openRawResource(R.raw.lyngsatch);
                }

                // FileOutputStream truncates an existing file here, so the old list is fully
                // replaced.
                File mMainFile = new File(mCSVtmp[i]);
                // Try-with-resources guarantees both streams are closed, whether the copy succeeds
                // or fails.
                try (InputStream inputStream = mInputStream; OutputStream outputStream = new FileOutputStream(mMainFile)) {
                    byte[] buffer = new byte[1024];
                    int length;

                    // A return value of -1 from read ends the loop. For example, 1,500 bytes are
                    // written as 1024 and then 476.
                    while ((length = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, length);
                    }
                }
                // Reached once per copied file, so a successful restore shows the message twice.
                callMethod.sam.showSnackBarMessage(getView(), getString(R.string.adc_return_to_default_list));
            } catch (IOException e) {
                e.printStackTrace();
                callMethod.sam.showSnackBarMessage(getView(), getString(R.string.adc_sdcard));
                // Leaves the loop at the first IOException, so a failed frequency copy skips the
                // channel copy entirely.
                break;
            }
        }
    }

    private void Initialize(View view) {
        dataList = view.findViewById(R.id.datalist);

        callMethod.InitRecylerView(dataList, getContext());

        // back_frame receives a FabButtonFragment built with 8 and "undo" through the child
        // fragment manager.
        Fragment mFragmentLocal = new FabButtonFragment().newInstance(8, "undo");
        callMethod.sfm.replaceFragment(getChildFragmentManager(), R.id.back_frame, mFragmentLocal);

        // Storage and folder check, done before the menu setup reads
        // MoveData.getVersionMemoryControl().
        callMethod.isMemoryControlAndFolderControlOrCreate(getContext());

    }

}
