/*
 * Pairs each of the three door states with two drawable ids, a status icon and a background
 * selector, fixed when the constant is built and read back unchanged through the two getters.
 */
package com.zenvovan.constant;

import androidx.annotation.DrawableRes;

import com.zenvovan.wordsearchuz.R;

/**
 * A level door's state, with its status icon and status background drawables.
 */
public enum LevelState {
    COMPLETED(R.drawable.img_level_completed, R.drawable.selector_level_completed_bg),
    UNLOCKED(R.drawable.img_level_unlocked, R.drawable.selector_level_unlocked_bg),
    LOCKED(R.drawable.img_level_locked, R.drawable.selector_level_locked_bg);

    private final int iconRes;
    private final int backgroundRes;

    /**
     * The annotations let lint check that each argument is a drawable id; the stored fields and
     * getters are plain ints.
     */
    LevelState(@DrawableRes int iconRes, @DrawableRes int backgroundRes) {
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }
}
