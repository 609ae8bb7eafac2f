/*
 * Renders one TopicComment as a cell. A comment counts as a doctor's when it carries a doctor with
 * a non-empty id; then the doctor's image and name plus a suffix are shown, otherwise the
 * commenter's image and nickname. Each case has its own default avatar. Replies to someone get a
 * highlighted @name prefix built as HTML, and the reply icon gets a new TopicReplyClickListener on
 * every bind.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.widget.image.WebImageView;

public class TopicCommentsViewHolder extends G7ViewHolder<TopicComment> {

    @ViewBinding(id = R.id.cell_topic_detail_avatar)
    public WebImageView mAvatar;

    @ViewBinding(id = R.id.cell_topic_detail_content)
    public TextView mContent;

    @ViewBinding(id = R.id.cell_topic_detail_name)
    public TextView mName;

    @ViewBinding(id = R.id.cell_topic_detail_reply)
    public ImageView mReply;

    @ViewBinding(id = R.id.cell_topic_detail_time)
    public TextView mTime;

    @Override
    protected void setData(Context context, TopicComment item) {
        if (item.mDoctor == null || TextUtils.isEmpty(item.mDoctor.mID)) {
            // With no image URL the default drawable is shown directly; otherwise the default is
            // passed to setDefaultResourceId before the URL is set.
            if (TextUtils.isEmpty(item.mUserImage)) {
                this.mAvatar.setImageResource(R.drawable.default_patient_avatar);
            } else {
                this.mAvatar.setDefaultResourceId(R.drawable.default_patient_avatar);
                this.mAvatar.setImageURL(item.mUserImage, context);
            }
            this.mName.setText(item.mNickname);
        } else {
            if (TextUtils.isEmpty(item.mDoctor.mImage)) {
                this.mAvatar.setImageResource(R.drawable.default_doctor_avatar);
            } else {
                this.mAvatar.setDefaultResourceId(R.drawable.default_doctor_avatar);
                this.mAvatar.setImageURL(item.mDoctor.mImage, context);
            }
            this.mName.setText(item.mDoctor.mName + "医生");
        }
        if (TextUtils.isEmpty(item.mReferNickname)) {
            this.mContent.setText(item.mContent);
        } else {
            // Both the name and the content are HTML-escaped before Html.fromHtml parses the
            // markup, so text like <b> in a comment shows literally; String.valueOf turns a null
            // content into the text "null".
            this.mContent.setText(Html.fromHtml(String.format("回复<font color='#1b91e0'>@%s</font>：%s", TextUtils.htmlEncode(item.mReferNickname), TextUtils.htmlEncode(String.valueOf(item.mContent)))));
        }
        this.mTime.setText(item.mCreatedTime);
        // A fresh listener on each bind keeps the click tied to the item most recently bound to
        // this holder.
        this.mReply.setOnClickListener(new TopicReplyClickListener(this, item, context));
    }

    @Override
    public int getViewLayout(TopicComment topicComment) {
        return R.layout.cell_topic_detail;
    }
}
