package com.mg.eutelsatfrequencylist.flysat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mg.eutelsatfrequencylist.MainActivity;
import com.mg.eutelsatfrequencylist.R;

import standin.SiteServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/**
 * Test helper: moves through the app's screens as a user does.
 */
final class FlySatScreens {

    private FlySatScreens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Bounded wait for AsyncTask work, running the main looper meanwhile
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    // The sites' addresses go to a closed local port, never to the real sites
    static void sitesUnreachable() throws IOException {
        SiteServer.stop();
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
    }

    static void stopSites() {
        SiteServer.stop();
        for (String scheme : new String[]{"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
    }

    static Fragment mainFrame(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.datalist);
    }

    static void selectTab(MainActivity activity, int tab) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(tab).select();
        idle();
    }

    static String upText(RecyclerView rv, int position) {
        return ((TextView) rv.getLayoutManager().findViewByPosition(position).findViewById(R.id.tvUpText)).getText().toString();
    }

    // True when a TextView under root shows text
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
