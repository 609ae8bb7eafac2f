/*
 * Builds the input bar fragment from resources looked up by name. layoutResource finds the
 * group_chat_input_bar layout ID at runtime. bindViewsInternal looks up views in the inflated root
 * and gives each button a listener that forwards to the matching fragment handler. It then assigns
 * the view fields that the fragment's own methods use.
 */
package me.garsavio.doctorgroup.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.support.widget.CaptureBackKeyEditText;

public class GroupChatInputBarFragment$$Processor<T extends GroupChatInputBarFragment> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T target,Context context) {
		// getIdentifier returns 0 when no layout resource of that name exists in the package.
		return target.getResources().getIdentifier("group_chat_input_bar", "layout", context.getPackageName());
	}
	
	@Override
	protected void bindViewsInternal(T target, View root) {
		View view;
		view = getView(root, "problem_chat_input_bar_iv_audio", null);
		// A lookup that returns null only skips that listener, so a layout without one of these
		// buttons still binds.
		if(view != null){
			view.setOnClickListener(new AudioClickListener(this, target));
		}
		view = getView(root, "problem_chat_input_bar_tv_send", null);
		if(view != null){
			view.setOnClickListener(new SendClickListener(this, target));
		}
		view = getView(root, "problem_chat_input_bar_iv_more", null);
		if(view != null){
			view.setOnClickListener(new MoreClickListener(this, target));
		}
		view = getView(root, "group_bottom_take_picture", null);
		if(view != null){
			view.setOnClickListener(new TakePicClickListener(this, target));
		}
		view = getView(root, "group_bottom_pictures", null);
		if(view != null){
			view.setOnClickListener(new PicturesClickListener(this, target));
		}
			// The send, more and audio fields point at the same views that got click listeners
			// above, so one view both triggers a handler and is changed through its field.
			target.mEditText = (CaptureBackKeyEditText)getView(root, "problem_chat_input_bar_edit",target.mEditText);
			target.mSendView = (TextView)getView(root, "problem_chat_input_bar_tv_send",target.mSendView);
			target.mMoreView = (ImageView)getView(root, "problem_chat_input_bar_iv_more",target.mMoreView);
			target.mInputAudioButton = (ImageView)getView(root, "problem_chat_input_bar_iv_audio",target.mInputAudioButton);
			target.mMoreLayout = (ViewGroup)getView(root, "more_layout",target.mMoreLayout);
	}
	
	
}
