/*
 * Supplies MainActivity's wiring to the ActivityProcessor base: the broadcast actions it listens
 * for, the dispatch of each action to its handler, the layout, and the reading of the tab index
 * extra. These strings must match the @BroadcastResponder actions and the @IntentArgs key declared
 * on MainActivity.
 */
package me.garsavio.GarsavioDoctorClient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class MainActivity$$Processor<T extends MainActivity> extends ActivityProcessor<T> {

    //region getBroadcastActions

    @Override
    protected String[] getBroadcastActions(T object) {
        return new String[] { "HomeMessageFragment_badge_num", "me.garsavio.GarsavioDoctorClient.logout" };
    }

    //region onReceiveBroadcastInternal

    @Override
    public void onReceiveBroadcastInternal(T object, Intent intent) {
        // Any action not listed falls through and has no effect.
        switch (intent.getAction()) {
            case "HomeMessageFragment_badge_num":
                object.onHomeMessageBadgeNum(object, intent);
                break;

            case "me.garsavio.GarsavioDoctorClient.logout":
                object.onLogout(object, intent);
                break;
        }
    }

    //endregion

    //endregion

    //region layoutResource

    @Override
    protected int layoutResource(T object, Context context) {
        return R.layout.activity_main;
    }

    //endregion

    //region parseExtrasInternal

    @Override
    protected void parseExtrasInternal(T object, Bundle extras) {
        if (extras != null) {
            // When "b4" is absent, the current mIndex is kept, which is 0 by default.
            object.mIndex = extras.getInt("b4", object.mIndex);
        }
    }

    //endregion
}
