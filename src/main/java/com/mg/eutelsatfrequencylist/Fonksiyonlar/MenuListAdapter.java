/*
 * Shows one row per item in a RecyclerView, with the item's title in the upper text and its image
 * beside it. Each holder looks up the image and upper text view once and hides the lower one.
 * After that, binding only sets the title and the image resource. The adapter keeps the caller's
 * list itself rather than a copy, so that list's current size and order decide the row count and
 * what each row shows.
 */
package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.R;

import java.util.List;

/**
 * Menu rows: each item's title beside its image, in the row layout of the channel lists.
 */
public class MenuListAdapter<T extends EncapsulateFieldsMethods> extends RecyclerView.Adapter<MenuListAdapter.MenuViewHolder> {

    private List<T> mList;

    public MenuListAdapter(List<T> list) {
        mList = list;
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivLogo;
        private TextView tvUpText;

        MenuViewHolder(View view) {
            super(view);
            ivLogo = view.findViewById(R.id.ivlogo);
            tvUpText = view.findViewById(R.id.tvUpText);
            // GONE rather than INVISIBLE, so the shared two-line row takes no space for the unused
            // lower text.
            view.findViewById(R.id.tvDownText).setVisibility(View.GONE);
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_two, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        T item = mList.get(position);
        holder.tvUpText.setText(item.getTitle());
        // getImg must return a drawable resource id, because setImageResource loads it as one.
        holder.ivLogo.setImageResource(item.getImg());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
