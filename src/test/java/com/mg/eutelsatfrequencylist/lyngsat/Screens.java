package com.mg.eutelsatfrequencylist.lyngsat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.R;
import com.mg.eutelsatfrequencylist.TestScreens;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.SiteServer;

/** Taps and waits shared by the LyngSat tests. */
final class Screens {

    private Screens() {
    }

    /** A click on a DataListAdapter row. */
    static void click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardview).performClick();
        TestScreens.idle();
    }

    static void resetDetailChain() {
        MoveData.LeftOrRightTabStatus = 0;
        MoveData.leftTablayout.clear();
        MoveData.rightTablayout.clear();
        MoveData.tabLayout = null;
    }

    /** Serves the stand-in sites from root (null: the project's own folder). */
    static void serveSites(File root) throws Exception {
        SiteServer.stop();
        if (root == null) System.clearProperty("standin.sites");
        else System.setProperty("standin.sites", root.getPath());
        SiteServer.start();
    }

    /** A sites folder holding only www.lyngsat.com/NAME with the given text (other hosts empty). */
    static File lyngsatOnly(String name, String text) throws IOException {
        File root = Files.createTempDirectory("sites").toFile();
        for (File host : new File("stubs/standin/sites").listFiles(File::isDirectory)) new File(root, host.getName()).mkdirs();
        Files.write(new File(root, "www.lyngsat.com/" + name).toPath(), text.getBytes(StandardCharsets.UTF_8));
        return root;
    }

    /** The pager page of a detail screen at a tab position. */
    static Fragment page(AppCompatActivity detail, int position) {
        return detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }
}
