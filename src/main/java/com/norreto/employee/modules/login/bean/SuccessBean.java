/*
 * Reports a response's success flag as its data, so getData returns isSuccess().
 */
package com.norreto.employee.modules.login.bean;

import com.norreto.employee.netservice.service.BaseResponse;

public class SuccessBean extends BaseResponse<Boolean> {
    @Override
    public Boolean getData() {
        return isSuccess();
    }
}
