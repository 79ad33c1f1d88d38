/*
 * JSON conversion with one shared Gson instance; objects map to and from JSON by field name, and
 * lists are read with a parameterized type.
 */
package com.jalneto.commonlib.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON to and from objects (their fields, by name), with Gson.
 */
public class FastJsonUtils {
    private static final Gson gson = new Gson();

    public static String toJSONString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T toBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        // Builds the type List of clazz at runtime, so the items come back as clazz instead of
        // Gson's default maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
