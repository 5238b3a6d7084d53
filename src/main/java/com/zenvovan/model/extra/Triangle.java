package com.zenvovan.model.extra;

/**
 * Three grid points; the second is the corner between the two legs. Triangles are ordered by
 * area, smallest first.
 */
public class Triangle extends BaseEntity implements Comparable<Triangle> {

    private int x1, y1, x2, y2, x3, y3;

    public void setPoint1(int x, int y) {
        x1 = x;
        y1 = y;
    }

    public void setPoint2(int x, int y) {
        x2 = x;
        y2 = y;
    }

    public void setPoint3(int x, int y) {
        x3 = x;
        y3 = y;
    }

    /**
     * Shoelace formula, e.g. (0,0), (2,0), (2,3) gives 3.0.
     */
    public double getArea() {
        return Math.abs(x1 * (y2 - y3) + x2 * (y3 - y1) + x3 * (y1 - y2)) / 2d;
    }

    public Position getMidPosition() {
        return new Position(x2, y2);
    }

    @Override
    public int compareTo(Triangle other) {
        return Double.compare(getArea(), other.getArea());
    }
}
