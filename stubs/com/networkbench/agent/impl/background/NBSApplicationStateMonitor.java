// Stand-in for the Tingyun (networkbench) APM agent's app state monitor: fragments report start/stop; nothing to record.
package com.networkbench.agent.impl.background;

public final class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    private NBSApplicationStateMonitor() {}

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String name) {}

    public void activityStopped(String name) {}
}
