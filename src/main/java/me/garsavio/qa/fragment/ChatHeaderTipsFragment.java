/*
 * Header tip strip for a problem chat, shown only when the problem is flagged as from the user's
 * old patient; updateView fills its one text view from the current problem.
 */
package me.garsavio.qa.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.qa.R;

@ContentView(idStr = "fragment_chat_header_tips")
public class ChatHeaderTipsFragment extends ProblemSubModuleFragment {
	@ViewBinding(idStr = "chat_header_tips_tv")
	protected TextView mTipsView;

	@Override
	protected boolean needShow() {
		return mProblemDetail.mIsMyOldPatient;
	}

	@Override
	protected void updateView() {
		ArrayList<String> tips = new ArrayList<String>();
		// Each tip that applies is joined to the others with a blank line between; with no tips,
		// the view gets an empty string.
		if (mProblemDetail.mIsMyOldPatient) {
			tips.add(this.getString(R.string.chat_is_old_paitent));
		}
		mTipsView.setText(TextUtils.join("\n\n", tips));
	}
}
