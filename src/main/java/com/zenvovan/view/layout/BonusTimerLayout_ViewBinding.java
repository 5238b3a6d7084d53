/*
 * Looks up tvTimeLeftForBonus and llContainer under source by id and type and stores them in the
 * layout's fields, throwing if either is missing or of another class. unbind clears both fields.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class BonusTimerLayout_ViewBinding implements Unbinder {

  private BonusTimerLayout target;

  public BonusTimerLayout_ViewBinding(BonusTimerLayout target, View source) {
    this.target = target;

    target.tvTimeLeftForBonus = Utils.findRequiredViewAsType(source, R.id.tvTimeLeftForBonus, "field 'tvTimeLeftForBonus'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BonusTimerLayout target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeLeftForBonus = null;
    target.llContainer = null;
  }
}
