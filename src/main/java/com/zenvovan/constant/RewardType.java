/*
 * Pairs each reward with a source and an amount; the setters change the shared enum constant, so a
 * new amount applies to every later reader.
 */
package com.zenvovan.constant;

public enum RewardType {
    /**
     * The 2X variants hold the same base amount as their plain forms; nothing in this enum doubles
     * it.
     */
    LEVEL_CLEARED(RewardSource.DIAMOND, 25),
    LEVEL_CLEARED_2X(RewardSource.DIAMOND, 25),
    LEVEL_RE_CLEARED(RewardSource.DIAMOND,3),
    LEVEL_RE_CLEARED_2X(RewardSource.DIAMOND, 3),

    AD(RewardSource.DIAMOND,10),

    NOTIFICATION(RewardSource.DIAMOND,100),

    SHARE(RewardSource.DIAMOND,30),

    CARRIER(RewardSource.RANDOM,10);


    private RewardSource source;
    private int amount;

    RewardType(RewardSource source, int amount) {
        this.source = source;
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public RewardSource getSource() {
        return source;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setSource(RewardSource source) {
        this.source = source;
    }
}
