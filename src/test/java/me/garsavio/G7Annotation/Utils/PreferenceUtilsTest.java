/*
 * Writes typed values through set, which takes keys and values alternately, and reads each back
 * with a default of the matching type. The second test checks that setTo and getFrom use a named
 * file kept apart from the default one.
 */
package me.garsavio.G7Annotation.Utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The default value's type picks the getter; missing keys and values of another type give the
 * default. set takes several pairs at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    @Test
    public void typedValuesRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.set(context, "m1", true, "test_server", 2);
        PreferenceUtils.set(context, "launch", 9L, "lat", 39.9, "city", "Beijing");

        assertEquals(Boolean.TRUE, PreferenceUtils.get(context, "m1", false));
        assertEquals(2, (int) PreferenceUtils.get(context, "test_server", 0));
        assertEquals(9L, (long) PreferenceUtils.get(context, "launch", 0L));
        assertEquals(39.9, PreferenceUtils.get(context, "lat", 0.0), 0);
        assertEquals("Beijing", PreferenceUtils.get(context, "city", ""));
        assertEquals("none", PreferenceUtils.get(context, "absent", "none"));
        // "city" holds a String, so a read with an int default returns that default, 0, instead of
        // failing.
        assertEquals(0, (int) PreferenceUtils.get(context, "city", 0));
    }

    @Test
    public void namedFileIsSeparate() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.setTo(context, "drafts", "p1", "text");

        assertEquals("text", PreferenceUtils.getFrom(context, "drafts", "p1", ""));
        // The same key read from the default file finds nothing there and yields the empty
        // default.
        assertEquals("", PreferenceUtils.get(context, "p1", ""));
    }
}
