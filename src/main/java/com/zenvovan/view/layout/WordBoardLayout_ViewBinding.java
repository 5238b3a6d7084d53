/*
 * Fills WordBoardLayout's annotated fields from the inflated board layout and clears them on
 * unbind. Each of the five fields comes from a required lookup by id, cast to its declared type.
 * The constructor of WordBoardLayout configures the RecyclerView and the Chronometer straight
 * after binding, so both must be present.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class WordBoardLayout_ViewBinding implements Unbinder {
  private WordBoardLayout target;

  public WordBoardLayout_ViewBinding(WordBoardLayout target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is absent or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.flWordBoard = Utils.findRequiredViewAsType(source, R.id.flWordBoard, "field 'flWordBoard'", FrameLayout.class);
    target.tvWordCounter = Utils.findRequiredViewAsType(source, R.id.tvWordCounter, "field 'tvWordCounter'", TextView.class);
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tvTopicName, "field 'tvTopicName'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
  }

  @Override
  public void unbind() {
    WordBoardLayout target = this.target;
    // After one unbind the target is null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.flWordBoard = null;
    target.tvWordCounter = null;
    target.tvTopicName = null;
    target.chronometer = null;
  }
}
