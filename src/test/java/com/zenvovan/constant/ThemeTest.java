/*
 * Checks that Theme.fromId finds themes by their id and that an unknown id throws a
 * RuntimeException whose message names that id.
 */
package com.zenvovan.constant;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ThemeTest {

    @Test
    public void fromIdFindsThemesByTheirIdAndRejectsAnUnknownOne() {
        // By id, not by position: BLUE (id 1) is declared before BLUE_ZERO (id 0)
        assertEquals(Theme.BLUE_ZERO, Theme.fromId(0));
        assertEquals(Theme.BLUE, Theme.fromId(1));
        assertEquals(Theme.YELLOW, Theme.fromId(5));

        // 6 lies above YELLOW's id of 5 and -1 below BLUE_ZERO's id of 0.
        for (int unknown : new int[]{6, -1}) {
            RuntimeException e = assertThrows(RuntimeException.class, () -> Theme.fromId(unknown));
            assertTrue(e.getMessage(), e.getMessage().contains("id = " + unknown));
        }
    }
}
