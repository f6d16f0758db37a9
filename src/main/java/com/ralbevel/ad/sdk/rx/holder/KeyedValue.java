/*
 * Holds a string key together with either a single value or a list, so results can be tagged and
 * later checked against the key that produced them.
 */
package com.ralbevel.ad.sdk.rx.holder;

import android.text.TextUtils;

import java.util.List;

/**
 * key-value键值对类
 */

public class KeyedValue<T> {

    private String key;             // 以某个相关的key标识
    public T data;
    public List<T> dataList;

    public KeyedValue(String key) {
        this.key = key;
    }

    public KeyedValue(String key, T data) {
        this.key = key;
        this.data = data;
    }

    public KeyedValue(String key, List<T> dataList) {
        this.key = key;
        this.dataList = dataList;
    }

    public String getKey() {
        // A null or empty key is replaced with "" and stored, so getKey never returns null.
        if (TextUtils.isEmpty(key)) {
            key = "";
        }

        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean matchesKey(String key) {
        // A null or empty argument always returns false, so a value whose key is empty never
        // matches anything.
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        return this.getKey().equals(key);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }
}
