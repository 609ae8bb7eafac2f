/*
 * Binds the input bar layout to an InputBarFragment by resource name instead of generated R ids.
 * layoutResource looks the layout up by name in the app package. bindViewsInternal first attaches
 * click listeners to the audio, send and more views, then assigns each view field of the fragment.
 * Each listener only forwards the clicked view to the matching fragment method, so the click logic
 * stays in the fragment.
 */
package me.garsavio.qa.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.support.widget.CaptureBackKeyEditText;
import me.garsavio.support.widget.GuideDotView;

public class InputBarFragment$$Processor<T extends InputBarFragment> extends V4FragmentProcessor<T>{

	@Override
	protected int layoutResource(T fragment, Context context) {
		// getIdentifier returns 0 when no layout of this name exists in the package, so this name
		// must match the layout file; it is the same name the fragment gives in @ContentView.
		return fragment.getResources().getIdentifier("qa_problem_chat_input_bar", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T fragment, View rootView) {
		// Copied into a final local so the anonymous listeners below can capture it.
		final T target = fragment;
		
		View view = getView(rootView, "problem_chat_input_bar_iv_audio", null);
		// A missing view is skipped rather than given a listener, so a layout without one of these
		// ids still binds.
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View clicked) {
					target.onAudioClicked(clicked);
				}
			});
		}
		view = getView(rootView, "problem_chat_input_bar_tv_send", null);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View clicked) {
					target.onSendClicked(clicked);
				}
			});
		}
		view = getView(rootView, "problem_chat_input_bar_iv_more", null);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View clicked) {
					target.onMoreClickedEvent(clicked);
				}
			});
		}
		
		// Each lookup passes the field's current value as the third argument. Each cast must match
		// the view's class in the layout, or a ClassCastException is thrown.
		fragment.mEditText = ((CaptureBackKeyEditText)getView(rootView, "problem_chat_input_bar_edit", fragment.mEditText));
		fragment.mSendView = ((TextView)getView(rootView, "problem_chat_input_bar_tv_send", fragment.mSendView));
		fragment.mMoreView = ((ImageView)getView(rootView, "problem_chat_input_bar_iv_more", fragment.mMoreView));
		fragment.mInputAudioButton = ((ImageView)getView(rootView, "problem_chat_input_bar_iv_audio", fragment.mInputAudioButton));
		fragment.mMoreLayout = ((ViewGroup)getView(rootView, "more_layout", fragment.mMoreLayout));
		fragment.mViewPager = ((ViewPager)getView(rootView, "health_test_viewpager", fragment.mViewPager));
		fragment.mPagerDotLayout = ((LinearLayout)getView(rootView, "pager_dot_layout", fragment.mPagerDotLayout));
		fragment.mBannerDotView = ((GuideDotView)getView(rootView, "doc_service_view_guide_dot", fragment.mBannerDotView));
	}

}
