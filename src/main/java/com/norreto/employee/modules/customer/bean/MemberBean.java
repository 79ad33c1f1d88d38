package com.norreto.employee.modules.customer.bean;

import java.io.Serializable;

/**
 * A member as the member lists show it; hasCourse tells that the member holds a bookable contract.
 */
public class MemberBean implements Serializable {
    public String id;
    public String name;
    public String mobile;
    public String avatar;
    public String gender;
    public boolean hasCourse;
    public String remark;
}
