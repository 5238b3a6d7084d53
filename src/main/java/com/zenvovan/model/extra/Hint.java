package com.zenvovan.model.extra;

/**
 * The cell of a letter given away by the lupa.
 */
public class Hint extends BaseEntity {

    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
