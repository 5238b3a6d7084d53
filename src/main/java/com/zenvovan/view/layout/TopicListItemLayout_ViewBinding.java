/*
 * Connects TopicListItemLayout's fields to the views of its inflated row, then detaches them on
 * unbind. Each of the twelve fields is filled from a required lookup by id, cast to the field's
 * declared type. unbind clears the stored target first and then nulls every field, so the row's
 * view references are released together.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class TopicListItemLayout_ViewBinding implements Unbinder {
  private TopicListItemLayout target;

  public TopicListItemLayout_ViewBinding(TopicListItemLayout target, View source) {
    this.target = target;

    target.rlCollapsed = Utils.findRequiredViewAsType(source, R.id.rlCollapsed, "field 'rlCollapsed'", RelativeLayout.class);
    target.tvPunchLine = Utils.findRequiredViewAsType(source, R.id.tvPunchLine, "field 'tvPunchLine'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivIconLeft = Utils.findRequiredViewAsType(source, R.id.ivIconLeft, "field 'ivIconLeft'", ImageView.class);
    // The id here is ivLastLevelLeft, but the view is cast to LevelListItemLayout, so the layout
    // must hold that type under this id or the lookup throws.
    target.lastLevelLeft = Utils.findRequiredViewAsType(source, R.id.ivLastLevelLeft, "field 'lastLevelLeft'", LevelListItemLayout.class);
    target.ivIconRight = Utils.findRequiredViewAsType(source, R.id.ivIconRight, "field 'ivIconRight'", ImageView.class);
    // The right-hand last-level slot follows the same rule as the left one: an ImageView-style id
    // holding a LevelListItemLayout.
    target.lastLevelRight = Utils.findRequiredViewAsType(source, R.id.ivLastLevelRight, "field 'lastLevelRight'", LevelListItemLayout.class);
    target.llLevelsContainer = Utils.findRequiredViewAsType(source, R.id.llLevelsContainer, "field 'llLevelsContainer'", LinearLayout.class);
    // level1 to level4 must all be present in the row layout; the constructor of
    // TopicListItemLayout uses them straight after binding.
    target.level1 = Utils.findRequiredViewAsType(source, R.id.level1, "field 'level1'", LevelListItemLayout.class);
    target.level2 = Utils.findRequiredViewAsType(source, R.id.level2, "field 'level2'", LevelListItemLayout.class);
    target.level3 = Utils.findRequiredViewAsType(source, R.id.level3, "field 'level3'", LevelListItemLayout.class);
    target.level4 = Utils.findRequiredViewAsType(source, R.id.level4, "field 'level4'", LevelListItemLayout.class);
  }

  @Override
  public void unbind() {
    TopicListItemLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind call fails at the null check
    // instead of nulling again.
    this.target = null;

    target.rlCollapsed = null;
    target.tvPunchLine = null;
    target.tvName = null;
    target.ivIconLeft = null;
    target.lastLevelLeft = null;
    target.ivIconRight = null;
    target.lastLevelRight = null;
    target.llLevelsContainer = null;
    target.level1 = null;
    target.level2 = null;
    target.level3 = null;
    target.level4 = null;
  }
}
