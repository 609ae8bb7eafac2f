package me.garsavio.GarsavioDoctorClient;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * Robolectric creates this instead of GarsavioDoctorApp (its "Test" + name rule). On a device
 * the Application starts once per process; here every test creates it again in one class loader,
 * so the Picasso singleton and the push manager that the previous test's onCreate installed are
 * cleared first.
 */
public class TestGarsavioDoctorApp extends GarsavioDoctorApp {
    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        me.garsavio.pushclient.PushManager2.destroy();
        super.onCreate();
    }
}
