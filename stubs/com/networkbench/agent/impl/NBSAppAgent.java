// Stand-in for the Tingyun (networkbench) APM agent's start-up entry: no agent here, so start() does nothing.
package com.networkbench.agent.impl;

import android.content.Context;

public final class NBSAppAgent {
    private NBSAppAgent() {}

    public static NBSAppAgent setLicenseKey(String key) {
        return new NBSAppAgent();
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    public void start(Context context) {}
}
