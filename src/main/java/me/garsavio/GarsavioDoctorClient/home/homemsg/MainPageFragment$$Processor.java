/*
 * Binds MainPageFragment to its layout, its views and the broadcasts it listens to. Each binding
 * call passes the field's current value as the fallback, and click listeners are set only on views
 * that are found. Broadcasts whose action matches one of the two listed actions are routed to
 * onLocateMsg or onRefreshPage with the fragment's activity as context.
 */
package me.garsavio.GarsavioDoctorClient.home.homemsg;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MainPageFragment$$Processor<T extends MainPageFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        return R.layout.fragment_main_page;
    }

    @Override
    protected void bindViewsInternal(T t, View view) {
        View v;

        //noinspection ConstantConditions
        v = getView(view, R.id.actionbar_iv_right_image, null);
        // The right action-bar image is looked up twice: once here to attach the click handler,
        // and again below to fill mRightImageView.
        if (v != null) {
            v.setOnClickListener(new RightImageClickListener(this, t));
        }

        //noinspection ConstantConditions
        v = getView(view, R.id.leave_temporarily_tv, null);
        if (v != null) {
            v.setOnClickListener(new LeaveTemporarilyClickListener(this, t));
        }

        t.mPersonalMsgBadge = getView(view, R.id.home_iv_personal_msg_badge, t.mPersonalMsgBadge);
        t.mTitleView = (TextView) getView(view, R.id.actionbar_tv_title, t.mTitleView);
        t.mRightImageView = (ImageView) getView(view, R.id.actionbar_iv_right_image, t.mRightImageView);
    }

    /**
     * Each action listed here needs a matching case in onReceiveBroadcastInternal, or it is
     * received and ignored.
     */
    @Override
    protected String[] getBroadcastActions(T t) {
        return new String[]{MainPageFragment.BROADCAST_LOCATE_MSG, "me.garsavio.RefreshHomeMessagePage"};
    }

    @Override
    public void onReceiveBroadcastInternal(T t, Intent intent) {
        switch (intent.getAction()) {
            case MainPageFragment.BROADCAST_LOCATE_MSG:
                t.onLocateMsg(t.getActivity(), intent);
                break;
            case "me.garsavio.RefreshHomeMessagePage":
                t.onRefreshPage(t.getActivity(), intent);
                break;
        }
    }

}
