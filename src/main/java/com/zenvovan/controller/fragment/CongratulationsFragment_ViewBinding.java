/*
 * Finds each required view of the congratulations layout by id and type in the given root and
 * assigns it to the matching fragment field; unbind() clears the twelve fields and drops the
 * fragment reference.
 */
package com.zenvovan.controller.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

public class CongratulationsFragment_ViewBinding implements Unbinder {
  private CongratulationsFragment target;

  /**
   * Every lookup is required: a missing view, or one of another type, makes
   * Utils.findRequiredViewAsType throw with the quoted field name in its message.
   */
  public CongratulationsFragment_ViewBinding(CongratulationsFragment target, View source) {
    this.target = target;

    target.llRate = Utils.findRequiredViewAsType(source, R.id.llRate, "field 'llRate'", LinearLayout.class);
    target.llMainMenu = Utils.findRequiredViewAsType(source, R.id.llMainMenu, "field 'llMainMenu'", LinearLayout.class);
    target.llContinue = Utils.findRequiredViewAsType(source, R.id.llContinue, "field 'llContinue'", LinearLayout.class);
    target.flGift = Utils.findRequiredViewAsType(source, R.id.flGift, "field 'flGift'", FrameLayout.class);
    target.llGiftTake = Utils.findRequiredViewAsType(source, R.id.llGiftTake, "field 'llGiftTake'", LinearLayout.class);
    target.llGiftTaken = Utils.findRequiredViewAsType(source, R.id.llGiftTaken, "field 'llGiftTaken'", LinearLayout.class);
    target.tvTakeRewardAndWaiting = Utils.findRequiredViewAsType(source, R.id.tvTakeRewardAndWaiting, "field 'tvTakeRewardAndWaiting'", TextView.class);
    target.tvAdReward = Utils.findRequiredViewAsType(source, R.id.tvAdReward, "field 'tvAdReward'", TextView.class);
    target.tvCongrats = Utils.findRequiredViewAsType(source, R.id.tvCongrats, "field 'tvCongrats'", ImageView.class);
    target.ivCupBg = Utils.findRequiredViewAsType(source, R.id.ivCupBg, "field 'ivCupBg'", ImageView.class);
    target.ivCup = Utils.findRequiredViewAsType(source, R.id.ivCup, "field 'ivCup'", ImageView.class);
    target.tvCongratsInfo = Utils.findRequiredViewAsType(source, R.id.tvCongratsInfo, "field 'tvCongratsInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    CongratulationsFragment target = this.target;
    // Binding clears once: after the first unbind() target is null, and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field of the fragment is null, so fragment code must not touch
    // these views once unbind() has run.
    target.llRate = null;
    target.llMainMenu = null;
    target.llContinue = null;
    target.flGift = null;
    target.llGiftTake = null;
    target.llGiftTaken = null;
    target.tvTakeRewardAndWaiting = null;
    target.tvAdReward = null;
    target.tvCongrats = null;
    target.ivCupBg = null;
    target.ivCup = null;
    target.tvCongratsInfo = null;
  }
}
