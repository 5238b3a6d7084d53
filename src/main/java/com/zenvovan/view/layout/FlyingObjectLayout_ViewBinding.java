/*
 * Connects the three child views of FlyingObjectLayout to its annotated fields by id, and clears
 * them again on unbind. The constructor fills every field and unbind nulls them, so the target's
 * views are usable only between the two calls.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class FlyingObjectLayout_ViewBinding implements Unbinder {
    private FlyingObjectLayout target;

    public FlyingObjectLayout_ViewBinding(FlyingObjectLayout target, View source) {
        this.target = target;

        target.flAnimationContainer = Utils.findRequiredViewAsType(source, R.id.flAnimationContainer, "field 'flAnimationContainer'", FrameLayout.class);
        target.ivFlyingObject = Utils.findRequiredViewAsType(source, R.id.ivFlyingObject, "field 'ivFlyingObject'", ImageView.class);
        target.ivBlast = Utils.findRequiredViewAsType(source, R.id.ivBlast, "field 'ivBlast'", ImageView.class);
    }

    @Override
    public void unbind() {
        FlyingObjectLayout target = this.target;
        if (target == null) {
            // A second unbind call finds target already null and fails here instead of silently
            // doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.flAnimationContainer = null;
        target.ivFlyingObject = null;
        target.ivBlast = null;
    }
}
