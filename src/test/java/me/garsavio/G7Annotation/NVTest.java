/*
 * Checks NV's started intents against the typed reads a processor does. Robolectric records
 * started intents instead of launching them, so each test takes the intent from the shadow. The
 * first test builds ExtrasActivity from that intent and checks its fields. The second starts the
 * screen from the application context and checks the component and the flags.
 */
package me.garsavio.G7Annotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.garsavio.G7Annotation.Activities.G7Activity;
import me.garsavio.G7Annotation.Navigator.NV;

/**
 * NV's extras must come back through the typed getters a $$Processor uses (getInt, getBoolean,
 * getLong, getDouble, getString, and get() for lists and classes).
 */
@RunWith(RobolectricTestRunner.class)
public class NVTest {

    /**
     * The initial values are the defaults: missing is never passed, so it must still read "kept"
     * afterwards.
     */
    public static class ExtrasActivity extends G7Activity {
        int count = -1;
        boolean flag;
        long stamp;
        double price;
        String name = "default";
        String missing = "kept";
        ArrayList<Uri> uris;
        Class fragmentClass;
    }

    @Test
    public void typedExtrasAreReadByTheProcessor() {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        ArrayList<Uri> uris = new ArrayList<Uri>();
        uris.add(Uri.parse("file:///sdcard/a.jpg"));

        // The assertions hold only if each value keeps its own type in the intent. For example,
        // getInt on a stored long would return the default -1 instead of 3.
        NV.o(from, ExtrasActivity.class, "count", 3, "flag", true, "stamp", 12L, "price", 2.5,
                "name", "doctor", "uris", uris, "fragment_class", String.class, (Object) 2);

        Intent started = shadowOf(from).getNextStartedActivity();
        ExtrasActivity target = Robolectric.buildActivity(ExtrasActivity.class, started).create().get();
        assertEquals(3, target.count);
        assertTrue(target.flag);
        assertEquals(12L, target.stamp);
        // Delta 0: the double must come back exactly.
        assertEquals(2.5, target.price, 0);
        assertEquals("doctor", target.name);
        assertEquals("kept", target.missing);
        assertEquals(uris, target.uris);
        assertEquals(String.class, target.fragmentClass);
    }

    @Test
    public void plainContextStartsInANewTaskWithFlags() {
        // From a context that is not an activity, the intent must carry FLAG_ACTIVITY_NEW_TASK as
        // well as the flag passed in. The equality below also rules out any other flag.
        NV.of(org.robolectric.RuntimeEnvironment.getApplication(), Intent.FLAG_ACTIVITY_CLEAR_TOP, ExtrasActivity.class);

        Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExtrasActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }
}
