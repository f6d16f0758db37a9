/*
 * Reads and writes single values in one private preferences file. The typed setter or getter is
 * chosen from the runtime type of the value or of the default. A key's writes and reads must agree
 * on type: a key stored as an Integer must be read with an Integer default.
 */
package com.ralbevel.ad.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 */
public class SPUtils {

    private static final String FILE_NAME = "ad_design_sdk";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under its own type; any other type is stored as its string.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Strings and every other type are stored as their toString, so a Double 1.5 comes
            // back from get as "1.5". A null value removes the key, as putString does with null.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply returns at once and writes to disk later; reads in the same process already see
        // the new value.
        editor.apply();
    }

    /**
     * Reads the value of the default's type; a null default reads a string.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // SharedPreferences throws ClassCastException when the stored value has another type than
        // the one this branch reads.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // With a null default, a missing key gives null, which is how AdApi tells that no day is
        // stored.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
