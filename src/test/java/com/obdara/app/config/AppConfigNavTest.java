/*
 * Robolectric tests of how AppConfig.init cleans the nav layout: items are parsed with Gson into
 * navConfig's sections, menu flags are set and init is run. A bottom tab is kept only with a url
 * or tabFunction plus icon and selectedIcon, and a left item only with a url or menuFunction plus
 * menuName. The selected tab's url is replaced by mainUrl, and a section left empty turns its menu
 * flag off.
 */
package com.obdara.app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdara.app.modes.GuideImages;
import com.obdara.app.uiconfig.LayoutItem;
import com.obdara.app.uiconfig.NavLayoutConfig;
import com.thoughtworks.xstream.XStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppConfigNavTest {
    /**
     * Gson's default reader accepts these unquoted names and single-quoted strings.
     */
    private static final String VALID_TAB = "{url:'a', icon:'i', selectedIcon:'s'}";
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppConfig config = AppConfig.getInstance(app);

    @After
    public void reset() {
        AppConfig.setInstance(null);
    }

    private static List<LayoutItem> items(String json) {
        return new Gson().fromJson(json, new TypeToken<List<LayoutItem>>() {}.getType());
    }

    /**
     * Returns the very section init works on, so callers see its edits, after first switching the
     * bottom menu on.
     */
    private NavLayoutConfig.Section bottom(String json, int selectedIndex) {
        config.bottomMenu = true;
        NavLayoutConfig.Section bottom = config.navConfig.getBottom();
        bottom.setItems(items(json));
        bottom.setSelectedIndex(selectedIndex);
        config.init(app);
        return bottom;
    }

    @Test
    public void invalidTabsAreDroppedAndSelectedTabLoadsMainUrl() {
        // Of five tabs only the first and the tabFunction one survive, and selectedIndex 1 now
        // points at the latter, whose url becomes mainUrl, while tab 0 keeps "a".
        NavLayoutConfig.Section bottom = bottom("[" + VALID_TAB + ", {icon:'i', selectedIcon:'s'}, {url:'b', selectedIcon:'s'},"
                + " {url:'c', icon:'i'}, {tabFunction:'f', icon:'i', selectedIcon:'s'}]", 1);
        assertTrue(config.bottomMenu);
        assertEquals(2, bottom.getItems().size());
        assertEquals("a", bottom.getItems().get(0).getUrl());
        assertEquals("f", bottom.getItems().get(1).getTabFunction());
        assertEquals(config.mainUrl, bottom.getItems().get(1).getUrl());
    }

    @Test
    public void selectedIndexBeyondTabsIsReset() {
        // Index 3 with one tab falls back to 0, and that tab's "a" gives way to mainUrl.
        NavLayoutConfig.Section bottom = bottom("[" + VALID_TAB + "]", 3);
        assertEquals(0, bottom.getSelectedIndex());
        assertEquals(config.mainUrl, bottom.getItems().get(0).getUrl());
    }

    @Test
    public void noValidTabLeavesOneTabOnMainUrl() {
        // Neither item has both icons, so all are dropped and bottomMenu goes off, yet one tab at
        // index 0 on mainUrl remains.
        NavLayoutConfig.Section bottom = bottom("[{url:'a'}, {icon:'i'}]", 1);
        assertFalse(config.bottomMenu);
        assertEquals(0, bottom.getSelectedIndex());
        assertEquals(1, bottom.getItems().size());
        assertEquals(config.mainUrl, bottom.getItems().get(0).getUrl());
    }

    @Test
    public void invalidLeftItemsAreDroppedAndEmptyMenuTurnsOff() {
        config.leftMenu = true;
        NavLayoutConfig.Section left = config.navConfig.getLeft();
        left.setItems(items("[{url:'a', menuName:'A'}, {menuName:'B'}, {url:'c'}, {menuFunction:'f', menuName:'D'}]"));
        config.init(app);
        assertTrue(config.leftMenu);
        assertEquals(2, left.getItems().size());
        assertEquals("A", left.getItems().get(0).getMenuName());
        assertEquals("D", left.getItems().get(1).getMenuName());

        // Neither item has a menuName, so the left section empties and leftMenu goes off.
        left.setItems(items("[{url:'a'}, {menuFunction:'f'}]"));
        config.init(app);
        assertFalse(config.leftMenu);
    }

    @Test
    public void configParsedFromXmlLoadsNavLayoutOnInit() {
        XStream xStream = new XStream();
        xStream.processAnnotations(AppConfig.class);
        xStream.allowTypes(new Class[]{AppConfig.class, GuideImages.class});
        // XStream builds this instance from annotated element names, and it becomes the singleton
        // before init, which must then load the nav layout, putting url m on the lone bottom tab
        // and ending with leftMenu off despite the XML.
        AppConfig parsed = (AppConfig) xStream.fromXML("<config><mainUrl>m</mainUrl><StatusBarColor>#000000</StatusBarColor>"
                + "<is_bottom_menu>false</is_bottom_menu><is_left_menu>true</is_left_menu></config>");
        AppConfig.setInstance(parsed);
        parsed.init(app);
        assertEquals("m", parsed.navConfig.getBottom().getItems().get(0).getUrl());
        assertFalse(parsed.leftMenu);
    }
}
