/*
 * Starts the app: opens the IP database helper into a static field, fills the AppConfig singleton
 * from assets/config.xml with XStream, then runs its init on the filled values.
 */
package com.obdara.app;

import android.app.Application;

import com.obdara.app.config.AppConfig;
import com.obdara.app.db.IpDao;
import com.obdara.app.modes.GuideImages;
import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * The app's start: Android creates it from the manifest.
 */
public class MainApplication extends Application {
    public static IpDao ipDao;

    @Override
    public void onCreate() {
        super.onCreate();
        ipDao = new IpDao(this);
        // 读取 assets/config.xml 到单例中，保留构造时的默认值
        XStream xStream = new XStream();
        xStream.processAnnotations(AppConfig.class);
        // XStream rejects types outside its allowed list, and a missing or unreadable config.xml
        // aborts startup with an unchecked exception.
        xStream.allowTypes(new Class[]{AppConfig.class, GuideImages.class});
        AppConfig config = AppConfig.getInstance(this);
        try (InputStream in = getAssets().open("config.xml")) {
            xStream.fromXML(in, config);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        config.init(this);
    }
}
