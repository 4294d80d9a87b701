/*
 * Holds the text replacement map in one static field.
 */
package com.obdara.app.common;

import java.util.Map;

public class ReplaceRules {
    // 文本 -> 替换文本
    public static Map<String, String> rules;
}
