/*
 * Summary prompt in a problem chat, shown when mNeedSummary is set. Its tip and link texts depend
 * on whether a summary already exists. Tapping the link has two paths. For an online referral, it
 * starts a consult sum-up screen for a result. Otherwise it builds the problem's summary path and
 * passes it, with CommonWebViewActivity40, to NV.o after asking the host chat to refresh on
 * resume. A successful summary result sets mIsSummaried and redraws the texts.
 */
package me.garsavio.qa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.chatcommon.message.ChatMessage;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.problem.ProblemContentGroup;
import me.garsavio.chat.message.BaseTextMessage;
import me.garsavio.qa.R;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.utils.IntentConstants;

@ContentView(idStr = "problem_chat_summary_entry")
public class SummaryEntryFragment extends ProblemSubModuleFragment {

    @ViewBinding(idStr = "problem_summary_tv_goto_summary")
    protected TextView mGotoSummaryView;

    @ViewBinding(idStr = "problem_summary_text")
    protected TextView mTextView;


    @Override
    protected boolean needShow() {
        return mProblemDetail.mNeedSummary;
    }

    @Override
    protected void updateView() {
        // mIsSummaried picks the texts: true shows the next tip and the update label; false shows
        // the first tip and the go-to label.
        if (mProblemDetail.mIsSummaried) {
            mTextView.setText(R.string.problem_summary_next_tip);
            mGotoSummaryView.setText(R.string.problem_update_summary);
        } else {
            mTextView.setText(R.string.problem_summary_first_tip);
            mGotoSummaryView.setText(R.string.problem_goto_summary);
        }
    }

    @ClickResponder(idStr = "problem_summary_tv_goto_summary")
    protected void onGotoSummary(View view) {
        // The online-referral path passes the EHR id and the problem id. Its result comes back
        // under ACTIVITY_REQUEST_SUMMARY.
        if (mProblemDetail.isOnlineReferral) {
            Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.patient.ehr.ConsultSumupActivity");
            intent.putExtra("ARG_EHR_ID", mProblemDetail.mEhrId);
            intent.putExtra("b2", mProblemDetail.mProblemId);
            getActivity().startActivityForResult(intent, IntentConstants.ACTIVITY_REQUEST_SUMMARY);
        } else {
            ProblemContentGroup mFirstLevelData = mProblemDetail.mFirstLevelContentList.getFirst();
            ChatMessage mSecondLevelData;
            if (mFirstLevelData != null) {
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(mFirstLevelData.getCreatedTime());
                mSecondLevelData = mFirstLevelData.getSecondLevelContentList().getFirst();
                if (mSecondLevelData != null) {
                    if (mSecondLevelData.getContentType() == 49) {
                        BaseTextMessage textMessage = (BaseTextMessage) mSecondLevelData;
                        String message = textMessage.getContent();
                    } else if (mSecondLevelData.getContentType() == 119) {

                        String message = getString(R.string.problem_summary_audio_ask);
                    } else if (mSecondLevelData.getContentType() == 67) {
                        String message = getString(R.string.problem_summary_image_ask);
                    }
                }
            }

            // For problem id 123 the path is /clinic/interrogation/123/summary/.
            String url = String.format("/clinic/interrogation/%s/summary/", mProblemDetail.mProblemId);
            ((MyProblemChatActivity) getActivity()).setNeedRefreshOnResume(true);
            // Arguments go as key-value pairs: url, c3 with the title, c5 with a drawable id, and
            // c5_url with a fixed path.
            NV.o(this, CommonWebViewActivity40.class, "url", url, "c3", getString(R.string.problem_summary_title),
                    "c5", R.drawable.problem_summary_help,
                    "c5_url", "/n_sub_site/doctor/doctor_summary");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request ACTIVITY_REQUEST_SUMMARY marks the summary as done. Everything else goes to
        // super.
        if (requestCode == IntentConstants.ACTIVITY_REQUEST_SUMMARY
                && resultCode == Activity.RESULT_OK) {
            // The local flag is updated without reloading, and updateView then switches both texts
            // to their update versions.
            mProblemDetail.mIsSummaried = true;
            updateView();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
