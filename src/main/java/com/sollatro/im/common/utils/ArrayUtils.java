package com.sollatro.im.common.utils;

import java.util.List;

/**
 * Index lookups that fall back to the first element when the index is out of range; null when
 * there is no element at all.
 */
public class ArrayUtils {

    public static <T> T getItemOrFirst(List<T> list, int index) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return index >= 0 && index < list.size() ? list.get(index) : list.get(0);
    }

    public static <T> T getElementOrFirst(T[] array, int index) {
        if (array == null || array.length == 0) {
            return null;
        }
        return index >= 0 && index < array.length ? array[index] : array[0];
    }
}
