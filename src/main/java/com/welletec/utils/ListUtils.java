package com.welletec.utils;

import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    public static <T> T lastOrNull(List<T> list) {
        // A null list throws; an empty list gives null, which is the same result as a null last
        // element.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
