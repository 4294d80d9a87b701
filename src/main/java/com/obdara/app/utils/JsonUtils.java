package com.obdara.app.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class JsonUtils {
    /**
     * Reads a JSON object of text to replacement. Malformed JSON throws JsonSyntaxException.
     */
    public static Map<String, String> parse(String json) {
        // The TypeToken keeps the generic Map type at runtime.
        return new Gson().fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
    }
}
