/*
 * Connects the six child views of HeaderLayout to its annotated fields by id, including the
 * balance as a FancyCounterTextView, and clears them again on unbind.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.view.widget.FancyCounterTextView;
import com.zenvovan.wordsearchuz.R;

public class HeaderLayout_ViewBinding implements Unbinder {
    private HeaderLayout target;

    /**
     * Each lookup is required and typed, so a layout missing one of these ids, or holding a view
     * of another type there, fails while binding.
     */
    public HeaderLayout_ViewBinding(HeaderLayout target, View source) {
        this.target = target;

        target.ibClose = Utils.findRequiredViewAsType(source, R.id.ibClose, "field 'ibClose'", ImageButton.class);
        target.tvDoorNumber = Utils.findRequiredViewAsType(source, R.id.tvDoorNumber, "field 'tvDoorNumber'", TextView.class);
        target.flDoorNumber = Utils.findRequiredViewAsType(source, R.id.flDoorNumber, "field 'flDoorNumber'", FrameLayout.class);
        target.llBalance = Utils.findRequiredViewAsType(source, R.id.llBalance, "field 'llBalance'", LinearLayout.class);
        target.ivDiamond = Utils.findRequiredViewAsType(source, R.id.ivDiamond, "field 'ivDiamond'", ImageView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", FancyCounterTextView.class);
    }

    @Override
    public void unbind() {
        // Unbinding twice fails here, since the first call nulls target.
        HeaderLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target reference before clearing the fields keeps any later unbind call
        // from reaching the view.
        this.target = null;

        target.ibClose = null;
        target.tvDoorNumber = null;
        target.flDoorNumber = null;
        target.llBalance = null;
        target.ivDiamond = null;
        target.tvBalance = null;
    }
}
