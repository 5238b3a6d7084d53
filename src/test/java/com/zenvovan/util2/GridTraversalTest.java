/*
 * Checks GridTraversal's fade-in patterns on a 12x12 board. numberOf builds boxes whose fadeIn
 * records the delay it is given, runs one pattern over them and returns the delays by row and
 * column, marking a box that faded twice. check compares a pattern cell by cell against a formula,
 * and the spiral is checked at its corners and turns.
 */
package com.zenvovan.util2;

import com.zenvovan.model.extra.Position;
import com.zenvovan.view.layout.BoxLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The five orders in which the 12x12 board's letters fade in: every box once, in its slot. */
@RunWith(RobolectricTestRunner.class)
public class GridTraversalTest {

    /**
     * Gives the delay a pattern should assign to a box at a row and column.
     */
    private interface Slot {
        int of(int row, int col);
    }

    @Test
    public void eachPatternNumbersEveryBoxOnceInItsOrder() {
        // clockwise from the top-left corner: the top row, the right column, the bottom row, ...
        int[][] spiral = numberOf(GridTraversal::numberSpiralInward);
        assertEquals(0, spiral[0][0]);
        // The top row takes 0 to 11, so the right column starts at its top-right corner.
        assertEquals(11, spiral[0][11]);
        assertEquals(22, spiral[11][11]);
        assertEquals(33, spiral[11][0]);
        // The outer ring holds 44 cells, 0 to 43, and ends at [1][0], just below the start.
        assertEquals(43, spiral[1][0]);
        // The second ring starts at [1][1] with 44.
        assertEquals(44, spiral[1][1]);
        assertEquals(143, spiral[6][5]);
        check(GridTraversal::numberSpiralOuter, (r, c) -> 143 - spiral[r][c]);
        // Each box waits 4 per step along its anti-diagonal: [0][0] gets 0, [1][2] gets 12.
        check(GridTraversal::numberDiagonal, (r, c) -> 4 * (r + c));
        // Rows come in pairs that share a delay: rows 2 and 3 both get 6.
        check(GridTraversal::numberRowsZigzag, (r, c) -> 6 * (r / 2));
        // Even rows run left to right and odd rows right to left, so [1][0] gets 23.
        check(GridTraversal::numberSnake, (r, c) -> 12 * r + (r % 2 == 0 ? c : 11 - c));
        boolean[] used = new boolean[144];
        for (int[] row : spiral) for (int slot : row) used[slot] = true;
        // A -1 or -2 would throw here as an array index, so every slot from 0 to 143 appears
        // exactly once in the spiral.
        for (boolean slot : used) assertTrue(slot);
    }

    private static void check(Consumer<BoxLayout[][]> pattern, Slot expected) {
        int[][] slots = numberOf(pattern);
        for (int r = 0; r < 12; r++) {
            for (int c = 0; c < 12; c++) assertEquals(r + "," + c, expected.of(r, c), slots[r][c]);
        }
    }

    /** Runs the pattern over boxes that note the slot they are given; -1 marks a box faded twice. */
    private static int[][] numberOf(Consumer<BoxLayout[][]> pattern) {
        int[][] slots = new int[12][12];
        BoxLayout[][] boxes = new BoxLayout[12][12];
        for (int r = 0; r < 12; r++) {
            for (int c = 0; c < 12; c++) {
                final int row = r, col = c;
                // -2 marks a box that has not faded yet.
                slots[r][c] = -2;
                // Positions take the column as x and the row as y.
                boxes[r][c] = new BoxLayout(RuntimeEnvironment.getApplication(), "А", new Position(c, r), 10) {
                    @Override
                    public void fadeIn(double delay) {
                        // The first call stores the delay as an int; a second call replaces it
                        // with -1.
                        slots[row][col] = slots[row][col] == -2 ? (int) delay : -1;
                    }
                };
            }
        }
        pattern.accept(boxes);
        return slots;
    }
}
