package com.json.parser;

import com.google.gson.Gson;

/**
 * Reads JSON text into an object of the given class, field names as declared.
 */
public class JsonParser {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
