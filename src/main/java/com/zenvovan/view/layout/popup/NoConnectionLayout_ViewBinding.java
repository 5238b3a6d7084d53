/*
 * Binds NoConnectionLayout's two text views, okay button and root to views found by id in a source
 * view, and nulls them on unbind. Any missing id or mismatched view class throws while this
 * constructor runs. The popup cannot then reach showReason() with unset text views.
 */
package com.zenvovan.view.layout.popup;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class NoConnectionLayout_ViewBinding implements Unbinder {
  private NoConnectionLayout target;

  public NoConnectionLayout_ViewBinding(NoConnectionLayout target, View source) {
    this.target = target;

    // Both text views are required, because showReason() writes to them without any null check.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    target.btnOkay = Utils.findRequiredViewAsType(source, R.id.btnOkay, "field 'btnOkay'", Button.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NoConnectionLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing already-null fields.
    this.target = null;

    target.tvQuestion = null;
    target.tvAnswer = null;
    target.btnOkay = null;
    target.rlRoot = null;
  }
}
