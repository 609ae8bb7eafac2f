/*
 * Headless fragment that holds the current Problem and lets the user claim it. init creates it,
 * sets its context, bus and layout id, registers it on the event bus and adds it to the given
 * FragmentManager by tag, without a container. Each posted Problem replaces mProblemDetail. A
 * TakeProblem ChatAction opens a confirm dialog, and its OK button calls take. take posts the
 * assign request, whose reply goes to AssignProblemCallback and then to TakeProblemCallback.
 */
package me.garsavio.qa.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import me.garsavio.chatcommon.event.ChatAction;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.problem.Problem;
import me.garsavio.qa.R;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.network.request.FormRequest;

import org.simple.eventbus.Subscriber;

/**
 * 用于处理Problem. 这里填充的数据, 只与某个Problem相关.
 */
public class ProblemEventHandler extends CYBaseClinicFragment {

    public static void init(Context context, FragmentManager fm, EventBus2 eventBus, int layoutId) {
        ProblemEventHandler handler = new ProblemEventHandler();
        handler.mContext = context;
        handler.mEventBus = eventBus;
        handler.mFixedHeaderId = layoutId;
        eventBus.register(handler);
        fm.beginTransaction().add(handler, ProblemEventHandler.class.getName()).commit();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Subscriber
    private void onProblemUpdate(Problem problem) {
        mProblemDetail = problem;
    }

    @Subscriber
    private void onSimpleProblemEvent(ChatAction simpleEvent) {

        // Only TakeProblem is handled; any other ChatAction is ignored.
        switch (simpleEvent) {
            case TakeProblem: {
                showTakeDialog();
                break;
            }
        }
    }

    /**
     * Cancel only closes the dialog; OK goes through TakeConfirmListener to take.
     */
    private void showTakeDialog() {
        new AlertDialog.Builder(mContext)
            .setTitle("确定领取问题？")
            .setPositiveButton(R.string.ok, new TakeConfirmListener(this))
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show();
    }

    /*
     * 接诊
     */
    final void take() {
        // take requires that an earlier Problem event has set mProblemDetail, because its id fills
        // the assign URL; for example, id 42 gives /api/clinic/problem/42/assign/.
        AssignProblemCallback cb = new AssignProblemCallback(this, mContext, new TakeProblemCallback(this, mContext));
        FormRequest query = new FormRequest(String.format("/api/clinic/problem/%s/assign/", mProblemDetail.mProblemId), null, cb);
        getScheduler().sendBlockOperation(getFragmentManager(), query, getString(R.string.submitting));
    }

    // Members
    private Context mContext;
    private int mFixedHeaderId;
    EventBus2 mEventBus;
    Problem mProblemDetail; // 保存当前总Problem详情, 与界面无关
}
