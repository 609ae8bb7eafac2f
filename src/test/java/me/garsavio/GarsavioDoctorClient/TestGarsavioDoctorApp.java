package me.garsavio.GarsavioDoctorClient;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.reflect.Field;

import apiserver.ApiServer;

/**
 * Robolectric creates this instead of GarsavioDoctorApp (its "Test" + name rule). On a device
 * the Application starts once per process; here every test creates it again in one class loader,
 * so the singletons that the previous test's app installed (Picasso, the push manager, the
 * settings read from the previous test's preferences) are cleared first. A fresh API server
 * stand-in is started first, on a free port of 127.0.0.1 (one port per test, so no request of an
 * earlier test reaches it); the requests after ServerConfig.switchHost reach it. With
 * -Dapiserver.port=8765 (the README's start command) it is at the address the app's servers setting
 * names, so the start-up requests of onCreate reach it too.
 */
public class TestGarsavioDoctorApp extends GarsavioDoctorApp {
    /**
     * Static, so it outlives each Application instance; the next onCreate finds it and stops it.
     */
    private static ApiServer server;

    /** This test's API server stand-in. */
    public static ApiServer server() {
        return server;
    }

    @Override
    public void onCreate() {
        // Null only when the first test in this class loader creates the app.
        if (server != null) {
            server.stop();
        }
        server = new ApiServer();
        try {
            // Without the apiserver.port property the port is 0, which asks for a free port.
            server.start(Integer.getInteger("apiserver.port", 0));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        clear(Picasso.class, "singleton");
        clear(me.garsavio.GarsavioDoctorClient.my.settings.SettingsItem.class, "mSettingsItem");
        me.garsavio.pushclient.PushManager2.destroy();
        super.onCreate();
    }

    /**
     * The field must be declared by owner itself, since getDeclaredField does not find inherited
     * fields; a missing field becomes an IllegalStateException.
     */
    private static void clear(Class<?> owner, String field) {
        try {
            Field singleton = owner.getDeclaredField(field);
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
