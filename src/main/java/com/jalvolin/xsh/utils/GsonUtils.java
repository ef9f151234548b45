/*
 * Wraps one static Gson, which is thread-safe, so every caller shares the same instance.
 */
package com.jalvolin.xsh.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for the JSON kept in IM user extras and message payloads.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        // A null object is written as the text null.
        return GSON.toJson(object);
    }

    /** Null for null or empty text; throws JsonSyntaxException on malformed JSON. */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
