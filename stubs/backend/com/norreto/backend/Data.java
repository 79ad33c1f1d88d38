package com.norreto.backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in backend's data (stubs/), in memory, seeded with a small fixture. Entities are plain maps
 * that Gson writes as the JSON objects the app's beans read; ids are strings, times epoch milliseconds.
 */
public class Data {
    // accounts and brands
    public final Map<String, Map<String, Object>> staff = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> brands = new LinkedHashMap<>();
    /** account token -> staff id */
    public final Map<String, String> accountTokens = new HashMap<>();
    /** brand token -> {staff id, brand id} */
    public final Map<String, String[]> brandTokens = new HashMap<>();

    public Map<String, Object> staffByAccountToken(String token) {
        String id = token == null ? null : accountTokens.get(token);
        return id == null ? null : staff.get(id);
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
