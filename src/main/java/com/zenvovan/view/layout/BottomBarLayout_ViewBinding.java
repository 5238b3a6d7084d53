/*
 * Connects BottomBarLayout's view fields to the views in its inflated layout and later clears
 * them. The constructor looks up each id under source and checks its class, so a missing view or
 * wrong type fails at bind time instead of on first use. unbind nulls every field and refuses a
 * second call.
 */
package com.zenvovan.view.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovan.wordsearchuz.R;

/**
 * Holds the bar it filled so unbind can clear the same instance; null once unbound.
 */
public class BottomBarLayout_ViewBinding implements Unbinder {
    private BottomBarLayout target;

    /**
     * Must run after the layout is inflated into source, as BottomBarLayout's constructor does
     * before calling ButterKnife.bind on itself.
     */
    public BottomBarLayout_ViewBinding(BottomBarLayout target, View source) {
        this.target = target;

        target.llAd = Utils.findRequiredViewAsType(source, R.id.llAd, "field 'llAd'", LinearLayout.class);
        target.llLupa = Utils.findRequiredViewAsType(source, R.id.llLupa, "field 'llLupa'", LinearLayout.class);
        target.llLamp = Utils.findRequiredViewAsType(source, R.id.llLamp, "field 'llLamp'", LinearLayout.class);
        target.llEraser = Utils.findRequiredViewAsType(source, R.id.llEraser, "field 'llEraser'", LinearLayout.class);
        target.llLupaRewardContainer = Utils.findRequiredViewAsType(source, R.id.llLupaRewardContainer, "field 'llLupaRewardContainer'", LinearLayout.class);
        target.llLampRewardContainer = Utils.findRequiredViewAsType(source, R.id.llLampRewardContainer, "field 'llLampRewardContainer'", LinearLayout.class);
        target.llEraserRewardContainer = Utils.findRequiredViewAsType(source, R.id.llEraserRewardContainer, "field 'llEraserRewardContainer'", LinearLayout.class);
        target.llAdRewardContainer = Utils.findRequiredViewAsType(source, R.id.llAdRewardContainer, "field 'llAdRewardContainer'", LinearLayout.class);
        target.tvLupaFee = Utils.findRequiredViewAsType(source, R.id.tvLupaFee, "field 'tvLupaFee'", TextView.class);
        target.tvEraserFee = Utils.findRequiredViewAsType(source, R.id.tvEraserFee, "field 'tvEraserFee'", TextView.class);
        target.tvLampFee = Utils.findRequiredViewAsType(source, R.id.tvLampFee, "field 'tvLampFee'", TextView.class);
        target.tvAdReward = Utils.findRequiredViewAsType(source, R.id.tvAdReward, "field 'tvAdReward'", TextView.class);
        target.ivLupaSale = Utils.findRequiredViewAsType(source, R.id.ivLupaSale, "field 'ivLupaSale'", ImageView.class);
        target.ivEraserSale = Utils.findRequiredViewAsType(source, R.id.ivEraserSale, "field 'ivEraserSale'", ImageView.class);
        target.ivAdRewardIncrease = Utils.findRequiredViewAsType(source, R.id.ivAdRewardIncrease, "field 'ivAdRewardIncrease'", ImageView.class);
        target.ivLupaFire = Utils.findRequiredViewAsType(source, R.id.ivLupaFire, "field 'ivLupaFire'", ImageView.class);
        target.ivEraserFire = Utils.findRequiredViewAsType(source, R.id.ivEraserFire, "field 'ivEraserFire'", ImageView.class);
        target.ivLampFire = Utils.findRequiredViewAsType(source, R.id.ivLampFire, "field 'ivLampFire'", ImageView.class);
        target.ivAdFireFire = Utils.findRequiredViewAsType(source, R.id.ivAdFireFire, "field 'ivAdFireFire'", ImageView.class);
        // adWatchTimerLayout is resolved by id like the rest; BottomBarLayout reads its timer
        // state in updateAdButton and on the ad tap.
        target.adWatchTimerLayout = Utils.findRequiredViewAsType(source, R.id.adWatchTimerLayout, "field 'adWatchTimerLayout'", AdWatchTimerLayout.class);
    }

    @Override
    public void unbind() {
        BottomBarLayout target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops references to the view tree; any BottomBarLayout method that
        // reads these fields afterwards would hit a NullPointerException.
        target.llAd = null;
        target.llLupa = null;
        target.llLamp = null;
        target.llEraser = null;
        target.llLupaRewardContainer = null;
        target.llLampRewardContainer = null;
        target.llEraserRewardContainer = null;
        target.llAdRewardContainer = null;
        target.tvLupaFee = null;
        target.tvEraserFee = null;
        target.tvLampFee = null;
        target.tvAdReward = null;
        target.ivLupaSale = null;
        target.ivEraserSale = null;
        target.ivAdRewardIncrease = null;
        target.ivLupaFire = null;
        target.ivEraserFire = null;
        target.ivLampFire = null;
        target.ivAdFireFire = null;
        target.adWatchTimerLayout = null;
    }
}
