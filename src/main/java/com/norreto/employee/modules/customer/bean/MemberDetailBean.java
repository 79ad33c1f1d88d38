/*
 * Holds one member's detail record as mapped from JSON by Gson, adding identity, remark, advisor
 * and store, purpose and tag lists to the fields inherited from BaseMemberBean. Two helpers turn
 * the inherited birthDay and the advisor's name into display text with fallbacks. The other
 * members are plain accessors.
 */
package com.norreto.employee.modules.customer.bean;

import android.text.TextUtils;

import com.jalneto.commonlib.utils.DateUtil;
import com.google.gson.annotations.SerializedName;
import com.norreto.employee.modules.schedule.bean.BaseMemberBean;

import java.util.ArrayList;
import java.util.List;

public class MemberDetailBean extends BaseMemberBean {

    @SerializedName("identity")
    public String identity;
    @SerializedName("remark")
    public String remark;
    @SerializedName("advisor")
    public AdvisorBean advisor;
    @SerializedName("storeList")
    public ArrayList<StoreDataBean> storeList;
    @SerializedName("purposeList")
    public ArrayList<TagDataBean> purposeList;
    @SerializedName("tagList")
    public ArrayList<TagDataBean> tagList;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * A birthDay of 0 is treated as unset and gives ""; any other value is formatted as a
     * yyyy-MM-dd date.
     */
    public String getBirth() {
        return birthDay == 0 ? "" : DateUtil.getShowDatetime(birthDay, "yyyy-MM-dd");
    }

    public String getAdvisorName() {
        // The fallback label covers both a missing advisor and an empty advisor name.
        return getAdvisor() == null || TextUtils.isEmpty(getAdvisor().name) ? "无" : getAdvisor().name;
    }

    public AdvisorBean getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorBean advisor) {
        this.advisor = advisor;
    }

    /**
     * Returns the stored list itself, so a caller's changes reach this bean. It is null when the
     * JSON carried no storeList. The purpose and tag lists below behave the same way.
     */
    public List<StoreDataBean> getStoreList() {
        return storeList;
    }

    /**
     * The setters take ArrayList to match the field type, while the getters expose it only as
     * List.
     */
    public void setStoreList(ArrayList<StoreDataBean> storeList) {
        this.storeList = storeList;
    }

    public List<TagDataBean> getPurposeList() {
        return purposeList;
    }

    public void setPurposeList(ArrayList<TagDataBean> purposeList) {
        this.purposeList = purposeList;
    }

    public List<TagDataBean> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<TagDataBean> tagList) {
        this.tagList = tagList;
    }
}
