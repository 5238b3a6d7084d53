package com.zenvovan.crossword;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Filler letters for the 144 cells: the level's own letters first, then the fixed table. */
@RunWith(RobolectricTestRunner.class)
public class LetterPoolTest {

    private static final String TABLE = "АБДЕФГҲИЖКЛМНОПҚРСТУВХЙЗЎҒШЧЯЁЭ";

    @Test
    public void theFillersRepeatTheWordsLettersThenComeFromTheTable() {
        // 3 word letters leave 141 cells: without the first-letter filler, 47 copies of X, Y, Z
        assertEquals(Map.of("X", 47, "Y", 47, "Z", 47),
                drawPool(new LetterPool(CrosswordGridTest.level(12, 12, "XY", "Z"), false), 141));
        // with it, 70 X first, then 24 copies of X, Y, Z reach 142
        assertEquals(Map.of("X", 94, "Y", 24, "Z", 24),
                drawPool(new LetterPool(CrosswordGridTest.level(12, 12, "XY", "Z"), true), 142));
    }

    /** Draws the given number of letters, checks that the next ones come from the table. */
    private static Map<String, Integer> drawPool(LetterPool pool, int size) {
        Map<String, Integer> counts = new HashMap<>();
        for (int i = 0; i < size; i++) counts.merge(pool.nextLetter(), 1, Integer::sum);
        for (int i = 0; i < 200; i++) {
            String letter = pool.nextLetter();
            assertTrue(letter, letter.length() == 1 && TABLE.contains(letter));
        }
        return counts;
    }
}
