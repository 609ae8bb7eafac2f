/*
 * Entry shown in a problem chat that was transferred from another problem. It labels the source
 * doctor's name and opens the source problem's chat when tapped. It is shown only when a source
 * problem id exists.
 */
package me.garsavio.qa.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "problem_chat_source_problem_entry")
public class SourceProblemEntryFragment extends ProblemSubModuleFragment {

    @ViewBinding(idStr = "come_from_text")
    TextView mComeFromTV;

    @Override
    protected boolean needShow() {
        // TextUtils.isEmpty treats null and an empty id the same, so both hide the entry.
        return !TextUtils.isEmpty(mProblemDetail.mSourceProblemID);
    }


    @Override
    protected void updateView() {
        // The text is built from the source doctor's name between two fixed pieces of text.
        mComeFromTV.setText("转接自：" + mProblemDetail.mSourceProblemDoctorName + "医生");
    }


    @ClickResponder(idStr = "check_source")
    protected void onCheckSourceProblem(View view) {
        Intent mIntent = new Intent("me.garsavio.GarsavioDoctorClient.home.problems.chat.MyProblemChatActivity");
        // Extras ba=7 and b2 set to the source problem id are passed unchanged. The chat is
        // started without waiting for a result.
        mIntent.putExtra("ba", 7);
        mIntent.putExtra("b2", mProblemDetail.mSourceProblemID);

        startActivity(mIntent);
    }


}
