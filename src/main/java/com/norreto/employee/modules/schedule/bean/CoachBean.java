/*
 * Gson fills id, name and avatar from the JSON keys of those names. Only id and name have getters;
 * avatar is read through the public field.
 */
package com.norreto.employee.modules.schedule.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A coach.
 */
public class CoachBean implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("avatar")
    public String avatar;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
