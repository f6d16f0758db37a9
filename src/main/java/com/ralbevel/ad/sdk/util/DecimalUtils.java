/*
 * Parses a long leniently: whitespace is trimmed, so " 42 " gives 42, while null, empty, decimal
 * or out-of-range text gives 0.
 */
package com.ralbevel.ad.sdk.util;

/**
 * 数值转换工具类
 */
public class DecimalUtils {

    /**
     * 0 for null or anything that is not a whole number.
     */
    public static long parseLongSafe(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
