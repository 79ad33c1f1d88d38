package com.norreto.employee.modules.customer.bean;

import java.io.Serializable;

/**
 * A store as the store picker lists it.
 */
public class StoreDataBean implements Serializable {
    public String id;
    public String name;

    public String getId() {
        return id;
    }
}
