/*
 * Shows a one-row menu. A tap starts a DownloadFileLink task when both the version memory flag and
 * the storage folder check pass; otherwise a storage warning dialog appears.
 * MoveData.successftpkontrol is set before the task starts. A FabButtonFragment made with 6 and
 * "undo" is placed in this view's back_frame.
 */
package com.mg.eutelsatfrequencylist.Ayarlar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.ChildFragment.FabButtonFragment;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.DownloadFileLink;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MenuListAdapter;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.RecyclerItemClickListener;
import com.mg.eutelsatfrequencylist.Moduller.ListModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Offline update: one row that replaces the Eutelsat TV and radio tables with the copies on the
 * FTP server (DownloadFileLink), and the undo button back to EutelsatSettingsCategory.
 */
public class OfflineUpdateFragment extends Fragment {

    private RecyclerView dataList;
    private CallMethod callMethod = new CallMethod();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.data_list_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataList = view.findViewById(R.id.datalist);
        // The menu is one row, so the click handler below does not check the position.
        callMethod.InitRecylerView(dataList, getContext());

        List<ListModul> list = new ArrayList<>();
        list.add(new ListModul().menu(getString(R.string.adc_offline_update), R.mipmap.download));
        dataList.setAdapter(new MenuListAdapter<>(list));
        dataList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), dataList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tables are written to the storage folder, which the lists read only once
                // the memory check has passed.
                if (MoveData.getVersionMemoryControl() && callMethod.isMemoryControlAndFolderControlOrCreate(getContext())) {
                    // Set before execute, so the flag is already true when DownloadFileLink runs.
                    MoveData.successftpkontrol = true;
                    new DownloadFileLink(getContext()).execute();
                } else {
                    // Shown when either check fails.
                    callMethod.sam.webviewOneButton(getContext(), getString(R.string.adc_sdcard), getString(R.string.adc_info));
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        FabButtonFragment fragment = new FabButtonFragment().newInstance(6, "undo");
        // Using the child manager ties the button to this fragment's own lifetime.
        callMethod.sfm.replaceFragment(getChildFragmentManager(), R.id.back_frame, fragment);
    }
}
