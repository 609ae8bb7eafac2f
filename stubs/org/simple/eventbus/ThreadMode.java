// Stand-in for AndroidEventBus (org.simple.eventbus) ThreadMode: where a @Subscriber method runs.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main (UI) thread. */
    MAIN,
    /** On the thread that posts the event. */
    POST,
    /** On a background thread. */
    ASYNC
}
