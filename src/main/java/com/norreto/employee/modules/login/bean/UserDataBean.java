/*
 * Maps the account_info response onto BaseResponse so that Gson fills a TokenBean from its data,
 * with the JSON keys "token" and "resources" bound to the two fields. getToken reads through to
 * it.
 */
package com.norreto.employee.modules.login.bean;

import com.google.gson.annotations.SerializedName;
import com.norreto.employee.netservice.service.BaseResponse;

import java.util.List;

/**
 * The account_info answer: the brand token and the staff member's permissions in that brand.
 */
public class UserDataBean extends BaseResponse<UserDataBean.TokenBean> {

    public String getToken() {
        // A response without data yields null here instead of throwing.
        return getData() != null ? getData().getToken() : null;
    }

    public static class TokenBean {
        @SerializedName("token")
        private String token;
        @SerializedName("resources")
        private List<ResourcesBean> resourcesBeans;

        public String getToken() {
            return token;
        }

        public List<ResourcesBean> getResourcesBeans() {
            return resourcesBeans;
        }
    }
}
