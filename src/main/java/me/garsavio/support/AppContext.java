package me.garsavio.support;

import android.content.Context;

public class AppContext {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

}
