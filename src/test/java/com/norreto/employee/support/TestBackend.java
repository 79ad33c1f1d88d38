package com.norreto.employee.support;

import com.norreto.backend.Data;
import com.norreto.backend.StandInBackend;
import com.norreto.employee.netservice.DataCenter;

import java.io.IOException;

/**
 * Test helper: one stand-in backend for the whole sandbox (the app's HTTP client is built once from
 * the base URL it first reads), its data seeded anew for each test, and the app pointed at it through
 * its own base-URL setting.
 */
public final class TestBackend {
    private static StandInBackend backend;
    private static Data kept;

    private TestBackend() {
    }

    public static synchronized StandInBackend start() {
        try {
            if (backend == null) backend = StandInBackend.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        backend.reset();
        DataCenter.getInstance().setBaseUrl(backend.baseUrl());
        return backend;
    }

    /** Until {@link #recover()} the stand-in has no data, so it answers every request with a server error. */
    public static synchronized void breakDown() {
        kept = backend.data;
        backend.data = null;
    }

    /** The stand-in answers again, with the data it had. */
    public static synchronized void recover() {
        backend.data = kept;
    }
}
