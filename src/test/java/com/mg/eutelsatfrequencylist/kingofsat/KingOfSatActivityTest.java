/*
 * Drives the KingOfSat screens in one long walk. It opens a satellite from the Websites tab and
 * builds KingOfSatActivity from the started intent. It checks each channel row's name, tuning line
 * and type icon, then uses the menu for the transponder list, a search, and a refresh. It adds one
 * channel to MoveData.sendlistKinq through its dialog and sends that list into
 * SendMessageActivity. list lays out a RecyclerView so that rows are bound before they are read,
 * and text reads one TextView from a bound row.
 */
package com.mg.eutelsatfrequencylist.kingofsat;

import static com.mg.eutelsatfrequencylist.TestScreens.idle;
import static com.mg.eutelsatfrequencylist.TestScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mg.eutelsatfrequencylist.Activity.KingOfSatActivity;
import com.mg.eutelsatfrequencylist.Activity.SendMessageActivity;
import com.mg.eutelsatfrequencylist.Fonksiyonlar.MoveData;
import com.mg.eutelsatfrequencylist.MainActivity;
import com.mg.eutelsatfrequencylist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KingOfSatActivityTest {

    @Test
    public void satelliteRowOpensItsChannelsAndOneReachesTheSendList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        // Tab 1, row 0 opens the KingOfSat satellite list in the main frame. list is called again
        // after the tap so the new list is measured.
        tap(list(main.findViewById(R.id.main_frame)), 0);
        RecyclerView satellites = list(main.findViewById(R.id.main_frame));
        assertEquals("Eutelsat 7B", text(satellites, 2, R.id.tvUpText));
        assertEquals("Hot Bird 13E", text(satellites, 3, R.id.tvUpText));

        tap(satellites, 2);
        // Robolectric records the started activity but does not launch it, so the intent is taken
        // and used to build KingOfSatActivity by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        KingOfSatActivity kos = Robolectric.buildActivity(KingOfSatActivity.class, intent).setup().get();
        assertEquals("KingOfSat - Eutelsat 7B", kos.getSupportActionBar().getTitle());
        RecyclerView channels = list(kos.findViewById(R.id.parent));
        assertEquals(7, channels.getAdapter().getItemCount());
        assertEquals("Anadolu Haber Demo", text(channels, 0, R.id.tvUpText));
        // The lower text is frequency with two decimals, polarization, symbol rate and FEC; for
        // example, "10962.00 H 30000 3/4".
        assertEquals("10962.00 H 30000 3/4", text(channels, 0, R.id.tvDownText));
        assertEquals("12718.00 V 20000 3/5", text(channels, 6, R.id.tvDownText));
        // The expected icon for each row, in list order. getCreatedFromResId reports which mipmap
        // the shown drawable came from.
        int[] icons = {R.mipmap.hd, R.mipmap.hd, R.mipmap.radio, R.mipmap.uhd, R.mipmap.sd, R.mipmap.data, R.mipmap.sd};
        for (int i = 0; i < icons.length; i++) {
            ImageView logo = channels.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ivlogo);
            assertEquals(icons[i], shadowOf(logo.getDrawable()).getCreatedFromResId());
        }

        shadowOf(kos).clickMenuItem(R.id.tpList);
        Intent tp = shadowOf(kos).getNextStartedActivity();
        // The transponder list intent asks for FEC and carries the 4 frequency rows of this
        // satellite as parcelables.
        assertTrue(tp.getBooleanExtra("addFEC", false));
        assertEquals(4, tp.getParcelableArrayListExtra("freq").size());
        // The menu is inflated into a separate MenuBuilder so the search item's SearchView can be
        // reached. The query "radyo" finds "Radyo Anadolu Demo", so the filter ignores case.
        MenuBuilder menu = new MenuBuilder(kos);
        kos.getMenuInflater().inflate(R.menu.main_menu, menu);
        kos.onOptionsItemSelected(menu.findItem(R.id.action_search2));
        ((SearchView) menu.findItem(R.id.action_search2).getActionView()).setQuery("radyo", false);
        assertEquals("Radyo Anadolu Demo", text(list(kos.findViewById(R.id.parent)), 0, R.id.tvUpText));
        // After the refresh the full list is back, and row 0 is again the channel that is added
        // below.
        shadowOf(kos).clickMenuItem(R.id.refresh);
        channels = list(kos.findViewById(R.id.parent));

        // The send list is static, so it is cleared first to make index 0 the entry added here.
        MoveData.sendlistKinq.clear();
        channels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is hidden, so the neutral button is the one that adds the channel.
        assertEquals(View.INVISIBLE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        // An entry is the name, a newline, the tuning line followed by the satellite name, then
        // two newlines.
        assertEquals("Anadolu Haber Demo\n10962.00 H 30000 3/4 Eutelsat 7B\n\n", MoveData.sendlistKinq.get(0));

        shadowOf(kos).clickMenuItem(R.id.Send);
        Intent send = shadowOf(kos).getNextStartedActivity();
        // The send menu passes "select" as 1 to the send screen.
        assertEquals(1, send.getIntExtra("select", -1));
        SendMessageActivity sendActivity = Robolectric.buildActivity(SendMessageActivity.class, send).setup().get();
        String message = ((EditText) sendActivity.findViewById(R.id.etMessage)).getText().toString();
        assertTrue(message.startsWith("Anadolu Haber Demo\n10962.00 H"));
    }

    /**
     * A RecyclerView binds rows only after layout. Measuring and laying it out at 1080 by 4000
     * pixels makes findViewHolderForAdapterPosition return the rows instead of null. It is called
     * again for each new list.
     */
    static RecyclerView list(View parent) {
        RecyclerView list = parent.findViewById(R.id.datalist);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * The row at position must already be bound; otherwise the holder is null and this throws.
     */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
