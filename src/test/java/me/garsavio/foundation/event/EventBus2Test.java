/*
 * Checks that EventBus2 delivers a posted String to a private @Subscriber method of a registered
 * object. It also checks that once unregisterAll has run, a later post no longer reaches that
 * object.
 */
package me.garsavio.foundation.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.Subscriber;

@RunWith(RobolectricTestRunner.class)
public class EventBus2Test {
    static class Screen {
        String got;

        @Subscriber
        private void onText(String text) {
            got = text;
        }
    }

    @Test
    public void postReachesPrivateSubscriberUntilUnregisterAll() {
        EventBus2 bus = new EventBus2("test");
        Screen screen = new Screen();
        bus.register(screen);
        bus.post("hello");
        assertEquals("hello", screen.got);
        bus.unregisterAll();
        // The field still holding the first value afterwards is what proves delivery stopped.
        bus.post("later");
        assertEquals("hello", screen.got);
    }
}
