/*
 * Renders a ContentMessage as a text bubble in the shared cell_problem_detail_doc_post layout,
 * hiding the image, tag and voice icon parts of that layout. After the content is set,
 * SpannableHelper rewraps any links the TextView found in it. Taps on those links then go to a
 * CouponUrlClickListener tied to this holder and the context.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.chat.message.ContentMessage;
import me.garsavio.qa.R;
import me.garsavio.support.base.ParamViewHolder;
import me.garsavio.support.utils.SpannableHelper;
import me.garsavio.support.widget.image.WebImageView;

public class CouponPostViewHolder extends ParamViewHolder<ContentMessage> {

    @ViewBinding(idStr = "voice_icon") View mVoiceIcon;
    @ViewBinding(idStr = "content") TextView mContentView;
    @ViewBinding(idStr = "tag") TextView mTagView;

    @ViewBinding(idStr = "bubble") LinearLayout mBubbleView;
    @ViewBinding(idStr = "cell_problem_iv_image") WebImageView mImageView;

    @Override
    public int getViewLayout(ContentMessage data) {
        return R.layout.cell_problem_detail_doc_post;
    }

    @Override
    protected void setData(Context context, ContentMessage data) {
        // Every part of the shared layout gets an explicit visibility, so the result does not
        // depend on what the view showed before this bind.
        mImageView.setVisibility(View.GONE);
        mBubbleView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.VISIBLE);
        mTagView.setVisibility(View.GONE);
        mVoiceIcon.setVisibility(View.GONE);

        // LinkMovementMethod is what lets clickable spans in the text respond to taps.
        mContentView.setMovementMethod(LinkMovementMethod.getInstance());
        mContentView.setText(data.getContent());

        // The rewrite runs only when the text read back from the view is Spanned. getUrls() lists
        // the URL spans found in that text.
        if (mContentView.getText() instanceof Spanned) {
            Spanned ts = (Spanned) mContentView.getText();
            CouponUrlClickListener couponUrlClickListener = new CouponUrlClickListener(this, context);
            SpannableStringBuilder styledText = SpannableHelper.setURLSpan(ts, mContentView.getUrls(),
                    couponUrlClickListener);
            // Setting the built text replaces the earlier text, so the listener-backed spans are
            // the ones displayed.
            mContentView.setText(styledText);
        }

    }
}
