/*
 * One Gson instance, built once, serves every conversion, including AdApi's stored day records and
 * its log lines.
 */
package com.ralbevel.ad.sdk.util;

import com.google.gson.Gson;

/**
 * Gson工具类
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String gsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T gsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
