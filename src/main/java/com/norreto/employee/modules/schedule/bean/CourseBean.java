/*
 * Gson fills id, name and cover from the JSON keys of those names; there are no getters, so
 * callers read the public fields.
 */
package com.norreto.employee.modules.schedule.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The course of a day's event.
 */
public class CourseBean implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("cover")
    public String cover;
}
