/*
 * A generic dictionary entry with an id, a field key and field name, a display name and a value.
 * Other configs use it for platform, bidding type and ad type, and read only its value to look up
 * the matching enum.
 */
package com.ralbevel.ad.sdk.config;

/**
 * 字典配置
 */
public class Dictionary extends BaseConfig {

    private Long id;
    private String field; //字段标识
    private String fieldName; //字段名称
    private String name; //名称
    private String value; //值

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
