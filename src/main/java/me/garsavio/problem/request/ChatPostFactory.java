/*
 * Turns one JSON chat entry into a ChatMessage by reading its type field and passing the matching
 * fields to a private builder. The text, image and audio builders pick a message class from
 * userType and return null for any value they do not handle. The coupon, topic, service,
 * appointment and reward builders instead copy userType onto the message they build. Every
 * JSONException is swallowed, so callers must expect null for malformed entries, unknown types or
 * unsupported user types.
 */
package me.garsavio.problem.request;

import me.garsavio.chat.message.ContentMessage;
import me.garsavio.chat.message.LinkTextMessage;
import me.garsavio.chat.message.PlaceholderMessage;
import me.garsavio.chat.message.PostedAttachmentMessage;
import me.garsavio.chat.message.PostedAudioMessage;
import me.garsavio.chat.message.PostedTextMessage;
import me.garsavio.chat.message.ReceivedAttachmentMessage;
import me.garsavio.chat.message.ReceivedAudioMessage;
import me.garsavio.chat.message.ReceivedTextMessage;
import me.garsavio.chat.message.RewardMessage;
import me.garsavio.chat.message.ServiceCardMessage;
import me.garsavio.chat.message.ShareFileMessage;
import me.garsavio.chat.message.SystemTextMessage;
import me.garsavio.chat.message.TopicCardMessage;
import me.garsavio.chatcommon.message.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatPostFactory {

    /**
     * Example: {"type":"text","text":"hi"} with userType 67 yields PostedTextMessage("hi"), while
     * userType 12 yields null. A missing "type" key throws inside the try, which also yields null.
     */
    public static ChatMessage parseFromJSON(JSONObject object, int userType){
        ChatMessage message = null;
        try {
            String type = object.getString("type");
            String tag = "", file = "";

            // tag and file default to empty strings, so image and audio entries that lack them
            // still reach their builder instead of aborting.
            if(object.has("tag")){
                tag = object.getString("tag");
            }
            if(object.has("file")){
                file = object.getString("file");
            }
            if (type.equals("text")) {
                // getString makes "text" required here; a text entry without it ends in null.
                message = createTextPost(object.getString("text"), userType);
            } else if (type.equals("image")) {
                message = createImagePost(tag, file, userType);
            } else if (type.equals("audio")) {
                message = createAudioPost(tag, file, userType);
            } else if (type.equals("coupon")) {
                // The coupon message is a fixed Chinese prefix joined to the entry's text. A
                // missing text key aborts the whole parse to null, unlike the optString cases
                // below.
                String couponText = "您向患者发放了1张" + object.getString("text");
                message = createCouponPost(couponText, userType);
            } else if (type.equals("topic")) {
                // These types read through optString, so a missing key becomes an empty string
                // rather than a null message.
                message = createTopicPost(object.optString("topic_id"), object.optString("title"), object.optString("digest"), userType);
            } else if (type.equals("special_service")) {
                message = createSpecialServicePost(object.optString("service_title"), object.optString("service_name"), object.optString("service_url"), userType);
            } else if (type.equals("clinic_appoint")) {
                message = createAppointmentPost(object.optString("title"), object.optString("text"), object.optString("file_url"), userType);
            } else if (type.equals("reward")) {
                message = createRewardPost(object.optString("text"), userType);
            } else if (type.equals("link_message")) {
                // link_message is the only type built without userType; the message is never given
                // the caller's user type.
                message = createLinkedTextPost(object.optString("link_title"), object.optString("text"), object.optString("link_text"), object.optString("link_url"));
            } else if (type.equals("open_template")) {
                // open_template reads no fields and always yields a placeholder.
                message = createOpenTemplatePost();
            }
        } catch (JSONException e) { }
        return message;
    }

    private static ChatMessage createOpenTemplatePost() {
        return new PlaceholderMessage();
    }

    private static ChatMessage createLinkedTextPost(String linkTitle, String text, String linkText, String linkUrl) {
        return new LinkTextMessage(linkTitle, text, linkText, linkUrl);
    }

    private static ChatMessage createRewardPost(String text, int userType) {
        RewardMessage rewardMessage = new RewardMessage(text);
        rewardMessage.setUserType(userType);
        return rewardMessage;
    }

    private static ChatMessage createAppointmentPost(String title, String digest, String url, int userType) {
        ShareFileMessage fileMessage = new ShareFileMessage(title, digest, url);
        fileMessage.setUserType(userType);
        return fileMessage;
    }

    private static ChatMessage createSpecialServicePost(String title, String name, String url, int userType) {
        ServiceCardMessage cardMessage = new ServiceCardMessage(title, name, url);
        cardMessage.setUserType(userType);
        return cardMessage;
    }

    private static ChatMessage createTopicPost(String topicID, String title, String digest, int userType) {
        TopicCardMessage topicCardMessage = new TopicCardMessage(topicID, title, digest);
        topicCardMessage.setUserType(userType);
        return topicCardMessage;
    }

    private static ChatMessage createCouponPost(String coupon, int userType) {
        ContentMessage message = new ContentMessage(coupon);
        message.setUserType(userType);
        return message;
    }

    private static ChatMessage createAudioPost(String audioTag, String url, int userType) {
        // Media builders accept only 49 and 67. The value 83, which text entries accept, returns
        // null here.
        if (userType == 49) {
            return new ReceivedAttachmentMessage(audioTag, url);
        } else if (userType == 67) {
            return new PostedAttachmentMessage(audioTag, url);
        }
        return null;
    }

    private static ChatMessage createImagePost(String content, String imageURL, int userType) {
        if (userType == 49) {
            return new ReceivedAudioMessage(content, imageURL);
        } else if (userType == 67) {
            return new PostedAudioMessage(content, imageURL);
        } else {
            return null;
        }
    }

    private static ChatMessage createTextPost(String content, int userType) {
        // The only builder that also accepts 83, mapping it to a SystemTextMessage.
        if (userType == 49) {
            return new ReceivedTextMessage(content);
        } else if (userType == 67) {
            return new PostedTextMessage(content);
        } else if (userType == 83) {
            return new SystemTextMessage(content);
        }
        return null;
    }
}
