package com.norreto.employee.modules.customer.bean;

import java.io.Serializable;

/**
 * A tag: a fitness purpose (type "purpose") or a member tag (type "member_tag").
 */
public class TagDataBean implements Serializable {
    public String id;
    public String name;
    public String type;

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "TagDataBean{id='" + id + "', name='" + name + "', type='" + type + "'}";
    }
}
