/*
 * Marks one ApiException case by type; the constructor only forwards code, message and cause.
 */
package com.norreto.employee.netservice.exception;

public class TokenRefreshException extends ApiException {

    public TokenRefreshException(int errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }
}
