/*
 * Data model for a configuration document with a list of resource entries and a list of week
 * entries; ModelBeanUtils fills it by parsing JSON through FastJsonUtils. WeekBean implements
 * Parcelable so it can travel through Android Parcels. writeToParcel writes id, week and sort, the
 * Parcel constructor reads them back in that same order, and CREATOR exposes that constructor to
 * the framework. OriginBean carries only public id and type strings, with no accessors.
 */
package com.norreto.employee.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ConfigBean {

    private List<OriginBean> resource;
    private ArrayList<WeekBean> week;

    public ArrayList<WeekBean> getWeek() {
        return week;
    }

    public void setWeek(ArrayList<WeekBean> week) {
        this.week = week;
    }

    public List<OriginBean> getResource() {
        return resource;
    }

    public void setResource(List<OriginBean> resource) {
        this.resource = resource;
    }

    public static class WeekBean implements Parcelable{

        /**
         * Sort goes through the parcel as a double but has no getter or setter and is left out of
         * toString, so it is reached only through the public field.
         */
        public double sort;
        public String id;
        public String week;

        public WeekBean() {

        }

        /**
         * Reads must follow the order in writeToParcel: id first, then week, then sort.
         */
        protected WeekBean(Parcel in) {
            id = in.readString();
            week = in.readString();
            sort = in.readDouble();
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public static final Creator<WeekBean> CREATOR = new Creator<WeekBean>() {
            @Override
            public WeekBean createFromParcel(Parcel in) {
                return new WeekBean(in);
            }

            @Override
            public WeekBean[] newArray(int size) {
                return new WeekBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only strings and a double, with no file
            // descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(week);
            parcel.writeDouble(sort);
        }

        @Override
        public String toString() {
            return "WeekBean{" +
                    "id='" + id + '\'' +
                    ", week='" + week + '\'' +
                    '}';
        }
    }

    public static class OriginBean {

        public String id;
        public String type;
    }
}
