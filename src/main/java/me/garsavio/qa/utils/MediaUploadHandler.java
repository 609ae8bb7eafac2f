/*
 * Uploads media files in the background and answers each MediaUploadEvent with a
 * MediaUploadResultEvent that keeps the same local path, type and tag. init must run once: it
 * creates the handler, stores the bus and registers it. The subscriber then runs on an async
 * thread, uploads through FileUploader to REMOTE_UPLOAD_PATH, and turns a relative reply path into
 * a full URL before posting.
 */
package me.garsavio.qa.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;

import me.garsavio.chatcommon.event.ChatEvents.MediaUploadEvent;
import me.garsavio.chatcommon.event.ChatEvents.MediaUploadResultEvent;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.support.network.NetworkException;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.utils.FileUploader;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MediaUploadHandler {

    public static void init(EventBus2 eventBus) {
        MediaUploadHandler handler = new MediaUploadHandler();
        handler.mEventBus = eventBus;
        eventBus.register(handler);
    }

    @Subscriber(mode = ThreadMode.ASYNC)
    private void onUploadingMedia(MediaUploadEvent event) {
        try {
            uploadingMedia(event);
            return;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        // This line is reached only when the upload threw. It posts a null remote URL so that
        // listeners still get a result for this local path.
        mEventBus.post(new MediaUploadResultEvent(event.localPath, null, event.type, event.tag));
    }

    private void uploadingMedia(MediaUploadEvent event) throws IOException, NetworkException {
        String remoteUrl = mUploader.uploadFile(event.localPath, event.type, REMOTE_UPLOAD_PATH);
        // A relative reply is made absolute. For example, files/a.jpg becomes /files/a.jpg, then
        // /media/files/a.jpg, then the image host followed by that path. Replies that are empty or
        // start with http are posted unchanged.
        if (!TextUtils.isEmpty(remoteUrl) && !remoteUrl.startsWith("http")) {
            if (!remoteUrl.startsWith("/")) {
                remoteUrl = String.format(Locale.getDefault(), "/%s", remoteUrl);
            }
            if (!remoteUrl.startsWith("/media")) {
                remoteUrl = String.format(Locale.getDefault(), "/media%s", remoteUrl);
            }
            remoteUrl = String.format("%s%s", ServerConfig.getImageHost(), remoteUrl);
        }
        mEventBus.post(new MediaUploadResultEvent(event.localPath, remoteUrl, event.type, event.tag));
    }

    private static String REMOTE_UPLOAD_PATH = "/files/upload/"; //上传媒体文件远程地址
    private FileUploader mUploader = new FileUploader();
    private EventBus2 mEventBus;
}
