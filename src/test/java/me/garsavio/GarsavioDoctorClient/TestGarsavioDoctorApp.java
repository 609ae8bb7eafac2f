package me.garsavio.GarsavioDoctorClient;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * Robolectric creates this instead of GarsavioDoctorApp (its "Test" + name rule). On a device
 * the Application starts once per process; here every test creates it again in one class loader,
 * so the singletons that the previous test's app installed (Picasso, the push manager, the
 * settings read from the previous test's preferences) are cleared first.
 */
public class TestGarsavioDoctorApp extends GarsavioDoctorApp {
    @Override
    public void onCreate() {
        clear(Picasso.class, "singleton");
        clear(me.garsavio.GarsavioDoctorClient.my.settings.SettingsItem.class, "mSettingsItem");
        me.garsavio.pushclient.PushManager2.destroy();
        super.onCreate();
    }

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
