/*
 * Builds a word-search grid of letter strings for a Level by placing each word along one of eight
 * straight lines: horizontal, vertical or diagonal, in either sense. fillGrid sizes a fresh grid
 * and hands each word to placeWord, which starts tryPlaceWord with all eight directions.
 * tryPlaceWord picks one direction at random, asks candidatePositions for every start cell that
 * keeps the word on the board, then asks findFreePosition for a random start whose cells are empty
 * or already hold the same letter. writeWord then stores the letters and records each letter's row
 * and column on the Word. If any word finds no spot, the whole pass restarts on a new grid.
 */
package com.zenvovan.crossword;

import androidx.core.util.Pair;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Word;
import com.zenvovan.util2.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CrosswordGrid {

    /**
     * Indexed [row][column]. A null or blank cell counts as empty, and two words may share a cell
     * only when both put the same letter there.
     */
    private String[][] grid;
    /**
     * Words of the current level, in the order they are placed; writeWord fills in each word's
     * cell indices.
     */
    private List<Word> words;
    /**
     * Board size, copied from the level in fillGrid; candidatePositions uses it to keep every
     * start cell inside the board.
     */
    private int columnCount, rowCount;
    // Passes that failed so far; a level that fails this many is taken as one that can't fit.
    private int failedPasses;
    private static final int MAX_FAILED_PASSES = 1000;
    /**
     * Names give the sense of travel: L_R and R_L step left-to-right and right-to-left across
     * columns, T_B and B_T step top-to-bottom and bottom-to-top across rows, so Diagonal_BT_RL
     * climbs rows while stepping left.
     */
    private enum Direction {Horizontal_L_R, Horizontal_R_L, Vertical_B_T, Vertical_T_B, Diagonal_TB_LR, Diagonal_TB_RL, Diagonal_BT_LR, Diagonal_BT_RL}

    // params: level object with grid-size and list of words
    // constructor: automatically fills the grid here with the passed words
    public CrosswordGrid(Level level) {
        // Placement finishes before the constructor returns, so getGrid is ready at once; an
        // IllegalStateException escapes from here when the level keeps failing.
        fillGrid(level);
    }

    // get the final generated grid
    public String[][] getGrid() {
        // Returns the live array, not a copy; cells no word reached stay null.
        return grid;
    }

    // params: direction in which the word is placed, letters of the word, initial position (first letter), the word
    // writes the characters in the grid
    // fills the row and column indices of every letter in the word object
    // also handles vertical indices
    private void writeWord(Direction direction, String[] chars, Pair<Integer, Integer> initialPosition, Word word) {
        // The start is expected to come from findFreePosition for the same direction, so every
        // cell it steps to lies inside the grid. The k-th letter goes to the k-th cell from the
        // start, and both index arrays are filled in that same order.
        int lenChars = chars.length;

        int[] rowIndices = new int[lenChars];
        int[] columnIndices = new int[lenChars];

        if (direction == Direction.Horizontal_L_R) {
            int rowJ = initialPosition.first;
            int initColI = initialPosition.second;
            int maxColI = initColI + lenChars;

            for (int i=initColI; i<maxColI; i++) {
                rowIndices[i-initColI] = rowJ;
                columnIndices[i-initColI] = i;

                grid[rowJ][i] = chars[i-initColI];
            }

            word.setRowIndexes(rowIndices);
            word.setColumnIndex(columnIndices);
        }

        else if (direction == Direction.Horizontal_R_L) {
            int rowJ = initialPosition.first;
            int initColI = initialPosition.second;
            // Right-to-left from column 5 with 3 letters gives maxColI 2, so the loop writes
            // columns 5, 4, 3 with letters 0, 1, 2; initColI-i is the letter offset.
            int maxColI = initColI - lenChars;

            for (int i=initColI; i>maxColI; i--) {
                rowIndices[initColI-i] = rowJ;
                columnIndices[initColI-i] = i;

                grid[rowJ][i] = chars[initColI-i];
            }

            word.setRowIndexes(rowIndices);
            word.setColumnIndex(columnIndices);
        }

        else if (direction == Direction.Vertical_T_B) {
            int initJ = initialPosition.first;
            int colI = initialPosition.second;
            int maxJ = initJ + lenChars;

            for (int j=initJ; j<maxJ; j++) {
                rowIndices[j-initJ] = j;
                columnIndices[j-initJ] = colI;

                grid[j][colI] = chars[j-initJ];
            }

            word.setRowIndexes(rowIndices);
            word.setColumnIndex(columnIndices);
        }

        else if (direction == Direction.Vertical_B_T) {
            int initJ = initialPosition.first;
            int colI = initialPosition.second;
            // Bottom-to-top mirrors this on rows: start row 6 with 4 letters gives maxJ 2, so rows
            // 6, 5, 4, 3 are written.
            int maxJ = initJ - lenChars;

            for (int j=initJ; j>maxJ; j--) {
                rowIndices[initJ-j] = j;
                columnIndices[initJ-j] = colI;

                grid[j][colI] = chars[initJ-j];
            }

            word.setRowIndexes(rowIndices);
            word.setColumnIndex(columnIndices);
        }

        else if (direction == Direction.Diagonal_TB_LR) {
            int startJRow = initialPosition.first;
            int startIColumn = initialPosition.second;

            // Row and column advance together, so both bounds stop at the same step; from (1,2)
            // with 3 letters the cells are (1,2), (2,3) and (3,4).
            int maxJRow = startJRow + lenChars;
            int maxIColumn = startIColumn + lenChars;

            for (int j=startJRow, i=startIColumn; j<maxJRow && i<maxIColumn; j++, i++) {
                rowIndices[i-startIColumn] = j;
                columnIndices[i-startIColumn] = i;

                grid[j][i] = chars[i-startIColumn];
            }

            word.setRowIndexes(rowIndices);
            word.setColumnIndex(columnIndices);
        }

        else if (direction == Direction.Diagonal_TB_RL) {
            int startJRow = initialPosition.first;
            int startIColumn = initialPosition.second;

            int maxJRow = startJRow + lenChars;
            int maxIColumn = startIColumn - lenChars;

            for (int j=startJRow, i=startIColumn; j<maxJRow && i>maxIColumn; j++, i--) {
                // The letter offset comes from the column, which falls by one each step while the
                // row rises.
                rowIndices[startIColumn-i] = j;
                columnIndices[startIColumn-i] = i;

                grid[j][i] = chars[startIColumn-i];
            }

            word.setRowIndexes(rowIndices);
            word.setColumnIndex(columnIndices);
        }

        else if (direction == Direction.Diagonal_BT_LR) {
            int startJRow = initialPosition.first;
            int startIColumn = initialPosition.second;

            int maxJRow = startJRow - lenChars;
            int maxIColumn = startIColumn + lenChars;

            for (int j=startJRow, i=startIColumn; j>maxJRow && i<maxIColumn; j--, i++) {
                rowIndices[i-startIColumn] = j;
                columnIndices[i-startIColumn] = i;

                grid[j][i] = chars[i-startIColumn];
            }

            word.setRowIndexes(rowIndices);
            word.setColumnIndex(columnIndices);
        }

        else if (direction == Direction.Diagonal_BT_RL) {
            int startJRow = initialPosition.first;
            int startIColumn = initialPosition.second;

            int maxJRow = startJRow - lenChars;
            int maxIColumn = startIColumn - lenChars;

            for (int j=startJRow, i=startIColumn; j>maxJRow && i>maxIColumn; j--, i--) {
                rowIndices[startIColumn-i] = j;
                columnIndices[startIColumn-i] = i;

                grid[j][i] = chars[startIColumn-i];
            }

            word.setRowIndexes(rowIndices);
            word.setColumnIndex(columnIndices);
        }
    }

    // params: word object, list of candidate directions in which may word can be placed
    // return: success or not
    // tries to fit the word into any of these directions selected randomly
    private boolean tryPlaceWord(Word word, List<Direction> candidateDir) {
        String[] chars = word.getLettersArray();

        // Each recursive call draws again from the directions still left, and a failing direction
        // is removed, so a word tries each direction at most once and this recursion is at most
        // eight calls deep.
        Direction randomDir = pickDirection(candidateDir);
        List<Pair<Integer, Integer>> candidatePositionsInDir = candidatePositions(randomDir, chars);
        Pair<Integer, Integer> finalPos = findFreePosition(randomDir, chars, candidatePositionsInDir);

        if (finalPos == null) {
            LogUtil.logTagged("hop3", "ERROR DIRECTION");
            // Removing needs a modifiable list, which is why placeWord copies Arrays.asList into
            // an ArrayList.
            candidateDir.remove(randomDir);
            if (candidateDir.isEmpty()) {
                LogUtil.logTagged("hop", "NO MORE VALID DIRECTION");
                return false;
            }
            return tryPlaceWord(word, candidateDir);
        }

        else{
            // The grid is written only after findFreePosition has checked every cell, so a
            // direction that fails leaves the grid untouched.
            writeWord(randomDir, chars, finalPos, word);
            return true;
        }
    }

    // this randomly chooses a direction - this picker will never fail
    private Direction pickDirection(List<Direction> directions) {
        // Math.random is below 1, so the index falls in 0..size-1. Callers never pass an empty
        // list, because tryPlaceWord returns before it would recurse with one.
        int randomIndex = (int) (Math.random() * directions.size());
        return directions.get(randomIndex);
    }

    // with the chosen direction, we get all the candidate positions from which it's possible to hold the word in that direction
    // this 'possibility' only arises from board size and length of the word
    private List<Pair<Integer, Integer>> candidatePositions(Direction selectedDirection, String[] chars) {
        // Positions are (row, column) pairs for the first letter; none of them looks at what is
        // already on the grid.
        List<Pair<Integer, Integer>> candidatePos = new ArrayList<>();
        int lenChars = chars.length;

        if (selectedDirection == Direction.Horizontal_L_R) {
            for (int rowJ=0; rowJ<rowCount; rowJ++) {
                // colI goes up to columnCount-lenChars so the last letter lands at most in the
                // last column: 8 columns and 3 letters give starts 0 to 5.
                for (int colI=0; colI<=columnCount-lenChars; colI++) {
                    candidatePos.add(new Pair<>(rowJ, colI));
                }
            }
        }

        else if (selectedDirection == Direction.Horizontal_R_L) {
            for (int rowJ=0; rowJ<rowCount; rowJ++) {
                // colI+1 >= lenChars keeps at least lenChars cells to the left: with 8 columns and
                // 3 letters, starts are 7 down to 2.
                for (int colI=columnCount-1; colI+1>=lenChars; colI--) {
                    candidatePos.add(new Pair<>(rowJ, colI));
                }
            }
        }

        else if (selectedDirection == Direction.Vertical_T_B) {
            for (int rowJ=0; rowJ<=rowCount-lenChars; rowJ++) {
                for (int colI=0; colI<columnCount; colI++) {
                    candidatePos.add(new Pair<>(rowJ, colI));
                }
            }
        }

        else if (selectedDirection == Direction.Vertical_B_T) {
            // Bottom-to-top needs lenChars-1 rows above the start: 6 rows and 4 letters give
            // starting rows 5 down to 3.
            for (int rowJ=rowCount-1; rowJ>=lenChars-1; rowJ--) {
                for (int colI=0; colI<columnCount; colI++) {
                    candidatePos.add(new Pair<>(rowJ, colI));
                }
            }
        }

        else if (selectedDirection == Direction.Diagonal_TB_LR) {
            // Diagonals apply both limits. On a 5x5 board a 5-letter word has exactly one start
            // per diagonal direction, and a word longer than either side gets an empty list.
            for (int rowJ=0; rowJ<=rowCount-lenChars; rowJ++) {
                for (int colI=0; colI<=columnCount-lenChars; colI++) {
                    candidatePos.add(new Pair<>(rowJ, colI));
                }
            }
        }

        else if (selectedDirection == Direction.Diagonal_TB_RL) {
            for (int rowJ=0; rowJ<=rowCount-lenChars; rowJ++) {
                for (int colI=columnCount-1; colI+1>=lenChars; colI--) {
                    candidatePos.add(new Pair<>(rowJ, colI));
                }
            }
        }

        else if (selectedDirection == Direction.Diagonal_BT_LR) {
            for (int rowJ=rowCount-1; rowJ>=lenChars-1; rowJ--) {
                for (int colI=0; colI<=columnCount-lenChars; colI++) {
                    candidatePos.add(new Pair<>(rowJ, colI));
                }
            }
        }

        else if (selectedDirection == Direction.Diagonal_BT_RL) {
            for (int rowJ=rowCount-1; rowJ>=lenChars-1; rowJ--) {
                for (int colI=columnCount-1; colI+1>=lenChars; colI--) {
                    candidatePos.add(new Pair<>(rowJ, colI));
                }
            }
        }

        return candidatePos;
    }

    // pick a random free position from all the candidate-positions in a certain direction
    // continuously throw out invalid positions until a valid position is found
    // if a valid position is not found even after trying all positions - return NULL, which will trigger direction change
    private Pair<Integer, Integer> findFreePosition(Direction selectedDirection, String[] chars, List<Pair<Integer, Integer>> candidatePositionsInDir) {
        // the word does not fit the board in this direction at all
        if (candidatePositionsInDir.isEmpty()) {
            return null;
        }
        // A random start is tested first. Each rejected start is removed and the search recurses,
        // so the list shrinks by one per call until a fit is found or it runs out.
        int randomIndex = (int) (Math.random() * candidatePositionsInDir.size());
        Pair<Integer, Integer> chosenStartPosition = candidatePositionsInDir.get(randomIndex);
        int lenChars = chars.length;
        boolean invalidated = true;

        // --- checking possible collision -----------------
        if (selectedDirection == Direction.Horizontal_L_R) {
            int rowJ = chosenStartPosition.first;
            int startI = chosenStartPosition.second;
            int endI = startI + lenChars;

            invalidated = false;
            for (int i=startI; i<endI; i++) {
                String s = grid[rowJ][i];
                String w = chars[i-startI];

                // Empty cells and cells already holding the same letter both pass, which lets
                // crossing words share a letter; the first differing letter rejects the start.
                boolean cellIsEmpty = (s == null || s.trim().length() == 0);
                if (cellIsEmpty) {
                    // do nothing
                }
                else if (!s.equals(w)) {
                    invalidated = true;
                    break;
                }
            }
        }

        else if (selectedDirection == Direction.Horizontal_R_L) {
            int rowJ = chosenStartPosition.first;
            int startI = chosenStartPosition.second;

            invalidated = false;
            int endI = startI - lenChars;
            for (int i=startI; i>endI; i--) {
                String s = grid[rowJ][i];
                String w = chars[startI-i];

                boolean cellIsEmpty = (s == null || s.trim().length() == 0);
                if (cellIsEmpty) {
                    // do nothing
                }
                else if (!s.equals(w)) {
                    invalidated = true;
                    break;
                }
            }
        }

        else if (selectedDirection == Direction.Vertical_T_B) {
            int startJ = chosenStartPosition.first;
            int columnI = chosenStartPosition.second;

            invalidated = false;
            int endJ = startJ + lenChars;
            for (int j=startJ; j<endJ; j++) {
                String s = grid[j][columnI];
                String w = chars[j-startJ];

                boolean cellIsEmpty = (s == null || s.trim().length() == 0);
                if (cellIsEmpty) {
                    // do nothing
                }
                else if (!s.equals(w)) {
                    invalidated = true;
                    break;
                }
            }
        }

        else if (selectedDirection == Direction.Vertical_B_T) {
            int startJ = chosenStartPosition.first;
            int columnI = chosenStartPosition.second;

            invalidated = false;
            int endJ = startJ - lenChars;
            for (int j=startJ; j>endJ; j--) {
                String s = grid[j][columnI];
                String w = chars[startJ-j];

                boolean cellIsEmpty = (s == null || s.trim().length() == 0);
                if (cellIsEmpty) {
                    // do nothing
                }
                else if (!s.equals(w)) {
                    invalidated = true;
                    break;
                }
            }
        }

        else if (selectedDirection == Direction.Diagonal_TB_LR) {
            int startJRow = chosenStartPosition.first;
            int startIColumn = chosenStartPosition.second;

            int maxJRow = startJRow + lenChars;
            int maxIColumn = startIColumn + lenChars;

            invalidated = false;
            for (int j=startJRow, i=startIColumn; j<maxJRow && i<maxIColumn; j++, i++) {
                String s = grid[j][i];
                String w = chars[i-startIColumn];

                boolean cellIsEmpty = (s == null || s.trim().length() == 0);
                if (cellIsEmpty) {
                    // do nothing
                }
                else if (!s.equals(w)) {
                    invalidated = true;
                    break;
                }
            }
        }

        else if (selectedDirection == Direction.Diagonal_TB_RL) {
            int startJRow = chosenStartPosition.first;
            int startIColumn = chosenStartPosition.second;

            int maxJRow = startJRow + lenChars;
            int maxIColumn = startIColumn - lenChars;

            invalidated = false;
            for (int j=startJRow, i=startIColumn; j<maxJRow && i>maxIColumn; j++, i--) {
                String s = grid[j][i];
                String w = chars[startIColumn-i];

                boolean cellIsEmpty = (s == null || s.trim().length() == 0);
                if (cellIsEmpty) {
                    // do nothing
                }
                else if (!s.equals(w)) {
                    invalidated = true;
                    break;
                }
            }
        }

        else if (selectedDirection == Direction.Diagonal_BT_LR) {
            int startJRow = chosenStartPosition.first;
            int startIColumn = chosenStartPosition.second;

            int maxJRow = startJRow - lenChars;
            int maxIColumn = startIColumn + lenChars;

            invalidated = false;
            for (int j=startJRow, i=startIColumn; j>maxJRow && i<maxIColumn; j--, i++) {
                String s = grid[j][i];
                String w = chars[i-startIColumn];

                boolean cellIsEmpty = (s == null || s.trim().length() == 0);
                if (cellIsEmpty) {
                    // do nothing
                }
                else if (!s.equals(w)) {
                    invalidated = true;
                    break;
                }
            }
        }

        else if (selectedDirection == Direction.Diagonal_BT_RL) {
            int startJRow = chosenStartPosition.first;
            int startIColumn = chosenStartPosition.second;

            int maxJRow = startJRow - lenChars;
            int maxIColumn = startIColumn - lenChars;

            invalidated = false;
            for (int j=startJRow, i=startIColumn; j>maxJRow && i>maxIColumn; j--, i--) {
                String s = grid[j][i];
                String w = chars[startIColumn-i];

                boolean cellIsEmpty = (s == null || s.trim().length() == 0);
                if (cellIsEmpty) {
                    // do nothing
                }
                else if (!s.equals(w)) {
                    invalidated = true;
                    break;
                }
            }
        }

        if (invalidated) {
            // candidatePositions builds a fresh list on each try, so removing from it here only
            // keeps this search from testing the same start again.
            candidatePositionsInDir.remove(chosenStartPosition);
            if(candidatePositionsInDir.isEmpty()) {
                return null;
            }
            else return findFreePosition(selectedDirection, chars, candidatePositionsInDir);
        }
        return chosenStartPosition;
    }

    // this is where everything starts from
    private void fillGrid(Level level) {
        // A new array each pass drops every letter of a failed pass, so a retry starts from an
        // empty board. Word indices from a failed pass are overwritten once the pass that succeeds
        // places every word again.
        grid = new String[level.getVerticalCellCount()][level.getHorizontalCellCount()];
        words = level.getWords();
        rowCount = level.getVerticalCellCount();
        columnCount = level.getHorizontalCellCount();

        boolean failed = false;
        // Words are placed in list order, and the first word that fits nowhere ends the pass.
        for (Word word : words) {
            if (!placeWord(word)) {
                failed = true;
                break;
            }
        }

        // again re-running on failure, until MAX_FAILED_PASSES passes have failed
        if (failed) {
            // failedPasses is only ever incremented, so it counts every failed pass of this
            // object. Each retry is a recursive call, one frame per failed pass.
            if (++failedPasses >= MAX_FAILED_PASSES) {
                throw new IllegalStateException("The words of the level don't fit its grid");
            }
            fillGrid(level);
        }

    }

    // this is entered with a word to be placed in the grid
    // internally it loops through all the directions, choosing a new random direction on failure every time
    private boolean placeWord(Word word) {
        // Direction.values() returns a new array; the ArrayList copy can shrink as tryPlaceWord
        // drops directions that fail for this word.
        List<Direction> directions = new ArrayList<>(Arrays.asList(Direction.values()));
        return tryPlaceWord(word, directions);
    }

}
