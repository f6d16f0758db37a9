// Stand-in for the platform SDK class of the same name, which cannot be had here: only what the SDK calls.
package com.sigmob.windad;

public class WindAdError {
    public static final WindAdError ERROR_NO_FILL = new WindAdError(200000, "no ad fill: empty placement id");
    public static final WindAdError ERROR_NOT_READY = new WindAdError(200001, "ad not ready");

    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
