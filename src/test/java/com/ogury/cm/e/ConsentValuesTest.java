/*
 * Checks what two value classes expect of equals, hashCode and toString, using only their
 * constructors and the static k.
 */
package com.ogury.cm.e;

import c.h.b.a_2;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

/** The consent SDK's value types: the response status (v0) and the int range (y1). */
public class ConsentValuesTest {

    @Test
    public void responseStatusIsComparedHashedAndPrintedByStatusAndError() {
        a_2 error = new a_2(3, "timeout");
        v0 status = new v0(false, error);

        assertEquals(status, status);
        assertEquals(status, new v0(false, new a_2(3, "timeout")));
        assertNotEquals(status, new v0(true, error));
        assertNotEquals(status, new v0(false, new a_2(4, "timeout")));
        assertNotEquals(status, error);
        assertNotEquals(status, null);

        assertEquals(error.hashCode(), status.hashCode());
        // With h as the error's hash, the expected hashes are h for status false and 31 + h for
        // status true.
        assertEquals(31 + error.hashCode(), new v0(true, error).hashCode());
        assertEquals("ResponseStatus(status=false, error=Error(code=3, message=timeout))", status.toString());

        // The defaults constructor: status true and an empty error where the mask asks for them
        assertEquals(new v0(true, new a_2(0, "")), new v0(false, error, 3, null));
        // Mask 0 keeps both given arguments; mask 3 on the line above replaces both the status and
        // the error.
        assertEquals(status, new v0(false, error, 0, null));
        // Construction is expected to reject a null error with NullPointerException.
        assertThrows(NullPointerException.class, () -> new v0(true, null));
    }

    @Test
    public void rangesAreEqualByBothEndsAndEveryEmptyRangeIsOne() {
        y1 range = new y1(2, 5);

        assertEquals(range, new y1(2, 5));
        assertNotEquals(range, new y1(2, 6));
        assertNotEquals(range, new y1(3, 5));
        assertNotEquals(range, new w1(2, 5, 1));
        // 67 is 31 * 2 + 5 for the range 2..5.
        assertEquals(67, range.hashCode());
        assertEquals("2..5", range.toString());

        y1 empty = new y1(5, 3);
        // A start above the end gives an empty range, which equals k() both ways and hashes to -1,
        // yet still prints its own ends.
        assertEquals(y1.k(), empty);
        assertEquals(empty, y1.k());
        assertEquals(-1, empty.hashCode());
        assertEquals(y1.k().hashCode(), empty.hashCode());
        assertEquals("5..3", empty.toString());
        // 3..3 holds one value, so it is not empty and differs from the empty range in both
        // directions.
        assertNotEquals(empty, new y1(3, 3));
        assertNotEquals(new y1(3, 3), empty);
    }
}
