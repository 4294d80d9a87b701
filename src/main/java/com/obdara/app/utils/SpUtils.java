package com.obdara.app.utils;

import android.content.Context;
import android.text.TextUtils;

public class SpUtils {
    private static final String PREFS = "obdara";

    public static String getString(Context context, String key) {
        // An absent key reads as an empty string, never null.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * A fraction from 0 to 1 as the two hex digits of a colour's alpha: "0.5" gives "80". A missing or
     * unreadable value counts as opaque, "FF".
     */
    public static String convertAlpha(String value) {
        if (TextUtils.isEmpty(value)) {
            return "FF";
        }
        try {
            // Rounded, not truncated: 0.5 * 255 = 127.5 gives 128, hex "80".
            return String.format("%02X", Math.round(Float.parseFloat(value) * 255));
        } catch (NumberFormatException e) {
            return "FF";
        }
    }
}
