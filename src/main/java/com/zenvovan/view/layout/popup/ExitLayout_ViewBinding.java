/*
 * Binds the four ExitLayout view fields to views found by id inside a source view, and nulls them
 * on unbind. Each lookup fails with an exception if the id is missing or the view has another
 * type. After construction, all four fields are therefore set.
 */
package com.zenvovan.view.layout.popup;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.zenvovan.wordsearchuz.R;

public class ExitLayout_ViewBinding implements Unbinder {
  private ExitLayout target;

  public ExitLayout_ViewBinding(ExitLayout target, View source) {
    this.target = target;

    // The requested class must match the field type; btnOkay is read as MaterialButton while
    // btnContinue only needs to be a Button.
    target.btnOkay = Utils.findRequiredViewAsType(source, R.id.btnOkay, "field 'btnOkay'", MaterialButton.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
    target.llInnerContainer = Utils.findRequiredViewAsType(source, R.id.llInnerContainer, "field 'llInnerContainer'", CardView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExitLayout target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOkay = null;
    target.btnContinue = null;
    target.llInnerContainer = null;
    target.rlRoot = null;
  }
}
