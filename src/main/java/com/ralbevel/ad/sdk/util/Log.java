/*
 * Wraps android.util.Log so that most calls log only while AdDesignApp.isDebug() is true, while
 * dp, dpj and ep log always. Each level ends in one recordLog method, which formats the message
 * before passing it on. The two-argument forms add a source location read from the current stack,
 * so how deep the call sits matters. longText splits long strings into numbered debug chunks.
 */
package com.ralbevel.ad.sdk.util;

import com.ralbevel.ad.sdk.application.AdDesignApp;

import java.io.Serializable;

/**
 * log日志的封装
 */

public class Log {
    public static final String TAG = "AdDesignSDK";// 调试专用固定tag
    private static final int SINGLELINE_MAX_LENGTH = 1000;// 分行输出一行数据的最大长度，防止截断
    public static boolean exactStackTrace = false;

    /**
     * Throws so that even reflective construction fails; every member is static.
     */
    private Log() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void v(Object msg) {
        if (AdDesignApp.isDebug()) {
            recordLogVerbose(TAG, msg);
        }
    }

    public static void d(Object msg) {
        if (AdDesignApp.isDebug()) {
            recordLogDebug(TAG, msg);
        }
    }

    public static void i(Object msg) {
        if (AdDesignApp.isDebug()) {
            recordLogInfo(TAG, msg);
        }
    }

    public static void w(Object msg) {
        if (AdDesignApp.isDebug()) {
            recordLogWarn(TAG, msg);
        }
    }

    public static void e(Object msg) {
        if (AdDesignApp.isDebug()) {
            recordLogError(TAG, msg);
        }
    }

    /**
     * A non-String tag logs under the fixed TAG with the tag's class and the caller's line
     * appended, e.g. "：at com.x.Foo(Foo.java:42)". A String tag is used as is, with the caller's
     * StackTraceElement appended. Both lookups count stack frames, so this must be called directly
     * by the code being located.
     */
    public static void v(Object tag, Object msg) {
        if (AdDesignApp.isDebug()) {
            String traceElement = "";
            if (!(tag instanceof String)) {
                traceElement = "：" + Log.getCodeLine(tag.getClass(), StackTraceUtils.getCodeLine());
                recordLogVerbose(TAG, msg + traceElement);
            } else {
                traceElement = "：" + StackTraceUtils.getCallerStackTraceElement();
                recordLogVerbose(tag + "", msg + traceElement);
            }
        }
    }

    /**
     * Same tag rules as v(Object, Object), at debug level.
     */
    public static void d(Object tag, Object msg) {
        if (AdDesignApp.isDebug()) {
            String traceElement = "";
            if (!(tag instanceof String)) {
                traceElement = "：" + Log.getCodeLine(tag.getClass(), StackTraceUtils.getCodeLine());
                recordLogDebug(TAG, msg + traceElement);
            } else {
                traceElement = "：" + StackTraceUtils.getCallerStackTraceElement();
                recordLogDebug(tag + "", msg + traceElement);
            }
        }
    }

    /**
     * Uses the given tag as is and appends no location.
     */
    public static void ds(String tag, Object msg) {
        if (AdDesignApp.isDebug()) {
            recordLogDebug(tag, msg);
        }
    }

    /**
     * Skips the debug check, so it logs in release builds too.
     */
    public static void dp(Object msg) {
        recordLogDebug(TAG, msg);
    }

    /**
     * Serialises through GsonUtils first, and like dp it ignores the debug flag.
     */
    public static void dpj(Serializable ser) {
        dp(GsonUtils.gsonString(ser));
    }

    public static void i(Object tag, Object msg) {
        if (AdDesignApp.isDebug()) {
            String traceElement = "";
            if (!(tag instanceof String)) {
                traceElement = "：" + Log.getCodeLine(tag.getClass(), StackTraceUtils.getCodeLine());
                recordLogInfo(TAG, msg + traceElement);
            } else {
                traceElement = "：" + StackTraceUtils.getCallerStackTraceElement();
                recordLogInfo(tag + "", msg + traceElement);
            }
        }

    }

    public static void w(Object tag, Object msg) {
        if (AdDesignApp.isDebug()) {
            String traceElement = "";
            if (!(tag instanceof String)) {
                traceElement = "：" + Log.getCodeLine(tag.getClass(), StackTraceUtils.getCodeLine());
                recordLogWarn(TAG, msg + traceElement);
            } else {
                traceElement = "：" + StackTraceUtils.getCallerStackTraceElement();
                recordLogWarn(tag + "", msg + traceElement);
            }
        }
    }

    public static void ws(String tag, Object msg) {
        if (AdDesignApp.isDebug()) {
            recordLogWarn(tag, msg);
        }
    }

    public static void e(Object tag, Object msg) {
        if (AdDesignApp.isDebug()) {
            String traceElement = "";
            if (!(tag instanceof String)) {
                traceElement = "：" + Log.getCodeLine(tag.getClass(), StackTraceUtils.getCodeLine());
                recordLogError(TAG, msg + traceElement);
            } else {
                traceElement = "：" + StackTraceUtils.getCallerStackTraceElement();
                recordLogError(tag + "", msg + traceElement);
            }
        }
    }

    public static void es(String tag, Object msg) {
        if (AdDesignApp.isDebug()) {
            recordLogError(tag, msg);
        }
    }

    /**
     * Like dp, it logs whatever the debug flag says.
     */
    public static void ep(Object msg) {
        recordLogError(TAG, msg);
    }

    /**
     * A null message prints as "null". Each "<br/>" becomes a line break, and the text is wrapped
     * in leading and trailing newlines.
     */
    private static void recordLogVerbose(String tag, Object msg) {
        if (msg == null) {
            msg = "null";
        }
        String print = "\n" + msg.toString().replace("<br/>", "\n") + "\n";
        android.util.Log.v(tag, print);
    }

    private static void recordLogDebug(String tag, Object msg) {
        if (msg == null) {
            msg = "null";
        }
        String print = "\n" + msg.toString().replace("<br/>", "\n") + "\n";
        android.util.Log.d(tag, print);
    }

    private static void recordLogInfo(String tag, Object msg) {
        if (msg == null) {
            msg = "null";
        }
        String print = "\n" + msg.toString().replace("<br/>", "\n") + "\n";
        android.util.Log.i(tag, print);
    }

    private static void recordLogWarn(String tag, Object msg) {
        if (msg == null) {
            msg = "null";
        }
        String print = "\n" + msg.toString().replace("<br/>", "\n") + "\n";
        android.util.Log.w(tag, print);
    }

    private static void recordLogError(String tag, Object msg) {
        if (msg == null) {
            msg = "null";
        }
        String print = "\n" + msg.toString().replace("<br/>", "\n") + "\n";
        android.util.Log.e(tag, print);
    }

    /**
     * 分行输出数据
     */
    public static void longText(String tag, String pre, String msg) {
        // Chunks are 1000 chars, numbered from 0, and msg must not be null. For 2500 chars, {0}
        // covers 0-999, {1} covers 1000-1999 and the tail call prints {2} as 2000-2499. Up to 1000
        // chars goes out whole with no index.
        int chunkIndex = 0;
        int start = 0;
        int end = SINGLELINE_MAX_LENGTH;
        if ((msg.length() - SINGLELINE_MAX_LENGTH) > 0) {// 超出给定的最大长度
            do {
                // Here the location d appends points at longText, not at its caller.
                d(tag, pre + "{" + (chunkIndex++) + "}：" + msg.substring(start, end));
                start = end;
                end += SINGLELINE_MAX_LENGTH;
            } while (end < msg.length());
            d(tag, pre + "{" + chunkIndex + "}：" + msg.substring(start));
        } else {
            d(tag, pre + msg);
        }
    }

    public static String getCodeLine(Object obj) {
        return "at " + obj.getClass().getName() + "(" + obj.getClass().getSimpleName() + ".java:1)";
    }

    public static String getCodeLine(Object obj, int line) {
        return "at " + obj.getClass().getName() + "(" + obj.getClass().getSimpleName() + ".java:" + line + ")";
    }

    /**
     * Used by the tag-object path of the two-argument methods, e.g. (Foo.class, 42) gives "at
     * com.x.Foo(Foo.java:42)".
     */
    public static String getCodeLine(Class clazz, int line) {
        return "at " + clazz.getName() + "(" + clazz.getSimpleName() + ".java:" + line + ")";
    }
}
