/*
 * Tests CrosswordGrid's word placement. Placement is random, so each bundled level from
 * levels.json is built 20 times. Every placed word must lie in unit steps along one direction with
 * its letters in its cells, and no other cell may be written. Small boards built by level() check
 * a forced crossing and a level that can't fit. Cells are keyed as row × 100 + column.
 */
package com.zenvovan.crossword;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Word;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** Placement is random, so each board is built many times and checked for what holds every time. */
@RunWith(RobolectricTestRunner.class)
public class CrosswordGridTest {

    @Test
    public void everyBundledWordLiesInAStraightLineAndCrossingsKeepTheirLetters() throws Exception {
        Gson gson = new Gson();
        // The levels are read from the app's assets as UTF-8 into a list of Level.
        List<Level> levels = gson.fromJson(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("levels.json"), "UTF-8"),
                new TypeToken<List<Level>>() {}.getType());
        for (Level level : levels) {
            // prepareList runs with the same Gson before the grid is built.
            level.prepareList(gson);
            for (int run = 0; run < 20; run++) {
                String[][] grid = new CrosswordGrid(level).getGrid();
                // The grid has one array per row, so its length is the vertical cell count and
                // each row's length is the horizontal count.
                assertEquals(level.getVerticalCellCount(), grid.length);
                assertEquals(level.getHorizontalCellCount(), grid[0].length);
                Set<Integer> wordCells = new HashSet<>();
                for (Word word : level.getWords()) wordCells.addAll(checkPlaced(word, grid));
                // nothing but the words is written; the rest is left for the filler letters
                for (int row = 0; row < grid.length; row++) {
                    for (int col = 0; col < grid[row].length; col++) {
                        // row × 100 + col names a cell uniquely as long as a row has fewer than
                        // 100 columns.
                        if (!wordCells.contains(row * 100 + col)) assertNull(grid[row][col]);
                    }
                }
            }
        }
    }

    @Test
    public void aWordThatCanOnlyLieOverAnotherCrossesItOnEqualLetters() {
        // One row of three: ВБА fits only over АБВ, read the other way. ГДЕ then needs the
        // second row, so a pass that put ВБА there fails and the board is built again.
        for (int run = 0; run < 30; run++) {
            Level level = level(2, 3, "АБВ", "ВБА", "ГДЕ");
            String[][] grid = new CrosswordGrid(level).getGrid();
            List<Word> words = level.getWords();
            for (Word word : words) checkPlaced(word, grid);
            Word first = words.get(0), second = words.get(1);
            // The first two words share their rows, and the second's columns are the first's in
            // reverse order.
            assertArrayEquals(first.getY(), second.getY());
            int[] reversed = first.getX().clone();
            for (int i = 0; i < 3; i++) reversed[i] = first.getX()[2 - i];
            assertArrayEquals(reversed, second.getX());
            // ГДЕ lies in the other of the two rows.
            assertEquals(1 - first.getY()[0], words.get(2).getY()[0]);
        }
    }

    @Test
    public void aLevelWhoseWordsCantFitFailsPlainly() {
        // A four-letter word can't fit in any direction on a board of two rows and three columns.
        assertThrows(IllegalStateException.class, () -> new CrosswordGrid(level(2, 3, "АБВГ")));
    }

    @Test
    public void aWordKeepsTheCellsItIsBuiltWith() {
        // The first array gives the rows (Y) and the second the columns (X): the second letter
        // sits at row 5, column 7.
        Word word = new Word(new int[]{4, 5}, new int[]{7, 7}, "АБ", false);
        assertEquals(7, word.getLetters().get(1).getX());
        assertEquals(5, word.getLetters().get(1).getY());
    }

    /** Checks one word: unit steps in one of the eight directions, its letters in its cells. */
    private static List<Integer> checkPlaced(Word word, String[][] grid) {
        String[] letters = word.getLettersArray();
        int[] rows = word.getY(), cols = word.getX();
        assertEquals(letters.length, rows.length);
        assertEquals(letters.length, cols.length);
        // The direction comes from the first two cells; each step must be -1, 0 or 1 and not both
        // 0.
        int stepRow = rows[1] - rows[0], stepCol = cols[1] - cols[0];
        assertTrue(Math.abs(stepRow) <= 1 && Math.abs(stepCol) <= 1 && (stepRow != 0 || stepCol != 0));
        List<Integer> cells = new ArrayList<>();
        for (int i = 0; i < letters.length; i++) {
            assertEquals(rows[0] + i * stepRow, rows[i]);
            assertEquals(cols[0] + i * stepCol, cols[i]);
            assertEquals(Arrays.toString(letters), letters[i], grid[rows[i]][cols[i]]);
            cells.add(rows[i] * 100 + cols[i]);
        }
        return cells;
    }

    static Level level(int rows, int columns, String... words) {
        Level level = new Level();
        level.setVerticalCellCount(rows);
        level.setHorizontalCellCount(columns);
        List<Word> list = new ArrayList<>();
        // Words start with empty coordinate arrays, so their cells come only from placement.
        for (String word : words) list.add(new Word(new int[0], new int[0], word, false));
        level.setWords(list);
        return level;
    }
}
