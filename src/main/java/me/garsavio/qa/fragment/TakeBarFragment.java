/*
 * Bottom bar for taking a problem that is not yet the user's. It is created by init and registered
 * on an event bus. Each Problem event it receives replaces its cached problem and adds or removes
 * the fragment in the given container. Its buttons post a take action, open the referral screen
 * for a result, or show a popup with other actions.
 */
package me.garsavio.qa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;

import me.garsavio.chatcommon.event.ChatAction;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.problem.Problem;
import me.garsavio.qa.widget.OthersPopupWindow;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.utils.IntentConstants;
import me.garsavio.support.widget.BubbleLayout;

import org.simple.eventbus.Subscriber;

@ContentView(idStr = "problem_detail_bottom_bar_take")
public class TakeBarFragment extends CYBaseClinicFragment {

    private FragmentManager mFragmentManager;
    private int mContainerId;
    private EventBus2 mEventBus;
    private Problem mProblemDetail;

    /**
     * The new instance is not returned, so it is reached only through events on this bus. It is
     * not placed in the container until the first Problem event arrives.
     */
    public static void init(FragmentManager fragmentManager, EventBus2 eventBus, int containerId) {
        TakeBarFragment instance = new TakeBarFragment();
        instance.mFragmentManager = fragmentManager;
        instance.mEventBus = eventBus;
        instance.mContainerId = containerId;
        eventBus.register(instance);
    }

    @Subscriber
    private void onProblemUpdate(Problem problem) {
        mProblemDetail = problem;
        if (needShow()) {
            add(mFragmentManager, mContainerId);
        } else {
            remove();
        }
    }

    @ClickResponder(idStr = "problem_bottom_bar_btn_take")
    protected void onTakeClicked(View view) {
        // Only posts ChatAction.TakeProblem; taking the problem is left to bus subscribers.
        mEventBus.post(ChatAction.TakeProblem);
    }

    @ClickResponder(idStr = "problem_bottom_bar_btn_referral")
    protected void onReferralClicked(View view) {
        Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.home.problems.chat.ReferralActivity");
        intent.putExtra("arg_problem_id", mProblemDetail.mProblemId);
        // Request code ACTIVITY_REQUEST_REFERRAL is the one ReferralBarFragment uses for the same screen.
        getActivity().startActivityForResult(intent, IntentConstants.ACTIVITY_REQUEST_REFERRAL);
    }

    @ClickResponder(idStr = "problem_bottom_bar_btn_others")
    protected void onOthersClicked(View view) {
        OthersPopupWindow popupWindow = new OthersPopupWindow(getActivity(), mProblemDetail, mEventBus);
        popupWindow.getBubbleLayout().setDir(BubbleLayout.BubbleDirection.BOTTOM);
        // The bubble direction is set to BOTTOM first. The y offset is the negative view height,
        // for example -48 for a 48 px button.
        popupWindow.showAsBubbleUp(view, 0, -view.getHeight());
    }

    public boolean needShow() {
        // Shown only for a problem that is not mIsMine and has status 0. An owned problem, or any
        // other status such as 4, removes the bar.
        return !mProblemDetail.mIsMine && mProblemDetail.mProblemStatus == 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked. Unlike ReferralBarFragment, this sets RESULT_OK on the
        // host before finishing, so the host's caller receives RESULT_OK.
        if (resultCode == CYBaseCompatActivity.RESULT_FINISH) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
