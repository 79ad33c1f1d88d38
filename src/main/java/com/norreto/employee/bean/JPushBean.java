/*
 * Adds a route key and a target id string to BaseResponse; the fields are public, so the getters
 * and setters are a second path to the same values.
 */
package com.norreto.employee.bean;

import com.norreto.employee.netservice.base.BaseResponse;

public class JPushBean extends BaseResponse {
    public String routeKey;
    public String targetId;

    public String getRouteKey() {
        return routeKey;
    }

    public void setRouteKey(String routeKey) {
        this.routeKey = routeKey;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
