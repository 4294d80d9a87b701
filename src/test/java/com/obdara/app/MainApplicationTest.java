/*
 * Robolectric tests of app start: the runtime application must be a MainApplication whose onCreate
 * has filled the AppConfig singleton from the shipped assets and opened the IP database. The
 * singleton is set to null after each test so config changes do not carry over.
 */
package com.obdara.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import com.obdara.app.config.AppConfig;
import com.obdara.app.db.entity.IpRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppConfig.setInstance(null);
    }

    /**
     * Expected values mirror the shipped config.xml and nav_config.json, so editing those assets
     * means updating this test.
     */
    @Test
    public void startFillsConfigFromShippedXml() {
        assertTrue(app instanceof MainApplication);
        AppConfig config = AppConfig.getInstance(app);
        assertEquals("https://example.com/", config.mainUrl);
        assertEquals(Color.parseColor("#FF3F51B5"), config.statusBarColorValue);
        assertTrue(config.navTitle);
        assertEquals(100, config.cacheLimitSize);
        assertEquals("", config.getDataTag());
        // The shipped nav layout has no tabs: one tab on mainUrl remains.
        assertFalse(config.bottomMenu);
        assertEquals(1, config.navConfig.getBottom().getItems().size());
        assertEquals(config.mainUrl, config.navConfig.getBottom().getItems().get(0).getUrl());
    }

    @Test
    public void ipListReadsDatabaseOnceThenStaysCached() {
        // Two rows are read back in id order, but the third, inserted after the first getIpList
        // call, is not seen, so the list is expected to be cached on the config.
        insert("127.0.0.1");
        insert("127.0.0.2");
        List<IpRecord> first = AppConfig.getInstance(app).getIpList();
        assertEquals(2, first.size());
        assertEquals("127.0.0.1", first.get(0).ip);
        assertEquals("127.0.0.2", first.get(1).ip);
        insert("127.0.0.3");
        assertEquals(2, AppConfig.getInstance(app).getIpList().size());
    }

    /**
     * Writes through the static helper directly, with the address passed as a bound argument.
     */
    private static void insert(String ip) {
        MainApplication.ipDao.getWritableDatabase().execSQL("INSERT INTO ip_record (ip) VALUES (?)", new Object[]{ip});
    }
}
