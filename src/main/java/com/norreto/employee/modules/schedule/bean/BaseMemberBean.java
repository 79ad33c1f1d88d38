/*
 * Gson maps the JSON keys named in the annotations onto these public fields. The getters return
 * the fields unchanged, and getMemberSexMale turns gender into a flag.
 */
package com.norreto.employee.modules.schedule.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A member's base data. birthDay is epoch milliseconds, 0 when unset; status is latent, official or
 * history.
 */
public class BaseMemberBean implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("gender")
    public String gender;
    @SerializedName("birthDay")
    public long birthDay;
    @SerializedName("status")
    public String status;
    @SerializedName("origin")
    public String origin;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean getMemberSexMale() {
        // True only for exactly "male". Null, "", any other value, or another case such as "Male"
        // all give false.
        return !TextUtils.isEmpty(gender) && gender.equals("male");
    }
}
