/*
 * Plain data holder for one course, with public fields for listing and booking and getters for the
 * name, type, free flag and duration.
 */
package com.norreto.employee.modules.customer.bean;

import java.io.Serializable;

/**
 * A course (product): type "person" (private) or "group" (team); duration in minutes.
 */
public class CourseBean implements Serializable {
    public String id;
    public String name;
    /**
     * Kept as a plain string: values other than "person" and "group" are not rejected here.
     */
    public String type;
    public boolean free;
    public String cover;
    public int duration;
    public double price;
    public int minPeople;
    public int maxQuota;
    public int reserved;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isFree() {
        return free;
    }

    public int getDuration() {
        return duration;
    }
}
