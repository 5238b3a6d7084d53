/*
 * Static grid geometry for a selection line between cells. findCorner snaps a free end point
 * (rubber) onto a horizontal, vertical or 45-degree line from begin. buildTriangles proposes
 * candidate paths, sortTriangles and getSmallerTriangle pick one, its mid position fixes the
 * direction via computeDirection, and getEndPoint projects the result. isAligned and its helpers
 * test whether a list of positions forms such a line, while collectLayouts and getPositions
 * convert between positions and BoxLayout cells. No state is kept between calls.
 */
package com.zenvovan.crossword;

import com.zenvovan.constant.WordDirection;
import com.zenvovan.model.extra.Position;
import com.zenvovan.model.extra.Triangle;
import com.zenvovan.view.layout.BoxLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class LineGeometry {

    /**
     * buildTriangles always yields at least two triangles, so the two-element subList in
     * sortTriangles is always available.
     */
    public static Position findCorner(Position begin, Position rubber) {
        List<Triangle> triangles = buildTriangles(begin, rubber);
        List<Triangle> sorted = sortTriangles(triangles);
        Triangle smallest = getSmallerTriangle(sorted);

        // The direction is taken from begin to the chosen triangle's mid position, not to rubber,
        // so the snap follows the selected path.
        List<Position> positions = new ArrayList<>();
        positions.add(begin);
        positions.add(smallest.getMidPosition());

        return getEndPoint(getDirectionOf(positions), begin, rubber, smallest.getMidPosition());
    }

    /**
     * The first two triangles are the two right-angle paths: horizontal then vertical, and
     * vertical then horizontal. When both deltas are non-zero and differ in size, two more are
     * added. Each combines a straight leg of length ||dy|-|dx|| with a 45-degree leg, one with the
     * straight leg at begin and one with it at rubber.
     */
    private static List<Triangle> buildTriangles(Position begin, Position rubber) {
        List<Triangle> list = new ArrayList<>();
        Triangle horizontalFirst = new Triangle();
        horizontalFirst.setPoint1(begin.getX(), begin.getY());
        horizontalFirst.setPoint2(rubber.getX(), begin.getY());
        horizontalFirst.setPoint3(rubber.getX(), rubber.getY());
        list.add(horizontalFirst);
        Triangle verticalFirst = new Triangle();
        verticalFirst.setPoint1(begin.getX(), begin.getY());
        verticalFirst.setPoint2(begin.getX(), rubber.getY());
        verticalFirst.setPoint3(rubber.getX(), rubber.getY());
        list.add(verticalFirst);

        // The quadrant flags treat a smaller y as top. If either delta is zero, every flag is
        // false and no extra triangles are added.
        int dy = rubber.getY() - begin.getY();
        int dx = rubber.getX() - begin.getX();
        boolean topRight    = rubber.getX() > begin.getX() && rubber.getY() < begin.getY();
        boolean bottomLeft  = rubber.getX() < begin.getX() && rubber.getY() > begin.getY();
        boolean bottomRight = rubber.getX() > begin.getX() && rubber.getY() > begin.getY();
        boolean topLeft     = rubber.getX() < begin.getX() && rubber.getY() < begin.getY();

        if (Math.abs(dy) > Math.abs(dx)) {
            int distance = Math.abs(dy) - Math.abs(dx);
            // Example: begin (0,0) and rubber (2,-5) give distance 3, topRight and sign -1.
            // fromBegin bends at (0,-3) and then runs diagonally to (2,-5); fromRubber runs
            // diagonally to (2,-2) and then straight up to (2,-5).
            if (topRight || bottomLeft) {
                int sign = topRight ? -1 : 1;
                Triangle fromBegin = new Triangle();
                fromBegin.setPoint1(begin.getX(), begin.getY());
                fromBegin.setPoint2(begin.getX(), begin.getY() + sign * distance);
                fromBegin.setPoint3(rubber.getX(), rubber.getY());
                Triangle fromRubber = new Triangle();
                fromRubber.setPoint1(begin.getX(), begin.getY());
                fromRubber.setPoint2(rubber.getX(), rubber.getY() - sign * distance);
                fromRubber.setPoint3(rubber.getX(), rubber.getY());
                list.add(fromBegin);
                list.add(fromRubber);
            } else if (topLeft || bottomRight) {
                int sign = bottomRight ? -1 : 1;
                Triangle fromBegin = new Triangle();
                fromBegin.setPoint1(begin.getX(), begin.getY());
                fromBegin.setPoint2(begin.getX(), begin.getY() - sign * distance);
                fromBegin.setPoint3(rubber.getX(), rubber.getY());
                Triangle fromRubber = new Triangle();
                fromRubber.setPoint1(begin.getX(), begin.getY());
                fromRubber.setPoint2(rubber.getX(), rubber.getY() + sign * distance);
                fromRubber.setPoint3(rubber.getX(), rubber.getY());
                list.add(fromBegin);
                list.add(fromRubber);
            }

        } else if (Math.abs(dy) < Math.abs(dx)) {
            // Mirror of the case above with a horizontal straight leg. For example, begin (0,0)
            // and rubber (5,2) is bottomRight with sign -1, giving bends at (3,0) and (2,2).
            int distance = Math.abs(dx) - Math.abs(dy);
            if (topRight || bottomLeft) {
                int sign = bottomLeft ? -1 : 1;
                Triangle fromBegin = new Triangle();
                fromBegin.setPoint1(begin.getX(), begin.getY());
                fromBegin.setPoint2(begin.getX() + sign * distance, begin.getY());
                fromBegin.setPoint3(rubber.getX(), rubber.getY());
                Triangle fromRubber = new Triangle();
                fromRubber.setPoint1(begin.getX(), begin.getY());
                fromRubber.setPoint2(rubber.getX() - sign * distance, rubber.getY());
                fromRubber.setPoint3(rubber.getX(), rubber.getY());
                list.add(fromBegin);
                list.add(fromRubber);
            } else if (topLeft || bottomRight) {
                int sign = bottomRight ? -1 : 1;
                Triangle fromBegin = new Triangle();
                fromBegin.setPoint1(begin.getX(), begin.getY());
                fromBegin.setPoint2(begin.getX() - sign * distance, begin.getY());
                fromBegin.setPoint3(rubber.getX(), rubber.getY());
                Triangle fromRubber = new Triangle();
                fromRubber.setPoint1(begin.getX(), begin.getY());
                fromRubber.setPoint2(rubber.getX() + sign * distance, rubber.getY());
                fromRubber.setPoint3(rubber.getX(), rubber.getY());
                list.add(fromBegin);
                list.add(fromRubber);
            }
        }
        return list;
    }

    /**
     * PositionLines supplies the cells of the line, and filterByPositions returns the matching
     * boxes in that order. It takes the first box for each position and skips positions that no
     * box holds.
     */
    public static List<BoxLayout> collectLayouts(
            WordDirection direction,
            Position start,
            Position curr,
            List<BoxLayout> allBoxes) {
        List<Position> positions = PositionLines.getLinePositions(
                direction,
                start,
                curr
        );
        // now filter allBoxes to include only boxes whose Position is in positions
        return BoxListUtils.filterByPositions(positions, allBoxes);
    }

    private static WordDirection getDirection (Position begin, Position rubber) {
        return computeDirection(begin, rubber);
    }

    /**
     * Plain Euclidean distance; getEndPoint truncates it to an int.
     */
    private static double distance(Position begin, Position rubber) {
        int x2 = begin.getX();
        int y2 = begin.getY();
        int x3 = rubber.getX();
        int y3 = rubber.getY();
        return Math.sqrt(Math.pow(x3 - x2, 2) + Math.pow(y3 - y2, 2));
    }

    /**
     * Keeps the order and size of boxes.
     */
    public static List<Position> getPositions(List<BoxLayout> boxes) {
        List<Position> positions = new ArrayList<>();
        for (BoxLayout b : boxes) {
            positions.add(b.getPosition());
        }
        return positions;
    }

    /**
     * Classifies the vector from begin to rubber by the signs of dx and dy. Only purely
     * horizontal, purely vertical or exact 45-degree vectors are accepted, at any length, so (0,0)
     * to (4,4) counts as a diagonal.
     */
    private static WordDirection computeDirection(Position begin, Position rubber) {
        final int x2 = begin.getX();
        final int y2 = begin.getY();
        final int x3 = rubber.getX();
        final int y3 = rubber.getY();

        int dx = x3 - x2;
        int dy = y3 - y2;

        // neither straight nor at exactly 45 degrees
        if (Math.abs(dy) != Math.abs(dx)) {
            // When exactly one delta is zero, the vector is straight and falls through to the
            // checks below.
            if (dx != 0 && dy != 0) {
                return WordDirection.UNKNOWN;
            }
        }

        // reduce to -1, 0 or 1
        try {
            // Integer division by zero throws ArithmeticException, which is caught so that a zero
            // delta stays 0.
            dx /= Math.abs(dx);
        } catch (Exception e) { /* dx was zero */ }
        try {
            dy /= Math.abs(dy);
        } catch (Exception e) { /* dy was zero */ }

        // diagonals first
        if (dx == 1 && dy == 1) {
            return WordDirection.DIAGONAL_TOP_TO_BOTTOM_LEFT_TO_RIGHT;
        }
        if (dx == -1 && dy == -1) {
            return WordDirection.DIAGONAL_BOTTOM_TO_TOP_RIGHT_TO_LEFT;
        }
        // Example: (2,3) to (5,0) gives dx 3 and dy -3, reduced to 1 and -1, so this branch
        // returns.
        if (dx == 1 && dy == -1) {
            return WordDirection.DIAGONAL_BOTTOM_TO_TOP_LEFT_TO_RIGHT;
        }
        if (dx == -1 && dy == 1) {
            return WordDirection.DIAGONAL_TOP_TO_BOTTOM_RIGHT_TO_LEFT;
        }

        // straight lines
        if (dy == 0 && (dx == -1 || dx == 1)) {
            return WordDirection.HORIZONTAL;
        }
        if (dx == 0 && (dy == 1 || dy == -1)) {
            return WordDirection.VERTICAL;
        }

        // Only reached when begin and rubber are the same point.
        return WordDirection.UNKNOWN;
    }

    /**
     * On equal areas, the second triangle is returned.
     */
    private static Triangle getSmallerTriangle(List<Triangle> sortedTriangles) {
        Triangle a = sortedTriangles.get(0);
        Triangle b = sortedTriangles.get(1);
        return (a.getArea() < b.getArea()) ? a : b;
    }

    private static Position getEndPoint(
            WordDirection direction,
            Position begin,
            Position rubber,
            Position corner) {
        // d is the truncated distance from rubber to the corner; for example, sqrt(8) ≈ 2.83
        // becomes 2. Diagonal results move d cells from the corner along both axes. Horizontal and
        // vertical results ignore the corner and keep one coordinate of rubber, and UNKNOWN
        // returns rubber unchanged.
        int d = (int) distance(rubber, corner);
        switch (direction) {
            case HORIZONTAL:
                return new Position(rubber.getX(), begin.getY());
            case VERTICAL:
                return new Position(begin.getX(), rubber.getY());
            case DIAGONAL_TOP_TO_BOTTOM_LEFT_TO_RIGHT:
                return new Position(corner.getX() + d, corner.getY() + d);
            case DIAGONAL_TOP_TO_BOTTOM_RIGHT_TO_LEFT:
                return new Position(corner.getX() - d, corner.getY() + d);
            case DIAGONAL_BOTTOM_TO_TOP_LEFT_TO_RIGHT:
                return new Position(corner.getX() + d, corner.getY() - d);
            case DIAGONAL_BOTTOM_TO_TOP_RIGHT_TO_LEFT:
                return new Position(corner.getX() - d, corner.getY() - d);
            default:
                return rubber;
        }
    }

    /**
     * Sorts the caller's list in place by Triangle's ordering and returns a two-element view
     * backed by that list.
     */
    private static List<Triangle> sortTriangles(List<Triangle> triangles) {
        Collections.sort(triangles);
        return triangles.subList(0, 2);
    }

    /**
     * Only the first and last positions count. An empty list throws from get(0), and a single
     * position is compared with itself, which yields UNKNOWN.
     */
    public static WordDirection getDirectionOf(List<Position> positions) {
        Position first = positions.get(0);
        Position last = positions.get(positions.size() - 1);
        return getDirection(first, last);
    }

    /**
     * Each diagonal check takes the first position as the start and then requires every later step
     * to move exactly one cell in both axes with fixed signs. An empty or one-item list passes.
     * This helper needs x +1 and y -1 per step.
     */
    private static boolean isDiagonalBottomToTopLeftToRight(List<Position> positions) {
        int lastX = -1, lastY = -1;
        for (Position p : positions) {
            int x = p.getX(), y = p.getY();
            if (lastX != -1 || lastY != -1) {
                if (x - lastX != 1 || y - lastY != -1) return false;
            }
            lastX = x;
            lastY = y;
        }
        return true;
    }

    private static boolean isDiagonalBottomToTopRightToLeft(List<Position> positions) {
        int lastX = -1, lastY = -1;
        for (Position p : positions) {
            int x = p.getX(), y = p.getY();
            if (lastX != -1 || lastY != -1) {
                if (x - lastX != -1 || y - lastY != -1) return false;
            }
            lastX = x;
            lastY = y;
        }
        return true;
    }

    private static boolean isDiagonalTopToBottomLeftToRight(List<Position> positions) {
        int lastX = -1, lastY = -1;
        for (Position p : positions) {
            int x = p.getX(), y = p.getY();
            if (lastX != -1 || lastY != -1) {
                if (x - lastX != 1 || y - lastY != 1) return false;
            }
            lastX = x;
            lastY = y;
        }
        return true;
    }

    private static boolean isDiagonalTopToBottomRightToLeft(List<Position> positions) {
        int lastX = -1, lastY = -1;
        for (Position p : positions) {
            int x = p.getX(), y = p.getY();
            if (lastX != -1 || lastY != -1) {
                if (x - lastX != -1 || y - lastY != 1) return false;
            }
            lastX = x;
            lastY = y;
        }
        return true;
    }

    /**
     * The direction comes from the first two positions only, and matchesDirection accepts only
     * diagonals, so horizontal or vertical runs return false here. For example, (0,0),(1,1),(2,2)
     * is true but (0,0),(1,1),(3,3) is false.
     */
    public static boolean isLine(List<Position> boxPositions) {
        if (boxPositions.isEmpty() || boxPositions.size() == 1) {
            return false;
        }
        WordDirection direction = computeDirection(
                boxPositions.get(0),
                boxPositions.get(1)
        );
        return matchesDirection(boxPositions, direction);
    }

    private static boolean matchesDirection(List<Position> positions, WordDirection direction) {
        switch (direction) {
            case DIAGONAL_TOP_TO_BOTTOM_LEFT_TO_RIGHT:
                return isDiagonalTopToBottomLeftToRight(positions);
            case DIAGONAL_TOP_TO_BOTTOM_RIGHT_TO_LEFT:
                return isDiagonalTopToBottomRightToLeft(positions);
            case DIAGONAL_BOTTOM_TO_TOP_LEFT_TO_RIGHT:
                return isDiagonalBottomToTopLeftToRight(positions);
            case DIAGONAL_BOTTOM_TO_TOP_RIGHT_TO_LEFT:
                return isDiagonalBottomToTopRightToLeft(positions);
            default:
                return false;
        }
    }

    /**
     * True when every position shares the first x. y values are not checked for gaps or order, and
     * an empty list is true.
     */
    public static boolean isVerticalLine(List<Position> boxPositions) {
        int lastX = -1;
        for (Position p : boxPositions) {
            int x = p.getX();
            if (lastX == -1) {
                lastX = x;
            } else if (lastX != x) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule on y: for example, (0,4),(7,4) passes despite the gap.
     */
    public static boolean isHorizontalLine(List<Position> boxPositions) {
        int lastY = -1;
        for (Position p : boxPositions) {
            int y = p.getY();
            if (lastY == -1) {
                lastY = y;
            } else if (lastY != y) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike isLine, zero or one position counts as aligned. All three checks always run, so a run
     * accepted by the vertical or horizontal test is still passed to isLine.
     */
    public static boolean isAligned(List<Position> boxPositions) {
        if (boxPositions.isEmpty()) return true;
        if (boxPositions.size() == 1) return true;

        boolean vertical = isVerticalLine(boxPositions);
        boolean horizontal = isHorizontalLine(boxPositions);
        boolean diagonal = isLine(boxPositions);

        return vertical || horizontal || diagonal;
    }

}
