/*
 * Binds PreviewLayout's five views by id and clears them on unbind. flFoundWordBg is looked up as
 * a plain View, and the other four are checked against their widget types. tvDummyWordToMeasureBg
 * is found under the id dummyWordUsedToMeasure.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class PreviewLayout_ViewBinding implements Unbinder {
  private PreviewLayout target;

  public PreviewLayout_ViewBinding(PreviewLayout target, View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
    target.flFoundWordBg = Utils.findRequiredView(source, R.id.flFoundWordBg, "field 'flFoundWordBg'");
    target.tvFoundWord = Utils.findRequiredViewAsType(source, R.id.tvFoundWord, "field 'tvFoundWord'", TextView.class);
    target.flFoundWordContainer = Utils.findRequiredViewAsType(source, R.id.flFoundWordContainer, "field 'flFoundWordContainer'", FrameLayout.class);
    target.tvDummyWordToMeasureBg = Utils.findRequiredViewAsType(source, R.id.dummyWordUsedToMeasure, "field 'tvDummyWordToMeasureBg'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviewLayout target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.flFoundWordBg = null;
    target.tvFoundWord = null;
    target.flFoundWordContainer = null;
    target.tvDummyWordToMeasureBg = null;
  }
}
