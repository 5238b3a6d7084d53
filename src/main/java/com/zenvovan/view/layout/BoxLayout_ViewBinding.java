/*
 * Fills BoxLayout's tvLetter and flContainer from the inflated cell, failing at once if either id
 * is missing or of the wrong type; unbind clears both fields and throws if called twice.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class BoxLayout_ViewBinding implements Unbinder {
    private BoxLayout target;

    /**
     * Runs during ButterKnife.bind in BoxLayout's constructor, before setLength reads flContainer.
     */
    public BoxLayout_ViewBinding(BoxLayout target, View source) {
        this.target = target;

        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tvLetter, "field 'tvLetter'", TextView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BoxLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLetter = null;
        target.flContainer = null;
    }
}
