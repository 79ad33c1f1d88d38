/*
 * Marks one ApiException case by type; the constructor only forwards code, message and cause.
 */
package com.norreto.employee.netservice.exception;

public class TokenExpiredException extends ApiException {

    public TokenExpiredException(int errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }
}
