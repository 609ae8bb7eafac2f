/*
 * Wires CommentInputBarFragment to its inflated root view. Five buttons get listeners built with
 * this processor and the fragment. The action layout, the input field and the attitude layout are
 * assigned to the fragment's fields. The ids match the fragment's @ClickResponder and @ViewBinding
 * annotations.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class CommentInputBarFragment$$Processor<T extends CommentInputBarFragment> extends V4FragmentProcessor<T> {

    @Override
    protected void bindViewsInternal(T finder, View source) {
        // Lookups search the fragment's root view, source, not an activity. A null result leaves
        // that button without a listener.
        View view = this.getView(source, R.id.fragment_comment_input_btn_action_jump, (View)null);
        if(view != null) {
            view.setOnClickListener(new ActionJumpClickListener(this, finder));
        }

        View view1 = this.getView(source, R.id.fragment_comment_input_btn_action_submit, (View)null);
        if(view1 != null) {
            view1.setOnClickListener(new ActionSubmitClickListener(this, finder));
        }

        View view2 = this.getView(source, R.id.fragment_comment_input_btn_attitude_agree, (View)null);
        if(view2 != null) {
            view2.setOnClickListener(new AttitudeAgreeClickListener(this, finder));
        }

        View view3 = this.getView(source, R.id.fragment_comment_input_btn_attitude_question, (View)null);
        if(view3 != null) {
            view3.setOnClickListener(new AttitudeQuestionClickListener(this, finder));
        }

        View view4 = this.getView(source, R.id.fragment_comment_input_btn_attitude_jump, (View)null);
        if(view4 != null) {
            view4.setOnClickListener(new AttitudeJumpClickListener(this, finder));
        }

        // mActionView and mAttitudeView stay plain View, so only mInputView is cast and can fail
        // on a mismatched widget type.
        finder.mActionView = this.getView(source, R.id.fragment_comment_input_layout_action, finder.mActionView);
        finder.mInputView = (EditText)this.getView(source, R.id.fragment_comment_input_et_input, finder.mInputView);
        finder.mAttitudeView = this.getView(source, R.id.fragment_comment_input_layout_attitude, finder.mAttitudeView);
    }

    @Override
    protected int layoutResource(T activity, Context context) {
        // Same layout as the fragment's @ContentView annotation.
        return R.layout.fragment_comment_input_bar;
    }
}
