/*
 * Carries a contract's id, the coach it assigns and its expiry time; coach and expiredDate have
 * getters but no setters in this class.
 */
package com.norreto.employee.modules.customer.bean;

import com.norreto.employee.modules.schedule.bean.CoachBean;

import java.io.Serializable;

/**
 * The contract a reservation was booked on.
 */
public class ContractBean implements Serializable {
    public String id;
    private CoachBean coach;
    private long expiredDate;

    public CoachBean getCoach() {
        return coach;
    }

    public long getExpiredDate() {
        return expiredDate;
    }
}
