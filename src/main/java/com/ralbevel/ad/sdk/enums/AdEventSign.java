/*
 * Ad lifecycle events, each pairing a Chinese label, held in id, with the event code, held in
 * name.
 */
package com.ralbevel.ad.sdk.enums;

public enum AdEventSign {

    APP_OPEN("打开APP","daily_open_app"),
    AD_REQUEST("广告请求","AD_REQUEST"),
    AD_RETURN_SUCCESS("广告返回成功","AD_RETURN_SUCCESS"),
    AD_RETURN_FAIL("广告返回失败","AD_RETURN_FAIL"),
    AD_EXPOSURE("广告曝光","AD_EXPOSURE"),
    AD_CLICK("广告点击","AD_CLICK"),
    AD_CLOSE("广告关闭","AD_CLOSE");
    ;

    private String id;
    private String name;

    AdEventSign(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Matches on name and is case-sensitive: "daily_open_app" gives APP_OPEN, while "APP_OPEN",
     * null and any unknown code give null.
     */
    public static AdEventSign getEnumByName(String name) {
        for (AdEventSign item : AdEventSign.values()) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    public String getId() {
        return id;
    }

    /**
     * Setters change the shared enum constant for every user in the process.
     */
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
