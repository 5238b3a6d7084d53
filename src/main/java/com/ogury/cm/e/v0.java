/*
 * Holds a boolean flag and an a_2 value, printed by toString as status and error, and compares and
 * hashes by both. The second constructor fills in defaults chosen by mask bits: bit 1 replaces the
 * flag with true, and bit 2 replaces the error with a newly built a_2.
 */
package com.ogury.cm.e;

import c.h.b.a_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class v0 {
    private final boolean a;
    private final a_2 b;

    public v0(boolean status, a_2 error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.a = status;
        this.b = error;
    }

    public v0(boolean status, a_2 error, int mask, DefaultConstructorMarker marker) {
        // Example: mask 3 ignores both arguments, while mask 2 keeps the given status and replaces
        // only the error.
        this((mask & 1) != 0 ? true : status, (mask & 2) != 0 ? new a_2(0, "") : error);
    }

    @Override
    public final boolean equals(Object obj) {
        // A reference to the same instance short-circuits to true without comparing fields.
        if (this != obj) {
            if (obj instanceof v0) {
                v0 other = (v0) obj;
                // Two instances are equal only when the flags match and Intrinsics.areEqual accepts
                // the two errors.
                if (this.a == other.a && Intrinsics.areEqual(this.b, other.b)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        boolean z = this.a;
        // A true flag contributes 31 and false contributes 0, so true with an error hashing to 5
        // gives 36.
        int i = (z ? 1 : 0) * 31;
        a_2 error = this.b;
        return i + (error != null ? error.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ResponseStatus(status=" + this.a + ", error=" + this.b + ")";
    }
}
