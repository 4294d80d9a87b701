/*
 * Empty holder for UI style settings, created by UiStyleLoader.
 */
package com.obdara.app.uiconfig;

public class UiStyleConfig {
}
