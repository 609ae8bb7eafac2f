/*
 * Opens the referral detail screen for the chat's consultation, but only once the consultation id
 * is known.
 */
package me.garsavio.consultationchat.chat;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class ReferralDetailClickListener implements View.OnClickListener {
    final ConsultationChatActivity activity;

    ReferralDetailClickListener(ConsultationChatActivity consultationChatActivity) {
        this.activity = consultationChatActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Conversation info, its consultation info and a non-empty consultation id must all be
        // present. Otherwise the tap does nothing.
        if (this.activity.mConversationInfo != null && this.activity.mConversationInfo.consultationInfo != null && !TextUtils.isEmpty(this.activity.mConversationInfo.consultationInfo.consultationId)) {
            // The screen is opened by intent action. is_show passes whether the user is an expert
            // doctor.
            NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_CONSULTATION_REFERRAL_DETAIL", "ARG_ID", this.activity.mConversationInfo.consultationInfo.consultationId, "is_show", this.activity.mConversationInfo.userInfo.isExpertDoctor());
        }
    }
}
