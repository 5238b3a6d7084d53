/*
 * Checks how dragged cells become a line on the board. PositionLines lists a line's cells from
 * start to end for a given direction, and LineGeometry names the direction between two cells,
 * tests whether cells form an unbroken line and finds where an off-line drag snaps to.
 * LayoutTracker combines these: it is given every box of a board, toggled box by box as a drag
 * goes on, and reports each new selection to its callback.
 */
package com.zenvovan.crossword;

import com.zenvovan.constant.WordDirection;
import com.zenvovan.model.extra.Position;
import com.zenvovan.view.layout.BoxLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zenvovan.constant.WordDirection.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** How a drag over the board becomes a line of cells: straight, diagonal, or snapped to a line. */
@RunWith(RobolectricTestRunner.class)
public class SelectionGeometryTest {

    @Test
    public void aLineRunsFromItsStartToItsEndInEachDirection() {
        // Both lines cover the same three cells, but each list starts at the given start, so the
        // order follows the drag.
        assertEquals(cells(1, 2, 2, 2, 3, 2), PositionLines.getLinePositions(HORIZONTAL, p(1, 2), p(3, 2)));
        assertEquals(cells(3, 2, 2, 2, 1, 2), PositionLines.getLinePositions(HORIZONTAL, p(3, 2), p(1, 2)));
        // Vertical runs both ways; here y falls from 3 to 1.
        assertEquals(cells(4, 3, 4, 2, 4, 1), PositionLines.getLinePositions(VERTICAL, p(4, 3), p(4, 1)));
        // y grows downward, so top to bottom, left to right raises both x and y by one each step.
        assertEquals(cells(2, 3, 3, 4, 4, 5),
                PositionLines.getLinePositions(DIAGONAL_TOP_TO_BOTTOM_LEFT_TO_RIGHT, p(2, 3), p(4, 5)));
        assertEquals(cells(4, 5, 3, 4, 2, 3),
                PositionLines.getLinePositions(DIAGONAL_BOTTOM_TO_TOP_RIGHT_TO_LEFT, p(4, 5), p(2, 3)));
        // Top to bottom, right to left lowers x and raises y each step: (5,0), (4,1), (3,2).
        assertEquals(cells(5, 0, 4, 1, 3, 2),
                PositionLines.getLinePositions(DIAGONAL_TOP_TO_BOTTOM_RIGHT_TO_LEFT, p(5, 0), p(3, 2)));
        assertEquals(cells(0, 5, 1, 4, 2, 3),
                PositionLines.getLinePositions(DIAGONAL_BOTTOM_TO_TOP_LEFT_TO_RIGHT, p(0, 5), p(2, 3)));
        // Cells that are not on one of the eight directions give no line at all.
        assertTrue(PositionLines.getLinePositions(UNKNOWN, p(0, 0), p(2, 1)).isEmpty());
    }

    @Test
    public void directionAndAlignmentFollowTheCells() {
        // Horizontal and vertical each cover both senses, while each diagonal sense has its own
        // value.
        assertEquals(HORIZONTAL, LineGeometry.getDirectionOf(cells(3, 1, 0, 1)));
        assertEquals(VERTICAL, LineGeometry.getDirectionOf(cells(0, 3, 0, 0)));
        assertEquals(DIAGONAL_TOP_TO_BOTTOM_LEFT_TO_RIGHT, LineGeometry.getDirectionOf(cells(0, 0, 2, 2)));
        assertEquals(DIAGONAL_BOTTOM_TO_TOP_RIGHT_TO_LEFT, LineGeometry.getDirectionOf(cells(2, 2, 0, 0)));
        assertEquals(DIAGONAL_TOP_TO_BOTTOM_RIGHT_TO_LEFT, LineGeometry.getDirectionOf(cells(2, 0, 0, 2)));
        assertEquals(DIAGONAL_BOTTOM_TO_TOP_LEFT_TO_RIGHT, LineGeometry.getDirectionOf(cells(0, 2, 2, 0)));
        // A step of 2 across and 1 down is not 45 degrees, so the direction is UNKNOWN.
        assertEquals(UNKNOWN, LineGeometry.getDirectionOf(cells(0, 0, 2, 1)));
        // Two copies of one cell have no direction.
        assertEquals(UNKNOWN, LineGeometry.getDirectionOf(cells(1, 1, 1, 1)));

        assertTrue(LineGeometry.isAligned(cells(0, 0, 1, 0, 2, 0)));
        assertTrue(LineGeometry.isAligned(cells(1, 3, 1, 2)));
        assertTrue(LineGeometry.isAligned(cells(3, 0, 2, 1, 1, 2)));
        // Turning from the diagonal onto a row breaks the line.
        assertFalse(LineGeometry.isAligned(cells(0, 0, 1, 1, 2, 1)));
        // Skipping (2,2) leaves a gap, so the cells must also be neighbours to count as aligned.
        assertFalse(LineGeometry.isAligned(cells(0, 0, 1, 1, 3, 3)));
        assertFalse(LineGeometry.isAligned(cells(0, 0, 1, 0, 2, 1)));
    }

    @Test
    public void anOffLineDragSnapsToTheDiagonalPastTheCornerBeginReaches() {
        // begin (0,0), rubber (2,-5): the corner begin reaches diagonally is (2,-2), three cells
        // from rubber, so the end is three more diagonal steps: (5,-5)
        assertEquals(p(5, -5), LineGeometry.findCorner(p(0, 0), p(2, -5)));
        // By the same rule the corner is (1,1), two cells short of (3,1), so the end is two more
        // diagonal steps on, at (3,3).
        assertEquals(p(3, 3), LineGeometry.findCorner(p(0, 0), p(3, 1)));
        // A drag that already lies along a row comes back as it is.
        assertEquals(p(4, 0), LineGeometry.findCorner(p(0, 0), p(4, 0)));
    }

    @Test
    public void theTrackerKeepsTheDraggedLineTrimsItOnReturnAndSnapsABend() {
        List<List<Position>> seen = new ArrayList<>();
        // The callback turns each reported box list into positions, so seen holds every selection
        // in order.
        LayoutTracker tracker = new LayoutTracker(boxes -> seen.add(LineGeometry.getPositions(boxes)));
        // The board is indexed [x][y], matching the positions given to the boxes.
        BoxLayout[][] board = new BoxLayout[5][5];
        for (int y = 0; y < 5; y++) {
            for (int x = 0; x < 5; x++) {
                board[x][y] = new BoxLayout(RuntimeEnvironment.getApplication(), "А", p(x, y), 10);
                // Each box is queued so the tracker can find the boxes of a snapped line,
                // including ones the drag never touched.
                tracker.queueLayout(board[x][y]);
            }
        }

        tracker.toggleLayout(board[0][0]);
        tracker.toggleLayout(board[1][0]);
        tracker.toggleLayout(board[2][0]);
        assertEquals(cells(0, 0, 1, 0, 2, 0), last(seen));
        // Going back to (1,0) trims (2,0) off the end instead of adding a cell.
        tracker.toggleLayout(board[1][0]);
        assertEquals(cells(0, 0, 1, 0), last(seen));
        // bending off the row snaps the selection onto the diagonal from the first cell
        tracker.toggleLayout(board[2][1]);
        // From (0,0) toward (2,1) the corner is (1,1), one cell short of (2,1), so the line ends
        // at (2,2).
        assertEquals(cells(0, 0, 1, 1, 2, 2), last(seen));
        tracker.reset();
        // A reset reports an empty selection.
        assertTrue(last(seen).isEmpty());

        tracker.toggleLayout(board[4][0]);
        tracker.toggleLayout(board[3][1]);
        tracker.toggleLayout(board[2][2]);
        assertEquals(cells(4, 0, 3, 1, 2, 2), last(seen));
        // a bend whose snapped end lies off the board keeps only the cells on it
        tracker.reset();
        tracker.toggleLayout(board[2][1]);
        tracker.toggleLayout(board[2][2]);
        tracker.toggleLayout(board[2][3]);
        // From (2,1) toward (3,4) the corner is (3,2), two cells short, so the snapped end (5,4)
        // lies past the 5-wide board and only (2,1), (3,2) and (4,3) remain.
        tracker.toggleLayout(board[3][4]);
        assertEquals(cells(2, 1, 3, 2, 4, 3), last(seen));
    }

    private static List<Position> last(List<List<Position>> seen) {
        return seen.get(seen.size() - 1);
    }

    private static Position p(int x, int y) {
        return new Position(x, y);
    }

    private static List<Position> cells(int... xy) {
        List<Position> cells = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) cells.add(p(xy[i], xy[i + 1]));
        return cells;
    }
}
