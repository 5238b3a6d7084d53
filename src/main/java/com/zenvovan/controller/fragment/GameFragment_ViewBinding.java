/*
 * Finds the nine required layout views of the game screen by id and type in the given root and
 * assigns them to the fragment's fields; unbind() clears them and drops the fragment reference.
 */
package com.zenvovan.controller.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.view.layout.BonusTimerLayout;
import com.zenvovan.view.layout.BottomBarLayout;
import com.zenvovan.view.layout.DrawLayout;
import com.zenvovan.view.layout.FlyingObjectLayout;
import com.zenvovan.view.layout.GameBoardLayout;
import com.zenvovan.view.layout.PreviewLayout;
import com.zenvovan.view.layout.TopicHeaderLayout;
import com.zenvovan.view.layout.WordBoardLayout;
import com.zenvovan.view.layout.window.WindowContainerLayout;
import com.zenvovan.wordsearchuz.R;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  /**
   * Every lookup is required: a missing view, or one of another class, makes
   * Utils.findRequiredViewAsType throw with the quoted field name in its message.
   */
  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    target.topicHeaderLayout = Utils.findRequiredViewAsType(source, R.id.topicHeaderLayout, "field 'topicHeaderLayout'", TopicHeaderLayout.class);
    target.wordBoardLayout = Utils.findRequiredViewAsType(source, R.id.wordBoardLayout, "field 'wordBoardLayout'", WordBoardLayout.class);
    target.previewLayout = Utils.findRequiredViewAsType(source, R.id.previewLayout, "field 'previewLayout'", PreviewLayout.class);
    target.gameBoardLayout = Utils.findRequiredViewAsType(source, R.id.gameBoardLayout, "field 'gameBoardLayout'", GameBoardLayout.class);
    target.drawLayout = Utils.findRequiredViewAsType(source, R.id.drawLayout, "field 'drawLayout'", DrawLayout.class);
    target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bottomBarLayout, "field 'bottomBarLayout'", BottomBarLayout.class);
    target.bonusTimerLayout = Utils.findRequiredViewAsType(source, R.id.bonusTimerLayout, "field 'bonusTimerLayout'", BonusTimerLayout.class);
    target.flyingObjectLayout = Utils.findRequiredViewAsType(source, R.id.flyingObjectLayout, "field 'flyingObjectLayout'", FlyingObjectLayout.class);
    target.windowPopupContainerLayout = Utils.findRequiredViewAsType(source, R.id.windowPopupContainerLayout, "field 'windowPopupContainerLayout'", WindowContainerLayout.class);
  }

  @Override
  public void unbind() {
    GameFragment target = this.target;
    // Binding clears once: after the first unbind() target is null, and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, each bound layout field of the fragment is null, so fragment code must not touch
    // these views once unbind() has run.
    target.topicHeaderLayout = null;
    target.wordBoardLayout = null;
    target.previewLayout = null;
    target.gameBoardLayout = null;
    target.drawLayout = null;
    target.bottomBarLayout = null;
    target.bonusTimerLayout = null;
    target.flyingObjectLayout = null;
    target.windowPopupContainerLayout = null;
  }
}
