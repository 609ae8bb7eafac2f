/*
 * Assembles an outgoing ChatMessage step by step. A target call sets the conversation, a content
 * call sets the type and its data, and preBuild or groupPreBuild fills in the remaining defaults
 * and returns the same message instance. Each content call replaces the content object, so only
 * the last one counts.
 */
package me.garsavio.unlimit.activity;

import android.text.TextUtils;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.chat.model2.ChatUtils;
import me.garsavio.chat.model2.ServiceMessage;
import me.garsavio.support.utils.RandomUtils;

public class MsgBuilder {

    /**
     * The single message that every call modifies; nothing resets it, so each outgoing message
     * needs a new builder.
     */
    ChatMessage msg;

    public MsgBuilder() {
        this.msg = new ChatMessage();
    }

    @Deprecated
    public void target(int clinicDoctorID, int toId, String conversationID) {
        target(conversationID);
    }

    public void target(String conversationId) {
        this.msg.conversationId = conversationId;
        this.msg.hasRead = true;
    }

    public void groupTarget(String conversationID) {
        this.msg.conversationId = conversationID;
        this.msg.hasRead = true;
    }

    public void text(String text) {
        this.msg.content = new ServiceMessage();
        this.msg.content.type = "text";
        this.msg.content.text = text;
    }

    public void image(String objectId) {
        // The object id set here is reused by preBuild, so no random id is generated for images.
        this.msg.objectId = objectId;
        this.msg.content = new ServiceMessage();
        this.msg.content.type = "image";
    }

    public void familyProfileReminder(String tips) {
        this.msg.content = new ServiceMessage();
        this.msg.content.type = "family_profile_reminder";
        this.msg.content.text = tips;
    }

    public void clinicAppointment(String clinicDoctorID, String doctorName) {
        this.msg.content = new ServiceMessage();
        this.msg.content.type = "clinic_appointment";
        this.msg.content.appointmentClinicDoctorID = clinicDoctorID;
        this.msg.content.appointmentDoctorName = doctorName;
    }

    public void audio(String objectId) {
        this.msg.objectId = objectId;
        this.msg.content = new ServiceMessage();
        this.msg.content.type = "audio";
    }

    /**
     * Initializes some default values and also builds the message id.
     */
    public ChatMessage preBuild(int fromId) {
        this.msg.status = ChatMessage.SendStatus.SendStart;
        this.msg.timestamp = "" + ChatUtils.getCurrentTimestamp();
        this.msg.fromId = fromId;

        // Text and reminder messages have no object id, so a random UUID is generated; for
        // example, objectId "abc" yields the id "send_msg_abc".
        if (TextUtils.isEmpty(msg.objectId)) {
            this.msg.objectId = RandomUtils.uuid();
        }
        this.msg.role = "doctor";
        this.msg.showTarget = "all";

        this.msg.id = "send_msg_" + msg.objectId;
        return this.msg;
    }

    /**
     * Unlike preBuild, this leaves the timestamp, sender, role, show target and message id unset.
     */
    public ChatMessage groupPreBuild() {
        this.msg.status = ChatMessage.SendStatus.SendStart;
        if (TextUtils.isEmpty(msg.objectId)) {
            this.msg.objectId = RandomUtils.uuid();
        }
        return this.msg;
    }
}
