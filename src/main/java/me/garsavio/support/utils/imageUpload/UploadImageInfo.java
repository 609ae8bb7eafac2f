/*
 * Describes one image in the upload grid: either a local Uri with its upload state and progress,
 * or a remote URL. It serialises through JsonModel. The Uri and the enum are not annotated fields,
 * so they are copied to and from uriStr and stateInt around each conversion.
 */
package me.garsavio.support.utils.imageUpload;

import android.net.Uri;

import org.json.JSONObject;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class UploadImageInfo extends JsonModel {

    /**
     * 本地上传图片的状态
     *
     * @note INIT初始化状态，UPLOADING正在上传，ERROR上传失败，OK上传成功
     */
    public enum UploadState { INIT, ERROR, UPLOADING, DOWNLOADING, OK }

    @JsonField(key = "is_local")
    public boolean isLocal;

    public Uri localUri; //本地URI
    public UploadState state = UploadState.INIT; // 图片加载状态

    @JsonField(key = "progress")
    public int progress;

    @JsonField(key = "remote_url")
    public String remoteUrl;

    @JsonField(key = "state")
    private int stateInt;
    @JsonField(key = "local_uri")
    private String uriStr;

    /**
     * Local images start in whatever state the caller gives.
     */
    public UploadImageInfo(Uri uri, UploadState state) {
        this.isLocal = true;
        this.localUri = uri;
        this.state = state;
    }

    /**
     * Remote images keep state INIT and a null localUri.
     */
    public UploadImageInfo(String url) {
        this.isLocal = false;
        this.remoteUrl = url;
    }

    @Override
    public JSONObject toJSONObject() {
        // A null Uri is stored as an empty string, so a read after it still gets a non-null string
        // to parse.
        uriStr = (localUri != null) ? localUri.toString(): "";
        stateInt = state.ordinal();
        return super.toJSONObject();
    }

    @Override
    public Object fromJSONObject(JSONObject json) {
        Object o = super.fromJSONObject(json);
        localUri = Uri.parse(uriStr);
        // The state is stored by ordinal, for example ERROR is 1, so reordering the enum would
        // change the meaning of saved JSON.
        state = UploadState.values()[stateInt];
        return o;
    }
}
