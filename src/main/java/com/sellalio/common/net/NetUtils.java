package com.sellalio.common.net;

import com.sellalio.common.base.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Server addresses, read once from the asset {@code server.properties}
 * ({@code base_url}, {@code img_url}).
 */
public final class NetUtils {

    private static Properties server;

    private NetUtils() {
    }

    /** The API root, ending with "/". */
    public static String getBaseUrl() {
        return server().getProperty("base_url");
    }

    /** The prefix of relative image paths. */
    public static String getBaseImgUrlPre() {
        return server().getProperty("img_url");
    }

    private static synchronized Properties server() {
        if (server == null) {
            Properties properties = new Properties();
            try (InputStream in = BaseApplication.getInstance().getAssets().open("server.properties")) {
                properties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read assets/server.properties", e);
            }
            server = properties;
        }
        return server;
    }
}
