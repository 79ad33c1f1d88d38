package com.norreto.employee.modules.login.bean;

/**
 * A brand (merchant) the staff member belongs to, from the brand list.
 */
public class MerchantBean {
    private String id;
    private String name;
    private String logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
