/*
 * Renders an appointment card in the chat: the title joins a fixed prefix with the doctor name
 * from the message, while the avatar comes from the URL given at construction, so every row bound
 * by one holder shows the same image.
 */
package me.garsavio.unlimit.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.widget.image.RoundedImageView;
import me.garsavio.unlimit.R;

public class UnlimitAppointmentViewHolder extends G7ViewHolder<ChatMessage> {

    @ViewBinding(idStr = "avatar")
    RoundedImageView mAvatarView;

    @ViewBinding(idStr = "post_tv_title")
    TextView mTitleView;

    private String mDoctorAvatar;

    public UnlimitAppointmentViewHolder(String doctorAvatar) {
        mDoctorAvatar = doctorAvatar;
    }

    @Override
    public int getViewLayout(ChatMessage message) {
        return R.layout.unlimit_problem_chat_appoint;
    }

    @Override
    protected void setData(Context context, ChatMessage message) {
        mTitleView.setText("示例医馆预约-" + message.content.appointmentDoctorName);
        // The default image is set on every bind, so when the URL is empty the row does not keep
        // an image from an earlier bind.
        mAvatarView.setImageResource(R.drawable.default_doctor_avatar);
        if (!TextUtils.isEmpty(mDoctorAvatar)) {
            mAvatarView.setImageURL(mDoctorAvatar, context);
        }
    }
}
