package com.ralbevel.ad.sdk.util;

public class RandomUtils {
    /**
     * 生成某个区间内的随机整数
     *
     * @param start 最小值（包含）
     * @param end   最大值（不包含）
     * @return 随机区间内的数字
     */
    public static int randomNumber(int start, int end) {
        // Returns -1 for negative or reversed bounds; start equal to end returns start.
        if (start > end || start < 0 || end < 0) return -1;
        return (int) (Math.random() * (end - start)) + start;
    }

}
