package com.norreto.employee.netservice.modal;

import com.norreto.employee.netservice.service.BaseResponse;

/**
 * The login answer: its data is the account's bearer token.
 */
public class AppAuth extends BaseResponse<String> {
}
