/*
 * Serializable reply holding the status and message strings as public fields.
 */
package com.norreto.employee.netservice.base;

import java.io.Serializable;

public class BaseResponse implements Serializable{
    public String status;
    public String message;
}
