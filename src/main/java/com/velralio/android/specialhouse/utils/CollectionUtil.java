/*
 * Collection helpers that treat null as an empty collection, plus conversions between arrays and
 * lists.
 */
package com.velralio.android.specialhouse.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe collection helpers.
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * 0 for null.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * A new modifiable list holding the array's items (empty for null); callers add to and
     * remove from it.
     */
    public static <T> List<T> convertArrayToList(T[] array) {
        List<T> list = new ArrayList<T>();
        if (array != null) {
            // Arrays.asList returns a fixed-size view of the array, so its items are copied into
            // an ArrayList that callers can grow and shrink.
            list.addAll(Arrays.asList(array));
        }
        return list;
    }

    public static String[] convertListToArray(List<String> list) {
        if (list == null) {
            return new String[0];
        }
        // Sizing the target array to the list's length lets toArray fill it in place rather than
        // allocate a second one.
        return list.toArray(new String[list.size()]);
    }
}
