/*
 * Keeps one static class-name string for the ks dialog, defaulting to "d" until a setter replaces
 * it.
 */
package com.ralbevel.ad.sdk.util;

public class PlatformUtils {
    // ks
    private static String KS_DIALOG_CLASS_NAME = "d";

    public static void setKsDialogClassName(String ksDialogClassName) {
        KS_DIALOG_CLASS_NAME = ksDialogClassName;
    }

    public static String getKsDialogClassName() {
        return KS_DIALOG_CLASS_NAME;
    }
}
