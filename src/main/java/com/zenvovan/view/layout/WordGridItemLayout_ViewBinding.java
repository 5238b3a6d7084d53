/*
 * Binds WordGridItemLayout's text view and strike line view from the inflated cell, then clears
 * them on unbind.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class WordGridItemLayout_ViewBinding implements Unbinder {
  private WordGridItemLayout target;

  public WordGridItemLayout_ViewBinding(WordGridItemLayout target, View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
    // The field is a plain View, so this lookup checks only that the id exists and casts to no
    // specific type.
    target.vWordFoundLine = Utils.findRequiredView(source, R.id.vWordFoundLine, "field 'vWordFoundLine'");
  }

  @Override
  public void unbind() {
    WordGridItemLayout target = this.target;
    // A second unbind throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.vWordFoundLine = null;
  }
}
