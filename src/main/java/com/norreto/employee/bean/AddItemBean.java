/*
 * Mutable holder of a title, an int type, a background resource id and a string value; toString
 * prints all four fields.
 */
package com.norreto.employee.bean;

public class AddItemBean {

    public String title;
    public int type;
    public int mBgResourse;

    @Override
    public String toString() {
        return "AddItemBean{" +
                "title='" + title + '\'' +
                ", type=" + type +
                ", mBgResourse=" + mBgResourse +
                ", valueNum='" + valueNum + '\'' +
                '}';
    }

    public String valueNum;
}
