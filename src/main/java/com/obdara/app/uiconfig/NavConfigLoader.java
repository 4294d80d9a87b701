/*
 * Reads assets/nav_config.json as UTF-8 and maps it onto NavLayoutConfig with Gson, turning read
 * failures into UncheckedIOException.
 */
package com.obdara.app.uiconfig;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class NavConfigLoader {
    /**
     * Reads the nav layout that ships as assets/nav_config.json.
     */
    public static NavLayoutConfig load(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("nav_config.json"), StandardCharsets.UTF_8)) {
            // An empty file yields null, and malformed JSON throws Gson's JsonSyntaxException
            // rather than an IOException.
            return new Gson().fromJson(reader, NavLayoutConfig.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
