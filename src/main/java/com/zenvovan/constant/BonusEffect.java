/*
 * The bonus effects, each pairing a drawable resource with a flag for whether that drawable is
 * animated and a reward type that starts as null for every constant.
 */
package com.zenvovan.constant;

import androidx.annotation.DrawableRes;

import com.zenvovan.wordsearchuz.R;

public enum BonusEffect {
    HELICOPTER(R.drawable.anim_helicopter, true, null),

    AIRPLANE(R.drawable.vector_airplane, false, null),

    ROCKET(R.drawable.anim_rocket, true, null),

    LADYBUG(R.drawable.anim_blast, true, null);

    private int iconRes;
    private boolean animated;
    private RewardType reward;

    BonusEffect(@DrawableRes int iconRes, boolean animated, RewardType reward) {
        this.iconRes = iconRes;
        this.animated = animated;
        this.reward = reward;
    }

    public int getIconRes() {
        return iconRes;
    }

    public RewardType getReward() {
        return reward;
    }

    public boolean isAnimated() {
        return animated;
    }

    /**
     * Enum constants are shared process-wide, so a reward set here is seen by every later caller
     * of getReward on that constant.
     */
    public void setReward(RewardType reward) {
        this.reward = reward;
    }
}
