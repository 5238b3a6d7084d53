/*
 * Bundles what one prompt needs: which PromptLayout type to show, a reward type and a power-up
 * type. All three are set only by the constructor and read through getters.
 */
package com.zenvovan.model.extra;

import com.zenvovan.constant.PowerUpType;
import com.zenvovan.constant.RewardType;
import com.zenvovan.view.layout.PromptLayout;

public class Prompt {

    private PromptLayout.PromptType mViewType;
    private RewardType mReward;
    private PowerUpType mMagic;


    public Prompt(PromptLayout.PromptType viewType, RewardType reward, PowerUpType magic) {
        mViewType = viewType;
        mReward = reward;
        mMagic = magic;
    }

    public PowerUpType getMagic() {
        return mMagic;
    }

    public RewardType getReward() {
        return mReward;
    }

    public PromptLayout.PromptType getViewType() {
        return mViewType;
    }
}
