/*
 * Looks up the TextView with id tvTimer under source and stores it in the layout's tvTimer field,
 * throwing if it is missing or of another type. unbind clears the field and may be called only
 * once.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class AdWatchTimerLayout_ViewBinding implements Unbinder {
  private AdWatchTimerLayout target;

  public AdWatchTimerLayout_ViewBinding(AdWatchTimerLayout target, View source) {
    this.target = target;

    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
  }

  @Override
  public void unbind() {
    AdWatchTimerLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimer = null;
  }
}
