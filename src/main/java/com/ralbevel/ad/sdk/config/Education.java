/*
 * Serializable bean pairing an id with an education name; the accessors expose the snake_case
 * field under camelCase names.
 */
package com.ralbevel.ad.sdk.config;

public class Education extends BaseConfig {
    private Long id;
    private String education_name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEducationName() {
        return education_name;
    }

    public void setEducationName(String education_name) {
        this.education_name = education_name;
    }
}
