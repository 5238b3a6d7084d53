/*
 * Wires TopicFragment's rvTopics field to the R.id.rvTopics view inside the given root and clears
 * it again on unbind. findRequiredViewAsType throws when that view is missing or of another type.
 */
package com.zenvovan.controller.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class TopicFragment_ViewBinding implements Unbinder {
    private TopicFragment target;

    public TopicFragment_ViewBinding(TopicFragment target, View source) {
        this.target = target;

        target.rvTopics = Utils.findRequiredViewAsType(source, R.id.rvTopics, "field 'rvTopics'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TopicFragment target = this.target;
        // The first unbind nulls target, so a second call ends here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvTopics = null;
    }
}
