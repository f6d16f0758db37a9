/*
 * Ad networks the SDK knows, each pairing a display label, held in id, with a platform code, held
 * in name.
 */
package com.ralbevel.ad.sdk.enums;

public enum AdPlatformEnum {

    PLATFORM_UNKNOW("UnKnowPlatform", "UnKnowPlatform"),

    PLATFORM_SDK("AdDesign", "AdDesign"),

    PLATFORM_CSJ("穿山甲", "csjplatform"),

    PLATFORM_YLH("优量汇", "qqadnet"),

    PLATFORM_KS("快手", "kuaishou"),

    PLATFORM_SIGMOB("SigMob", "sigmob"),

    PLATFORM_MINTEGRAL("Mintegral", "mintegral");

    private String id;
    private String name;

    AdPlatformEnum(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Matches the platform code exactly, so "kuaishou" gives PLATFORM_KS. Null, a display label or
     * any unknown code gives PLATFORM_UNKNOW rather than null.
     */
    public static AdPlatformEnum getEnumByName(String name) {
        for (AdPlatformEnum item : AdPlatformEnum.values()) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return PLATFORM_UNKNOW;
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
