/*
 * Robolectric tests of AppConfig.init: each sets public fields on the singleton, calls init again
 * and checks a derived value, such as parsed colours, alpha hex digits, drawable ids, feature
 * flags, cache time or replace rules. @After clears the singleton between tests.
 */
package com.obdara.app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;

import com.obdara.app.common.ReplaceRules;
import com.xuanfeng.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppConfigInitTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppConfig config = AppConfig.getInstance(app);

    @After
    public void reset() {
        AppConfig.setInstance(null);
    }

    @Test
    public void colorsAreParsedOnlyWhenNavIsOn() {
        config.nav = true;
        config.navColor = "#112233";
        config.navTextColor = "#445566";
        config.statusBarColor = "#778899";
        config.init(app);
        assertEquals(Color.parseColor("#112233"), config.navColorValue);
        assertEquals(Color.parseColor("#445566"), config.navTextColorValue);
        assertEquals(Color.parseColor("#778899"), config.statusBarColorValue);

        // With nav off, a navColor that Color.parseColor would reject must not throw, so
        // navColorValue keeps #112233 from the first init while statusBarColor is still parsed.
        config.nav = false;
        config.navColor = "not a colour";
        config.statusBarColor = "#000000";
        config.init(app);
        assertEquals(Color.parseColor("#112233"), config.navColorValue);
        assertEquals(Color.BLACK, config.statusBarColorValue);
    }

    @Test
    public void alphaFollowsXmlFraction() {
        // These are the results SpUtils.convertAlpha gives: 0.5 × 255 = 127.5 rounds to 128, hex
        // "80", while null and a non-number give opaque "FF".
        String[][] cases = {{"0.5", "80"}, {null, "FF"}, {"abc", "FF"}};
        for (String[] c : cases) {
            config.navBarAlpha = c[0];
            config.tabbarAlpha = c[0];
            config.init(app);
            assertEquals(c[1], config.navAlphaValue);
            assertEquals(c[1], config.tabAlphaValue);
        }
    }

    @Test
    public void drawablesResolveByNameAndButtonCode() {
        config.leftBgImage = "js_slide";
        config.init(app);
        assertEquals(R.drawable.js_slide, config.leftBgImageResource);
        // A name with no drawable and a null name both resolve to id 0, the value
        // ResourceUtils.getDrawableId returns for them.
        config.leftBgImage = "no_such_image";
        config.init(app);
        assertEquals(0, config.leftBgImageResource);
        config.leftBgImage = null;
        config.init(app);
        assertEquals(0, config.leftBgImageResource);

        // drawableMap is keyed by button code as a string, and codes 6, 15 and 16 all map to the
        // same back drawable.
        assertEquals(R.drawable.js_share, (int) config.drawableMap.get("0"));
        assertEquals(R.drawable.js_slide, (int) config.drawableMap.get("9"));
        for (String code : new String[]{"6", "15", "16"}) {
            assertEquals(R.drawable.js_back, (int) config.drawableMap.get(code));
        }
    }

    @Test
    public void emptyServiceKeysTurnFeaturesOff() {
        // As the test name states, without service keys init must clear pushToAudio and
        // shareInstall even though ttsVoice and shareInstall were requested.
        config.ttsVoice = true;
        config.shareInstall = true;
        config.init(app);
        assertFalse(config.pushToAudio);
        assertFalse(config.shareInstall);
    }

    @Test
    public void cacheTimeIsKeptOnlyWhenPositiveAndEnabled() {
        config.clearCache = true;
        String[] invalid = {"0", "abc", null};
        config.cacheTime = "3600";
        config.init(app);
        assertEquals(3600, config.cacheTimeMillis);
        for (String value : invalid) {
            config.cacheTime = value;
            config.init(app);
            assertEquals(-1, config.cacheTimeMillis);
        }
        config.clearCache = false;
        config.cacheTime = "3600";
        config.init(app);
        assertEquals(-1, config.cacheTimeMillis);
    }

    @Test
    public void replacePreferenceBecomesRules() {
        // commit saves synchronously, so init sees the new replace value at once and parses it
        // into ReplaceRules.rules.
        app.getSharedPreferences("obdara", Context.MODE_PRIVATE).edit().putString("replace", "{\"old\":\"new\"}").commit();
        config.init(app);
        Map<String, String> rules = ReplaceRules.rules;
        assertEquals(Map.of("old", "new"), rules);

        // Truncated JSON must neither throw from init nor clear the rules, so the same map object
        // stays in place.
        app.getSharedPreferences("obdara", Context.MODE_PRIVATE).edit().putString("replace", "{\"old\":").commit();
        config.init(app);
        assertSame(rules, ReplaceRules.rules);
    }
}
