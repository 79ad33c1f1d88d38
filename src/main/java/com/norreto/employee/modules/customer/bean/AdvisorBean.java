package com.norreto.employee.modules.customer.bean;

import java.io.Serializable;

/**
 * The staff member who advises a member.
 */
public class AdvisorBean implements Serializable {
    public String id;
    public String name;
}
