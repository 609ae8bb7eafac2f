/*
 * Connects HomeMessageFragment to V4FragmentProcessor: it names the two broadcast actions to
 * listen for, forwards each received intent to the matching fragment handler, and looks up the
 * layout by resource name.
 */
package me.garsavio.GarsavioDoctorClient.home.homemsg;

import android.content.Context;
import android.content.Intent;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HomeMessageFragment$$Processor<T extends HomeMessageFragment> extends V4FragmentProcessor<T> {

    @Override
    protected String[] getBroadcastActions(T t) {
        return new String[]{"HomeMessageFragment_locate_msg",
                "me.garsavio.RefreshHomeMessagePage",
        };
    }

    @Override
    public void onReceiveBroadcastInternal(T t, Intent intent) {
        // Each case passes the hosting activity as the context; any other action falls through
        // with no effect.
        switch (intent.getAction()) {
            case "HomeMessageFragment_locate_msg":
                t.onLocateMsg(t.getActivity(), intent);
                break;
            case "me.garsavio.RefreshHomeMessagePage":
                t.onRefreshPage(t.getActivity(), intent);
                break;
        }
    }

    @Override
    protected int layoutResource(T t, Context activity) {
        return t.getResources().getIdentifier("fragment_cy_list", "layout", activity.getPackageName());
    }

}
