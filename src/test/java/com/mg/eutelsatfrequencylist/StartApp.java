package com.mg.eutelsatfrequencylist;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command of the README (mvn -q test -Dtest=StartApp): Robolectric launches MainActivity
 * from the manifest, with the stand-ins of stubs/, and prints what each of its four tabs shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            StringBuilder dialog = new StringBuilder();
            print(consent.getWindow().getDecorView(), dialog);
            System.out.println("== dialog\n" + dialog);
            consent.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i : new int[]{0, 1, 2, 3, 0}) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder screen = new StringBuilder();
            print(activity.findViewById(R.id.main_frame), screen);
            System.out.println("== " + activity.getSupportActionBar().getTitle() + " | tab " + i + ": "
                    + ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.title)).getText() + "\n" + screen);
        }
    }

    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            out.append("  ").append(Jsoup.parse(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data).text()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
