package com.norreto.employee.support;

import com.norreto.backend.StandInBackend;
import com.norreto.employee.netservice.DataCenter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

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

    /** The next request to path is answered with a server error; later ones are served as before. */
    @SuppressWarnings("unchecked")
    public static synchronized void failNext(String path) {
        try {
            Field field = StandInBackend.class.getDeclaredField("routes");
            field.setAccessible(true);
            Map<String, Object> routes = (Map<String, Object>) field.get(backend);
            Object served = routes.get(path);
            backend.on(path, StandInBackend.Auth.NONE, call -> {
                routes.put(path, served);
                throw new StandInBackend.Fail(500, "failed once");
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
