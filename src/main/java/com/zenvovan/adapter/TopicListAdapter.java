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
 * Shows one topic per row. Every row is built with the single viewStyle fixed at construction, so
 * one adapter cannot mix styles.
 */
public class TopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Topic> topics;
    private int viewStyle;


    public TopicListAdapter(Context context, List<Topic> topics, int viewStyle) {
        this.context = context;
        this.topics = topics;
        this.viewStyle = viewStyle;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TopicViewHolder. The row position
        // is passed along with the topic so the layout can use it.
        Topic topic = topics.get(position);
        ((TopicViewHolder) holder).itemLayout.bind(topic, position);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is ignored; the style comes from the adapter, not from the item.
        TopicListItemLayout topicListItemLayout =  new TopicListItemLayout(context, viewStyle);
        return new TopicViewHolder(topicListItemLayout);

    }

    static class TopicViewHolder extends RecyclerView.ViewHolder{

        private TopicListItemLayout itemLayout;

        public TopicViewHolder(@NonNull View view) {
            super(view);
            itemLayout = (TopicListItemLayout) view;
        }
    }
}
