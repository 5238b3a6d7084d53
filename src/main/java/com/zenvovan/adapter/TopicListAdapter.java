/*
 * Binds a list of Topic models to RecyclerView rows, one row per topic in list order.
 * onCreateViewHolder builds each row as a TopicListItemLayout from the stored context and level
 * number, and onBindViewHolder hands that row the topic plus its position.
 */
package com.zenvovan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvovan.model.core.Topic;
import com.zenvovan.view.layout.TopicListItemLayout;

import java.util.List;

/**
 * Shows one topic per row. Every row is built with the single currentLevelNumber fixed at
 * construction.
 */
public class TopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Topic> topics;
    /**
     * Read only in onCreateViewHolder, so a recycled row keeps the value it was created with.
     */
    private int currentLevelNumber;


    public TopicListAdapter(Context context, List<Topic> topics, int currentLevelNumber) {
        this.context = context;
        this.topics = topics;
        this.currentLevelNumber = currentLevelNumber;
    }

    @Override
    public int getItemCount() {
        // The count reads the list directly, so a change to the list needs a notify call before
        // the RecyclerView shows it.
        return topics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder is cast to TopicViewHolder, which holds because onCreateViewHolder returns no
        // other type; the row index goes to the layout with the topic.
        Topic topic = topics.get(position);
        ((TopicViewHolder) holder).itemLayout.bind(topic, position);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is ignored; the current level comes from the adapter, not from the item.
        return new TopicViewHolder(new TopicListItemLayout(context, currentLevelNumber));

    }

    static class TopicViewHolder extends RecyclerView.ViewHolder{

        private TopicListItemLayout itemLayout;

        public TopicViewHolder(@NonNull View view) {
            super(view);
            // Cast succeeds because every view reaching here is a TopicListItemLayout.
            itemLayout = (TopicListItemLayout) view;
        }
    }
}
