package com.ralbevel.ad.sdk.util;

public class MathUtil {
    /**
     * 区间映射
     */
    public static float map(float value, float fromMin, float fromMax, float toMin, float toMax) {
        // Linear map from [fromMin,fromMax] onto [toMin,toMax]; for example, 5 in [0,10] to
        // [100,200] gives 150.
        float ratio = (value - fromMin) / (fromMax - fromMin);
        return ratio * (toMax - toMin) + toMin;
    }
}
