package com.norreto.employee.support;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Test run listener (surefire): sets a default uncaught-exception handler before any app starts.
 * Bugly's crash handler ends the JVM on an uncaught exception in a background thread (Baidu's
 * device-id task throws one) unless a default handler was set before Bugly.init; it then calls that
 * handler instead, which only prints the exception.
 */
public class UncaughtExceptions extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }
}
