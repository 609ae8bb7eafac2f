/*
 * Footer tip strip for a problem chat, shown only while the problem has a positive recheckup
 * interval; updateView fills its one text view from the current problem.
 */
package me.garsavio.qa.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.qa.R;

@ContentView(idStr = "fragment_chat_footer_tips")
public class ChatFooterTipsFragment extends ProblemSubModuleFragment {

	@ViewBinding(idStr = "chat_footer_tips_tv")
	protected TextView mTipsView;

	@Override
	protected boolean needShow() {
		return mProblemDetail.mRecheckupInterval > 0;
	}

	@Override
	protected void updateView() {
		ArrayList<String> tips = new ArrayList<String>();
		// Each tip that applies is joined to the others with a blank line between; with no tips,
		// the view gets an empty string.
		if (mProblemDetail.mRecheckupInterval > 0) {
			tips.add(this.getString(R.string.chat_recheckup_tips));
		}
		mTipsView.setText(TextUtils.join("\n\n", tips));
	}

}
