package com.ralbevel.ad.sdk.util;

public class MathUtil {
    /**
     * 区间映射
     */
    public static float map(float cur, float min, float max, float MIN, float MAX) {
        // Linear map from [min,max] onto [MIN,MAX]; for example, 5 in [0,10] to [100,200] gives
        // 150.
        float ratio = (cur - min) / (max - min);
        float cur_map = ratio * (MAX - MIN) + MIN;
        return cur_map;
    }
}
