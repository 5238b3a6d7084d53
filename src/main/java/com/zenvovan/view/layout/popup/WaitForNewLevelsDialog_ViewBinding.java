/*
 * Binder that fills WaitForNewLevelsDialog's btnOkay and rlRoot fields from a source view and
 * nulls them again on unbind().
 */
package com.zenvovan.view.layout.popup;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class WaitForNewLevelsDialog_ViewBinding implements Unbinder {
  private WaitForNewLevelsDialog target;

  public WaitForNewLevelsDialog_ViewBinding(WaitForNewLevelsDialog target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the required lookup throw instead of leaving
    // the field null.
    target.btnOkay = Utils.findRequiredViewAsType(source, R.id.btnOkay, "field 'btnOkay'", Button.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WaitForNewLevelsDialog target = this.target;
    // target is cleared on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOkay = null;
    target.rlRoot = null;
  }
}
