package com.zenvovan.model.extra;

import java.util.Objects;

/**
 * A cell of the board: x is the column and y the row. Two positions are equal when both match, so
 * boxes can be looked up by position.
 */
public class Position extends BaseEntity {

    public int x;
    public int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Position)) return false;
        Position position = (Position) o;
        return x == position.x && y == position.y;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y);
    }
}
