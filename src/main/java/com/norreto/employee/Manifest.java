/*
 * Holds the permission name string used for JPush message delivery in this app.
 */
package com.norreto.employee;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.norreto.employee.permission.JPUSH_MESSAGE";
    }
}
