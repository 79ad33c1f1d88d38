/*
 * Login response data: the two tokens, merchant id and name, and a base URL, added to
 * BaseResponse.
 */
package com.norreto.employee.modules.login.bean;

import com.norreto.employee.netservice.base.BaseResponse;

public class LoginBean extends BaseResponse {

    public String brandToken;
    public String token;
    public String merchantId;
    public String merchantName;
    public String baseUrl;
}
