/*
 * Maps screen orientation to an enum whose id holds the Chinese label and whose name holds the
 * constant-style text, such as "PORTRAIT". Lookup is by name.
 */
package com.ralbevel.ad.sdk.enums;

/**
 * 竖屏或横屏的方向枚举类
 */
public enum OrientationEnum {

    PORTRAIT("竖屏", "PORTRAIT"),
    LANDSCAPE("横屏", "LANDSCAPE");

    private String id;          // 标识id
    private String name;        // 名称

    private OrientationEnum(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * 根据名称获取枚举
     * @param name 名称
     * @return 该枚举
     */
    public static OrientationEnum getEnumByName(String name) {
        for (OrientationEnum oe : OrientationEnum.values()) {
            // equals is called on the constant's own name, so a null argument returns null instead
            // of throwing.
            if (oe.getName().equals(name)) {
                return oe;
            }
        }

        return null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
