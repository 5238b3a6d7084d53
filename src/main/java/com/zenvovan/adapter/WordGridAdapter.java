/*
 * Shows each Word of a list as a WordGridItemLayout cell in a RecyclerView, one cell per entry in
 * list order. onCreateViewHolder builds the cell from the stored context, the holder keeps it
 * typed, and onBindViewHolder passes the word at that position to the cell's bind.
 */
package com.zenvovan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvovan.model.core.Word;
import com.zenvovan.view.layout.WordGridItemLayout;

import java.util.List;

public class WordGridAdapter extends RecyclerView.Adapter<WordGridAdapter.WordViewHolder> {

    private Context context;
    private List<Word> words;

    public WordGridAdapter(Context context, List<Word> words) {
        this.context = context;
        this.words = words;
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, int position) {
        Word word = words.get(position);
        holder.itemLayout.bind(word);
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WordViewHolder(new WordGridItemLayout(context));
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    static class WordViewHolder extends RecyclerView.ViewHolder  {

        private WordGridItemLayout itemLayout;

        public WordViewHolder(View view) {
            super(view);
            // Cast holds because onCreateViewHolder only ever passes a WordGridItemLayout.
            itemLayout = (WordGridItemLayout) view;
        }
    }
}
