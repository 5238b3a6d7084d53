/*
 * Links TopicHeaderLayout's annotated fields to the views in an inflated hierarchy and clears them
 * again on unbind. The constructor looks up each required view by id and casts it to the field's
 * type. unbind drops the link to the target and nulls every bound field.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class TopicHeaderLayout_ViewBinding implements Unbinder {
  private TopicHeaderLayout target;

  public TopicHeaderLayout_ViewBinding(TopicHeaderLayout target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has a different type, which names
    // the field in the error message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPunchLine = Utils.findRequiredViewAsType(source, R.id.tvPunchLine, "field 'tvPunchLine'", TextView.class);
    target.rlCollapsed = Utils.findRequiredViewAsType(source, R.id.rlCollapsed, "field 'rlCollapsed'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TopicHeaderLayout target = this.target;
    // Calling unbind a second time throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvPunchLine = null;
    target.rlCollapsed = null;
  }
}
