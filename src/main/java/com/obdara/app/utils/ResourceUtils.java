package com.obdara.app.utils;

import android.content.Context;
import android.text.TextUtils;

public class ResourceUtils {
    /**
     * The id of the app's drawable of that name, or 0 when the name is empty or no such drawable exists.
     */
    public static int getDrawableId(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // Only this app's package is searched, and a name with no match gives 0.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
