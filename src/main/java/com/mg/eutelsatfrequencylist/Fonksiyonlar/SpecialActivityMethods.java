package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.mg.eutelsatfrequencylist.R;

/**
 * Helpers of the activities: tabs, action bar, dialogs, messages and the interstitial ad.
 */
public class SpecialActivityMethods {

    public void addTablayout(TabLayout tabLayout, int index, String title) {
        tabLayout.addTab(tabLayout.newTab().setText(title), index);
    }

    //Sekmeler ile sayfalari birbirine baglar; sekmeler elle eklendigi icin setupWithViewPager kullanilmaz
    public void setupTabOnViewPager(TabLayout tabLayout, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    public void createActionBar(String title, ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Type 1 is the horizontal 0 to 100 bar of a download; any other type is a spinner.
     */
    public ProgressDialog createDialog(int type, Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.adc_please_wait));
        dialog.setCancelable(false);
        if (type == 1) {
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMax(100);
        } else {
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        return dialog;
    }

    //Ekran genisligini basliklarin uzunluguna gore paylastirir
    public int getWidth(Context context, String[] titles, int position) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int total = 0;
        for (String title : titles) total += title.length();
        if (total == 0) return screenWidth / titles.length;
        return screenWidth * titles[position].length() / total;
    }

    public void setAdmobInterstitialAd(Activity activity) {
        new AdmobClass().newInterstitialAd(activity);
    }

    public void showSnackBarMessage(View view, String message) {
        // getCurrentFocus() may give no view, and a snackbar needs one to attach to.
        if (view == null) return;
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void showToastMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    //Mesaji bir WebView icinde tek butonlu dialogda gosterir
    public void webviewOneButton(Context context, String message, String title) {
        WebView webView = new WebView(context);
        new SpecialFragmentMethods().writeData(webView, message);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        dialog.setView(webView);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.adc_ok), (d, which) -> d.cancel());
        dialog.show();
    }

    /**
     * The question of the online updates, with yes on the neutral and no on the positive button
     * as in EutelsatMethod.textViewOnlineAskButton; yes runs onYes.
     */
    public void askDialog(Context context, String message, String title, Runnable onYes) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setTextSize(14f);
        tv.setPadding(50, 10, 10, 10);
        tv.setText(message);

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        dialog.setView(tv);
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(R.string.adc_yes), (d, which) -> onYes.run());
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.adc_no), (d, which) -> d.cancel());
        dialog.show();
    }

    /**
     * Shows what is new in this version once; MoveData.getUpdateInfoCodes() is false afterwards.
     */
    public void updateInformation(Context context, Activity activity, TabLayout tabLayout) {
        SharedPreferences.Editor editor = MoveData.sharedPreferences.edit();
        editor.putInt(ConstVariable.PREF_UPDATE_INFO, MoveData.updateInfoCode);
        editor.apply();
        webviewOneButton(activity, context.getString(R.string.update_information), context.getString(R.string.adc_info));
    }
}
