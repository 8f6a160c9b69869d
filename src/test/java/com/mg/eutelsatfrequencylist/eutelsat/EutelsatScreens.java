package com.mg.eutelsatfrequencylist.eutelsat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.R;

import java.time.Duration;

/** Test helpers: read and tap the rows of the list screens as a user sees them. */
final class EutelsatScreens {

    private EutelsatScreens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The row as the adapter draws it, whether it is on screen or not. */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String upText(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvUpText)).getText().toString();
    }

    static String downText(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvDownText)).getText().toString();
    }

    static int icon(RecyclerView list, int position) {
        return shadowOf(((ImageView) row(list, position).findViewById(R.id.ivlogo)).getDrawable()).getCreatedFromResId();
    }

    /** The channel names of every channel row, joined with "|"; ad rows are left out. */
    static String rowTexts(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.tvUpText);
            if (name != null) names.append(names.length() == 0 ? "" : "|").append(name.getText());
        }
        return names.toString();
    }

    static View shownRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A click on a channel card (DataListAdapter rows). */
    static void clickRow(RecyclerView list, int position) {
        shownRow(list, position).findViewById(R.id.cardview).performClick();
        idle();
    }

    /** A finger tap on a row (lists with a RecyclerItemClickListener). */
    static void tap(RecyclerView list, int position) {
        View row = shownRow(list, position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The view of a ViewPager page of EutelsatActivity or EutelsatChannelDetailActivity. */
    static View pageView(AppCompatActivity activity, int position) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    static RecyclerView tabList(AppCompatActivity activity, int position) {
        return pageView(activity, position).findViewById(R.id.datalist);
    }

    static String loadedData(View webView) {
        return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
    }
}
