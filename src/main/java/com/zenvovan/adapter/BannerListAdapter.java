/*
 * Feeds a RecyclerView an endless, looping run of InfoCard banners. getItemCount reports a huge
 * count for any non-empty list, and onBindViewHolder folds each adapter position back into the
 * list through wrapPosition, so the cards repeat in order. Every row is a BannerListItemLayout
 * built from the stored context, which the holder keeps typed for bind.
 */
package com.zenvovan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvovan.constant.InfoCard;
import com.zenvovan.view.layout.BannerListItemLayout;

import java.util.List;

public class BannerListAdapter extends RecyclerView.Adapter<BannerListAdapter.BannerViewHolder> {

    private Context context;
    private List<InfoCard> items;

    public BannerListAdapter(Context context, List<InfoCard> items){
        this.context = context;
        this.items = items;
    }

    // Maps the endless adapter position onto the real list.
    private int wrapPosition(int position){
        if(items.isEmpty()) return 0;
        // With 3 cards, position 7 binds card 1, since 7 % 3 is 1.
        return position%items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        InfoCard item = items.get(wrapPosition(position));
        holder.itemLayout.bind(item);
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerViewHolder(new BannerListItemLayout(context));
    }

    // Endless scrolling: any non-empty list reports the largest possible count.
    @Override
    public int getItemCount() {
        if(items.isEmpty()) return 0;

        return Integer.MAX_VALUE;
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder{
            private BannerListItemLayout itemLayout;
            public BannerViewHolder(@NonNull View view) {
                super(view);

                // This cast holds only because onCreateViewHolder always passes a
                // BannerListItemLayout.
                itemLayout = (BannerListItemLayout) view;
            }
    }
}
