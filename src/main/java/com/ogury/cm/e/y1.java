/*
 * Closed integer range with step 1, built on w1. Its emptiness test j() (first greater than last)
 * drives equality and hashing: empty ranges equal each other and hash to -1, whatever their
 * bounds. k() returns one shared empty instance.
 */
package com.ogury.cm.e;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class y1 extends w1 {

    public static final a_2 e = new a_2(null);

    // empty range, first greater than last
    private static final y1 d = new y1(1, 0);

    public static final class a_2 {
        private a_2() {
        }

        public a_2(DefaultConstructorMarker marker) {
            this();
        }
    }

    public y1(int first, int last) {
        super(first, last, 1);
    }

    public static final y1 k() {
        return d;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof y1) {
            if (!j() || !((y1) obj).j()) {
                int first = f();
                y1 range = (y1) obj;
                // Reached when at least one side is non-empty. For example, 1..0 equals 5..3, but
                // 2..5 differs from 2..6.
                if (!(first == range.f() && h() == range.h())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (j()) {
            return -1;
        }
        // Example: 2..5 hashes to 2*31+5 = 67.
        return (f() * 31) + h();
    }

    public final boolean j() {
        return f() > h();
    }

    @Override
    public final String toString() {
        return f() + ".." + h();
    }
}
