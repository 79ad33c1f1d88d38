/*
 * Holds a parsed server reply: a message, a generic payload read from data, list or uptoken, and a
 * status code.
 */
package com.norreto.employee.netservice.service;

import com.google.gson.annotations.SerializedName;

/**
 * 基础数据解析实体
 */
public class BaseResponse<T> {
    @SerializedName("message")
    private String message;
    @SerializedName(value = "data", alternate = {"list", "uptoken"})
    private T data;
    /**
     * Status maps to errorCode; the -1 default keeps isSuccess false when the reply has no status
     * field.
     */
    @SerializedName("status")
    private int errorCode = -1;

    //操作成功的code
    public boolean isSuccess() {
        return errorCode == 10200;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public T getData() {
        return data;
    }
}
