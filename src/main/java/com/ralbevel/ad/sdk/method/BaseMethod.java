/*
 * Formats the current moment with the default locale. Each call builds its own SimpleDateFormat,
 * so no formatter state is shared between threads.
 */
package com.ralbevel.ad.sdk.method;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 基础方法
 */
public class BaseMethod {

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * The day that TimedData keeps, in the same format.
     */
    public static String getCurrentDay() {
        // AdApi compares this string against the stored day; a change of pattern changes that
        // check.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
