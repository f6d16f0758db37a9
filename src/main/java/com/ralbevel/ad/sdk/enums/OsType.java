/*
 * Single-value enum pairing Android with id 1 and a display name, read through getId and getName.
 */
package com.ralbevel.ad.sdk.enums;

/**
 * 系统类型
 */
public enum OsType {

    Android(1, "Android");

    private int id;
    private String name;

    OsType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
