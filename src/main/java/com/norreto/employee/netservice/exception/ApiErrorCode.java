/*
 * Groups integer error codes as static final constants, so every use is inlined at compile time.
 */
package com.norreto.employee.netservice.exception;

public final class ApiErrorCode {
    public static final int IOEXCEPITON = -1;
    public static final int TOKEN_EXPIRED = 30002;
    public static final int TOKEN_INVALID = 30003;
    public static final int TOKEN_REFRESH_EXPIRED = 30006;
}
