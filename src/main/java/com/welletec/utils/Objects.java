package com.welletec.utils;

public final class Objects {
    private Objects() {
    }

    /**
     * Null-safe equals: two nulls are equal.
     */
    public static boolean equal(Object a, Object b) {
        // Reference equality first covers two nulls and the same instance; otherwise a non-null a
        // decides through its own equals.
        return a == b || (a != null && a.equals(b));
    }
}
