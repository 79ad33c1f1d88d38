package com.norreto.employee.start;

import com.norreto.backend.StandInBackend;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app on this machine, doing the host's part: the stand-in backend on 127.0.0.1, then the
 * app under Robolectric ({@link StartScreen}): the manifest's Application, the MAIN/LAUNCHER activity,
 * and the screen it leads to, saved as a PNG with its visible texts printed.
 * Run: mvn -B -q -DskipTests test-compile exec:java@start  (options as system properties:
 * -Dstart.png=FILE, -Dstart.wait=MS).
 */
public class Start {

    public static void main(String[] args) throws Exception {
        // Bugly ends the JVM on an uncaught background exception unless a handler was there before it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) ->
                System.err.println("uncaught in " + t.getName() + ": " + e));
        StandInBackend backend = StandInBackend.start(0);
        System.setProperty("start.baseUrl", backend.baseUrl());
        System.out.println("stand-in backend at " + backend.baseUrl());
        Result result = new JUnitCore().run(StartScreen.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        backend.stop();
        // Robolectric's main thread is not a daemon.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
