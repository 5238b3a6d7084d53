package com.zenvovan.view.layout;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class MovingDiamondsLayout_ViewBinding implements Unbinder {
  private MovingDiamondsLayout target;

  public MovingDiamondsLayout_ViewBinding(MovingDiamondsLayout target, View source) {
    // Binds the diamond container by id; a missing or non-FrameLayout view throws. unbind nulls it
    // and throws if called twice.
    this.target = target;

    target.flDiamondContainer = Utils.findRequiredViewAsType(source, R.id.flDiamondContainer, "field 'flDiamondContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MovingDiamondsLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flDiamondContainer = null;
  }
}
