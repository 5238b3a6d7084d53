/*
 * Names the sources a reward can come from, as used by RewardType.
 */
package com.zenvovan.constant;

public enum RewardSource {

    DIAMOND,

    MAGIC_DISCOUNT,

    AD_REWARD_INCREASE,

    DIAMOND_WITH_AD,

    RANDOM,

    FIXED
}
