/*
 * Connects a CarouselLayout's flCarouselContainer field to the view with that id inside a given
 * source view, and clears the field again on unbind.
 */
package com.zenvovan.view.layout.popup;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class CarouselLayout_ViewBinding implements Unbinder {
  private CarouselLayout target;

  public CarouselLayout_ViewBinding(CarouselLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or the view is not a
    // FrameLayout, so after this constructor the field is set.
    target.flCarouselContainer = Utils.findRequiredViewAsType(source, R.id.flCarouselContainer, "field 'flCarouselContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CarouselLayout target = this.target;
    // target is nulled before the field, so a second unbind call throws here instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flCarouselContainer = null;
  }
}
