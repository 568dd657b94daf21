package com.json.core;

import com.google.gson.Gson;

/**
 * Turns objects into JSON text, field names as declared.
 */
public class JsonHelper {
    private final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
