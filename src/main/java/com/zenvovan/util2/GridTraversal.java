package com.zenvovan.util2;

import com.zenvovan.view.layout.BoxLayout;

import java.util.Stack;

/**
 * Each fadeIn value is the cell's slot in a reveal sequence. Cells given the same value share that
 * slot.
 */
public class GridTraversal {
    public static void numberSpiralOuter(BoxLayout[][] m) {
        // R - current row
        // C - current column
        int r = 0, c = 0;

        // initialize the stack
        Stack<BoxLayout> stack = new Stack<>();

        // walk the spiral from the border inwards; the stack reverses it to centre-outwards
        int i;
        int row_bound = m.length - 1;
        // Columns are also bounded by m.length, so the grid must be square.
        int col_bound = m.length - 1;
        while (r <= row_bound && c <= col_bound) {
            // fill the boundary elements from left to right

            for (i = c; i <= col_bound; i++) {
                // push node starting from (r, c)
                stack.push(m[r][i]);
            }
            // increase the lower bound for rows
            r = r + 1;

            for (i = r; i <= row_bound; i++) {
                // push node starting from (i, col_bound)
                stack.push(m[i][col_bound]);
            }
            // decrease the upper bound for columns
            col_bound = col_bound - 1;

            if (r <= row_bound) {
                for (i = col_bound; i >= c; i--) {
                    // push node starting from (row_bound, i)
                    stack.push(m[row_bound][i]);
                }

                // decrease the upper bound for rows
                row_bound = row_bound - 1;
            }

            if (c <= col_bound) {
                for (i = row_bound; i >= r; --i) {
                    // push node starting from (i, c)
                    stack.push(m[i][c]);
                }
                // increase the lower bound for cols
                c = c + 1;
            }
        }

        // pop stack until it becomes empty
        int count = 0;
        // The innermost cell was pushed last, so it gets 0. On a 12x12 grid the outer walk's first
        // push, cell (0,0), gets 143.
        while (!stack.empty()) {
            BoxLayout popped = stack.peek();
            popped.fadeIn(count);
            stack.pop();
            count++;
        }
    }

        // Anti-diagonals of a 12x12 grid, one delay step per diagonal
        public static void numberDiagonal(BoxLayout[][] m) {

            // Each anti-diagonal shares one value, stepping by 4. There are 12 diagonals starting
            // in column 0 and 11 in row 11, so 23 steps with values 0 to 88.
            int delay = 0;
            int i = 0;
            //downwards
            for (i = 0; i < 12; i++) {
                int j = 0;
                m[i][j].fadeIn(delay);
                for (int cRow = i - 1, cCol = j + 1; inBounds(cRow, cCol); cRow--, cCol++) {
                    m[cRow][cCol].fadeIn(delay);
                }
                delay = delay + 4;
            }

            //upwards
            for (i = 1; i < 12; i++) {
                int j = 11;
                // m[11][i] starts a diagonal on the bottom row, and the inner loop walks up and to
                // the right.
                m[j][i].fadeIn(delay);
                for (int cRow = j - 1, cCol = i + 1; inBounds(cRow, cCol); cRow--, cCol++) {
                    m[cRow][cCol].fadeIn(delay);
                }
                delay = delay + 4;
            }


    }

    /**
     * The bounds are fixed at 12. A smaller grid throws in numberDiagonal, and a larger one is
     * only partly covered.
     */
    private static boolean inBounds(int row, int col) {
        if (row >= 0 && row < 12 && col < 12 && col >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Rows run in pairs. Row 2k goes left to right and row 2k+1 right to left, and both get 6k.
     * For 12 rows the values are 0 to 30.
     */
    public static void numberRowsZigzag(BoxLayout[][] layouts) {
        int rowCount = layouts.length;
        int columnCount = layouts.length;
        int oddRow = 1;
        int delay = 0;
        int i = 0;
        while (i < rowCount) {

            // even row, left to right
            int j = 0;
            while (j < columnCount) {
                layouts[i][j].fadeIn(delay);
                j++;
            }

            i = i + 2;

            // odd row, right to left
            if (oddRow < rowCount) {
                int jj = columnCount - 1;
                while (jj >= 0) {
                    layouts[oddRow][jj].fadeIn(delay);
                    jj--;
                }
            }
            delay = delay + 6;
            oddRow = oddRow + 2;
        }
    }

    /**
     * Each cell gets its own increasing number along a back-and-forth path, so row 1 continues
     * from the right end of row 0. On a 12x12 grid the numbers run 0 to 143.
     */
    public static void numberSnake(BoxLayout[][] layouts) {
        int rowCount = layouts.length;
        int columnCount = layouts.length;
        int oddRow = 1;
        int number = 0;
        int i = 0;


        while (i < rowCount) {

            // even row, left to right
            int j = 0;
            while (j < columnCount) {
                layouts[i][j].fadeIn(number);
                number++;
                j++;
            }

            i = i + 2;


            // odd row, right to left
            if (oddRow < rowCount) {

                int jj = columnCount - 1;
                while (jj >= 0) {
                    layouts[oddRow][jj].fadeIn(number);
                    number++;
                    jj--;
                }

            }

            oddRow = oddRow + 2;

        }
    }

    // Clockwise spiral from the top-left corner inwards over a 12x12 grid
    public static void numberSpiralInward(BoxLayout[][] arr) {
        // The bounds are exclusive and fixed at 12, so count runs 0 to 143.
        int top = 0, right = 12, bottom = 12, left = 0;
        int count = 0;

        while (top < bottom && left < right) {
            for (int i = left; i < right; i++) {
                arr[top][i].fadeIn(count);
                count++;
            }
            top++;
            for (int i = top; i < bottom; i++) {
                arr[i][right - 1].fadeIn(count);
                count++;
            }
            right--;
            // This recheck and the one below stop a single remaining row or column from being
            // walked twice.
            if (top < bottom) {
                for (int i = right - 1; i >= left; i--) {
                    arr[bottom - 1][i].fadeIn(count);
                    count++;
                }
                bottom--;
            }

            if (left < right) {
                for (int i = bottom - 1; i >= top; i--) {
                    arr[i][left].fadeIn(count);
                    count++;
                }
                left++;
            }
        }
    }

}
