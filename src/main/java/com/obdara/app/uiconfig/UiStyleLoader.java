/*
 * Always returns a new, empty UiStyleConfig.
 */
package com.obdara.app.uiconfig;

import android.content.Context;

public class UiStyleLoader {
    public static UiStyleConfig load(Context context) {
        return new UiStyleConfig();
    }
}
