/*
 * Holds a title, its id and a selection flag, all public and mutable; toString prints the three
 * fields.
 */
package com.norreto.employee.bean;

public class TitleBean {
    public String title;
    public String titleId;
    public boolean isSelect;

    @Override
    public String toString() {
        return "TitleBean{" +
                "title='" + title + '\'' +
                ", titleId='" + titleId + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
