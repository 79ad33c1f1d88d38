package com.norreto.employee.modules.login.bean;

import android.text.TextUtils;

import com.jalneto.commonlib.utils.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in staff member's profile. avatar and albums hold image keys (albums comma-separated);
 * birthDay is epoch milliseconds, 0 when unset.
 */
public class UserProfileBean implements Serializable {
    /** Host the album keys are shown from; the profile screen strips it again on save. */
    private static final String ALBUM_HOST = "http://img.studio.example/";

    private String id;
    private String name;
    private String mobile;
    private String avatar;
    private String gender;
    private long birthDay;
    private String identity;
    private String special;
    private String honor;
    private String description;
    private String albums;
    private boolean isCoach;

    public String getUserName() {
        return name;
    }

    public String getUserPhone() {
        return mobile;
    }

    public String getUserHeader() {
        return avatar;
    }

    public String getAvatars() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public boolean geUserIsMan() {
        return "male".equals(gender);
    }

    /**
     * yyyy-MM-dd, or "" when unset.
     */
    public String getUserBirth() {
        return birthDay == 0 ? "" : DateUtil.getShowDatetime(birthDay, "yyyy-MM-dd");
    }

    public String getUserIdCard() {
        return identity;
    }

    public String getUserSepecialty() {
        return special;
    }

    public String getSpecials() {
        return special;
    }

    public String getUserHonor() {
        return honor;
    }

    public String getHonors() {
        return honor;
    }

    public String getDescription() {
        return description;
    }

    public String getDescribptions() {
        return description;
    }

    /**
     * The album pictures as full URLs.
     */
    public List<String> getPhotosUrl() {
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(albums)) {
            for (String key : albums.split(",")) {
                if (!TextUtils.isEmpty(key)) {
                    urls.add(ALBUM_HOST + key);
                }
            }
        }
        return urls;
    }

    public boolean getIsCoach() {
        return isCoach;
    }
}
