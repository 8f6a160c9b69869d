/*
 * Shows the about page: an HTML page from callMethod.aboutPage is written into the WebView of the
 * shared webview_layout once the view exists.
 */
package com.mg.eutelsatfrequencylist.TabFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.CallMethod;
import com.mg.eutelsatfrequencylist.R;

/**
 * Fourth tab: the about and help page.
 */
public class AboutFragment extends Fragment {

    private CallMethod callMethod = new CallMethod();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.webview_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = view.findViewById(R.id.c_webview);
        callMethod.sfm.writeAdvancedData(webView, callMethod.aboutPage(getContext()));
    }
}
