package com.norreto.employee.modules.login.bean;

/**
 * One permission of the signed-in staff member in a brand; url holds its code.
 */
public class ResourcesBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
