package com.norreto.employee.netservice.exception;

import retrofit2.HttpException;

/**
 * A failed request as the screens see it: the server's status and message for a business error, the
 * HTTP code for an HTTP error, ApiErrorCode.IOEXCEPITON for anything else (no connection, an
 * unreadable answer).
 */
public class ApiException extends RuntimeException {
    private final int errorCode;

    public ApiException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Turns any error of a request into an ApiException.
     */
    public static ApiException exception(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        String message = e.getMessage() != null ? e.getMessage() : e.toString();
        if (e instanceof HttpException) {
            return new ApiException(((HttpException) e).code(), message, e);
        }
        return new ApiException(ApiErrorCode.IOEXCEPITON, message, e);
    }

    @Override
    public String toString() {
        return "ApiException{errorCode=" + errorCode + ", message=" + getMessage() + "}";
    }
}
