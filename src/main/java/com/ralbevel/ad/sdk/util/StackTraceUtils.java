package com.ralbevel.ad.sdk.util;

public class StackTraceUtils {

    /**
     * 输出当前调用的方法栈情况
     */
    public static String here() {
        // Includes every frame, the getStackTrace frames and this method among them.
        StackTraceElement[] ele = Thread.currentThread().getStackTrace();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < ele.length; i++) {        //0是dalvik.system.VMStack.getThreadStackTrace(Native Method)
            stringBuffer.append("stack[" + i + "]：at " + ele[i] + "\n");
        }
        return stringBuffer.toString();
    }

    /**
     * 输出给定的方法栈情况
     */
    public static String here(StackTraceElement[] ele) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < ele.length; i++) {
            stringBuffer.append("stack[" + i + "]：at " + ele[i] + "\n");
        }
        return stringBuffer.toString();
    }

    /**
     * 获取某个栈的定位
     *
     * @param index 栈位置
     * @return 栈定位
     */
    public static StackTraceElement getStackTraceElement(int index) {
        // The index counts from the top, where Android places the getStackTrace frames first. An
        // index past the end returns null.
        StackTraceElement[] ele = Thread.currentThread().getStackTrace();
        if (index < ele.length) {
            return ele[index];
        }
        return null;
    }

    /**
     * 获取发起请求的堆栈信息，用于调试程序发起请求的堆栈信息
     */
    public static void outputNetRequestStackTrace(int type) {
        // Goes through Log.d with a String tag, so it prints only in debug mode.
        StackTraceElement[] ele = Thread.currentThread().getStackTrace();
        for (int i = 0; i < ele.length; i++) {        //0是dalvik.system.VMStack.getThreadStackTrace(Native Method)
            Log.d("输出", "[" + type + "]请求栈[" + i + "]：at " + ele[i]);
        }
    }

    /**
     * 获取JAVA行数
     */
    public static int getCodeLine() {
        // Index 4 skips VMStack, Thread.getStackTrace, this method and the Log method that calls
        // it, so it gives the line that called Log. A stack shallower than five frames returns 1.
        StackTraceElement[] ele = Thread.currentThread().getStackTrace();
        if (ele.length >= 5) {
            return ele[4].getLineNumber();
        }
        return 1;
    }

    /**
     * 获取stack中当前调用的调试栈
     */
    public static StackTraceElement getCallerStackTraceElement() {
        // Index 5 passes VMStack, Thread.getStackTrace, getStackTraceElement, this method and its
        // direct caller. It therefore names whoever called that caller, and any extra wrapper
        // shifts the result.
        return getStackTraceElement(5);
    }
}
