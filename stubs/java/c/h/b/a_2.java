// Stands in for the consent SDK's error value (a code and a message), used by com.ogury.cm.e.v0;
// compared and hashed by both fields.
package c.h.b;

import java.util.Objects;

public final class a_2 {
    private final int code;
    private final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof a_2)) return false;
        a_2 other = (a_2) obj;
        return code == other.code && Objects.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        return code * 31 + (message != null ? message.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Error(code=" + code + ", message=" + message + ")";
    }
}
