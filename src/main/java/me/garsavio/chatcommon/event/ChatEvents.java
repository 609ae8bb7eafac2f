/*
 * Plain carriers with public fields and no logic; each constructor only copies its arguments. The
 * empty classes carry meaning by their type alone, so subscribers pick them out by class.
 * MediaUploadEvent and MediaUploadResultEvent share localPath, type and tag, which lets a result
 * be matched to its request.
 */
package me.garsavio.chatcommon.event;

import me.garsavio.chatcommon.message.ChatMessage;

/**
 * Events the chat input bars, recorder, uploader and message views post on a chat screen's bus.
 */
public class ChatEvents {

    /** The input bar's send: the typed text. */
    public static class FinishTextInputEvent {
        /**
         * Passed on as given; nothing here trims or checks it.
         */
        public String content;

        public FinishTextInputEvent(String content) {
            this.content = content;
        }
    }

    /** A picture was taken or picked: its local path. */
    public static class FinishImageInputEvent {
        public String imagePath;

        public FinishImageInputEvent(String imagePath) {
            this.imagePath = imagePath;
        }
    }

    /** The recorder finished: the audio file and its length in seconds. */
    public static class RecordFinishEvent {
        public String audioFilePath;
        /**
         * AudioRecordDialog fills this from its recordLength.
         */
        public int seconds;

        public RecordFinishEvent(String audioFilePath, int seconds) {
            this.audioFilePath = audioFilePath;
            this.seconds = seconds;
        }
    }

    /** The audio button was pressed: opens the recorder. */
    public static class AudioEvent {
    }

    /** Ask to upload a local file; type 67 image, 119 audio; tag comes back in the result. */
    public static class MediaUploadEvent {
        public String localPath;
        /**
         * Uses the same codes as the ChatMessage content types for image and audio.
         */
        public int type;
        public Object tag;

        public MediaUploadEvent(String localPath, int type, Object tag) {
            this.localPath = localPath;
            this.type = type;
            this.tag = tag;
        }
    }

    /** Upload result; remoteUrl is null or empty when the upload failed. */
    public static class MediaUploadResultEvent {
        public String localPath;
        /**
         * Check for both null and empty before treating the upload as a success.
         */
        public String remoteUrl;
        public int type;
        public Object tag;

        public MediaUploadResultEvent(String localPath, String remoteUrl, int type, Object tag) {
            this.localPath = localPath;
            this.remoteUrl = remoteUrl;
            this.type = type;
            this.tag = tag;
        }
    }

    /** A post was tapped for resending (failed posts). */
    public static class MediaMessageEvent {
        /**
         * A failed post carries postStatus 0.
         */
        public ChatMessage post;

        public MediaMessageEvent(ChatMessage post) {
            this.post = post;
        }
    }

    /** A link in a post was tapped. */
    public static class TextLinkEvent {
        public String url;

        public TextLinkEvent(String url) {
            this.url = url;
        }
    }

    /** A coupon was sent from the input bar. */
    public static class FinishCouponSendEvent {
    }

    /** An input bar action reached the server (success or not). */
    public static class ActionDoneEvent {
    }

    /** The reminder item of the input bar was chosen. */
    public static class ReminderEvent {
    }
}
