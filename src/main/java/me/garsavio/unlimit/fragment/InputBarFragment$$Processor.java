/*
 * Binds InputBarFragment to its input-bar layout, finding every view by resource name in the host
 * package. It first attaches click listeners to the audio, send and more views, which route taps
 * to the fragment's onAudioClicked, onSendClicked and onMoreClickedEvent. It then fills the
 * fragment's view fields, which initView relies on, so this binding has to run before the
 * fragment's initView.
 */
package me.garsavio.unlimit.fragment;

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

/**
 * Auto code for annotation.
 */
public class InputBarFragment$$Processor <T extends InputBarFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        // getIdentifier resolves the layout by name at runtime and yields 0 if the package has no
        // such layout.
        return t.getResources().getIdentifier("unlimit_problem_chat_input_bar", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t, final View view) {
        // A single variable is reused for each click target in turn.
        View viewResID;

        viewResID = getView(view, "problem_chat_input_bar_iv_audio", null);
        // A listener is attached only when the view was found, so a layout without one of these
        // ids just loses that button's handler.
        if (viewResID != null)
            viewResID.setOnClickListener(new AudioClickListener(this, t));

        viewResID = getView(view, "problem_chat_input_bar_tv_send", null);
        if (viewResID != null)
            viewResID.setOnClickListener(new SendClickListener(this, t));

        viewResID = getView(view, "problem_chat_input_bar_iv_more", null);
        if (viewResID != null)
            viewResID.setOnClickListener(new MoreClickListener(this, t));

        // The same ids are looked up again to fill the fragment's fields; the send, more and audio
        // views end up both wired and stored.
        t.mEditText = (me.garsavio.support.widget.CaptureBackKeyEditText) getView(view, "problem_chat_input_bar_edit", t.mEditText);
        t.mSendView = (android.widget.TextView) getView(view, "problem_chat_input_bar_tv_send", t.mSendView);
        t.mMoreView = (android.widget.ImageView) getView(view, "problem_chat_input_bar_iv_more", t.mMoreView);
        t.mInputAudioButton = (android.widget.ImageView) getView(view, "problem_chat_input_bar_iv_audio", t.mInputAudioButton);
        t.mMoreLayout = (android.view.ViewGroup) getView(view, "more_layout", t.mMoreLayout);
        t.mViewPager = (android.support.v4.view.ViewPager) getView(view, "health_test_viewpager", t.mViewPager);
        t.mPagerDotLayout = (android.widget.LinearLayout) getView(view, "pager_dot_layout", t.mPagerDotLayout);
        t.mBannerDotView = (GuideDotView) getView(view, "doc_service_view_guide_dot", t.mBannerDotView);
    }

}
