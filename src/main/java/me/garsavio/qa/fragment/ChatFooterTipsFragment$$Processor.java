/*
 * Links ChatFooterTipsFragment to its layout and view: layoutResource looks up the layout id by
 * resource name in the app package at runtime, and bindViewsInternal assigns the tips TextView.
 */
package me.garsavio.qa.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ChatFooterTipsFragment$$Processor<T extends me.garsavio.qa.fragment.ChatFooterTipsFragment>
		extends
			V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T target, Context root) {
		// getIdentifier returns 0 when the package has no layout of this name.
		return target.getResources().getIdentifier("fragment_chat_footer_tips",
				"layout", root.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target, View view) {
		target.mTipsView = (TextView) getView(view, "chat_footer_tips_tv", target.mTipsView);

	}

}
