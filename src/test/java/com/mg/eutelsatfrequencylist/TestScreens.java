package com.mg.eutelsatfrequencylist;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.SiteServer;

/**
 * What the tests do as a user and a device would: tap a row, let the main looper run, wait for
 * background work, and take the web sites away or serve one page in their place.
 */
public final class TestScreens {

    private TestScreens() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of a RecyclerView as a finger would, so RecyclerItemClickListener sees the touch. */
    public static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Runs the main looper until an AsyncTask's work is seen done, for 20 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** The sites' addresses go to a closed local port, never to the real sites. */
    public static void sitesUnreachable() throws IOException {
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

    /**
     * The sites serve only the page HOST/PATH, with the given text (every other page is a 404),
     * until serveAllSites.
     */
    public static void servePageOnly(String page, String text) throws Exception {
        File root = Files.createTempDirectory("sites").toFile();
        for (File host : new File("stubs/standin/sites").listFiles(File::isDirectory)) new File(root, host.getName()).mkdirs();
        Files.write(new File(root, page).toPath(), text.getBytes(StandardCharsets.UTF_8));
        SiteServer.stop();
        System.setProperty("standin.sites", root.getPath());
        SiteServer.start();
    }

    /** The sites serve the project's stand-in pages again. */
    public static void serveAllSites() throws Exception {
        SiteServer.stop();
        System.clearProperty("standin.sites");
        SiteServer.start();
    }
}
