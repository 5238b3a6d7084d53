package com.zenvovan.model.extra;

/**
 * One letter of a word with its cell; getX and getY give the first and second constructor
 * arguments, which the board reads as the box at x + y * columns.
 */
public class Letter extends BaseEntity {

    private int x;
    private int y;
    private String body;

    public Letter(int x, int y, String body) {
        this.x = x;
        this.y = y;
        this.body = body;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
