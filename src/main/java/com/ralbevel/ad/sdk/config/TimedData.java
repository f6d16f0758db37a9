/*
 * Holds one day string so it can be stored as JSON and compared with today.
 */
package com.ralbevel.ad.sdk.config;

/**
 * 带日期的记录：time为BaseMethod.getCurrentDay()的格式
 */
public class TimedData {

    private String time;

    public TimedData(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
