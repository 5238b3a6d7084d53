/*
 * Binds the five views of a level list item to their fields on a LevelListItemLayout and clears
 * them again. The constructor finds each view by id inside the given source view and checks it
 * against the field's widget type. unbind nulls every field and the stored target.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class LevelListItemLayout_ViewBinding implements Unbinder {
  private LevelListItemLayout target;

  public LevelListItemLayout_ViewBinding(LevelListItemLayout target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.flStatusBg = Utils.findRequiredViewAsType(source, R.id.flStatusBg, "field 'flStatusBg'", FrameLayout.class);
    target.flAnimation = Utils.findRequiredViewAsType(source, R.id.flAnimation, "field 'flAnimation'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LevelListItemLayout target = this.target;
    // The target is nulled on the first call, so unbind can succeed only once; any later call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.tvNumber = null;
    target.ivStatus = null;
    target.flStatusBg = null;
    target.flAnimation = null;
  }
}
