/*
 * Binds PromptLayout's reward panel, icon and two text views by id, checking each against its
 * widget type, and nulls them all on unbind.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class PromptLayout_ViewBinding implements Unbinder {
  private PromptLayout target;

  public PromptLayout_ViewBinding(PromptLayout target, View source) {
    this.target = target;

    target.llRewardInfo = Utils.findRequiredViewAsType(source, R.id.llRewardInfo, "field 'llRewardInfo'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvX = Utils.findRequiredViewAsType(source, R.id.tvX, "field 'tvX'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    PromptLayout target = this.target;
    // unbind can succeed only once; after that the stored target is null and any further call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRewardInfo = null;
    target.ivIcon = null;
    target.tvX = null;
    target.tvInfo = null;
  }
}
