package com.norreto.employee.support;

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
}
