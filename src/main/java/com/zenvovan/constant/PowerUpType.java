/*
 * The power-ups, each with a fixed cost, plus mutable count, enabled and active state stored on
 * the enum constants themselves and therefore shared by every caller in the process.
 */
package com.zenvovan.constant;

public enum PowerUpType {
    LUPA(90),
    ERASER(100),
    LAMP(200),
    AD(20);

    private int cost;
    private int count;
    /**
     * Starts true for every constant, while count starts at 0 and active at false.
     */
    private boolean enabled = true;
    private boolean active;

    PowerUpType(int cost) {
        this.cost = cost;
    }

    public int getCount() {
        return count;
    }

    public int getCost() {
        return cost;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
