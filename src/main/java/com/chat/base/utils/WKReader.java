/*
 * Null-safe checks on lists; the private constructor keeps the class from being instantiated.
 */
package com.chat.base.utils;

import java.util.List;

/**
 * Small checks on collections.
 */
public class WKReader {
    private WKReader() {
    }

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
