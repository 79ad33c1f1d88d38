package com.norreto.employee.modules.customer.bean;

import java.io.Serializable;

/**
 * The staff member who sold a contract.
 */
public class SellerBean implements Serializable {
    public String id;
    public String name;
}
