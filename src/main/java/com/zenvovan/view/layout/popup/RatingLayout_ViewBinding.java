/*
 * Binds RatingLayout's star picker, two buttons and root to views found by id in a source view,
 * and nulls them on unbind. A missing id or a view of the wrong class throws during construction.
 */
package com.zenvovan.view.layout.popup;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.zenvovan.wordsearchuz.R;

public class RatingLayout_ViewBinding implements Unbinder {
  private RatingLayout target;

  public RatingLayout_ViewBinding(RatingLayout target, View source) {
    this.target = target;

    // The star picker must be a StarsSelectionLayout, because RatingLayout reads
    // getCurrentlySelectedRating() from it directly.
    target.starSelectionLayout = Utils.findRequiredViewAsType(source, R.id.starSelectionLayout, "field 'starSelectionLayout'", StarsSelectionLayout.class);
    target.btnRate = Utils.findRequiredViewAsType(source, R.id.btnRate, "field 'btnRate'", MaterialButton.class);
    target.btnLater = Utils.findRequiredViewAsType(source, R.id.btnLater, "field 'btnLater'", MaterialButton.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RatingLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so calling unbind twice throws instead of repeating.
    this.target = null;

    target.starSelectionLayout = null;
    target.btnRate = null;
    target.btnLater = null;
    target.rlRoot = null;
  }
}
