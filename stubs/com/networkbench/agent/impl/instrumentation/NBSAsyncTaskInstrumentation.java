// Stand-in for the Tingyun (networkbench) APM agent's AsyncTask wrapper (android.os.AsyncTask): runs the task.
package com.networkbench.agent.impl.instrumentation;

import android.os.AsyncTask;

public final class NBSAsyncTaskInstrumentation {
    private NBSAsyncTaskInstrumentation() {}

    @SafeVarargs
    public static <P, G, R> AsyncTask<P, G, R> execute(AsyncTask<P, G, R> task, P... params) {
        return task.execute(params);
    }
}
