/*
 * Read-only model whose fields the JSON layer fills by the listed keys, with one getter per field;
 * the protected fields leave subclasses room to set them, while outside code only reads.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.Model;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * One message of a problem chat. GroupedAdapter draws a group footer only under a Post.
 */
public class Post extends JsonModel {
    @JsonField(key = {"id"})
    protected String mPostId;
    @JsonField(key = {"batch_id"})
    protected String mRemoteBatchId;
    @JsonField(key = {"user_type"})
    protected int mUserType;
    @JsonField(key = {"type"})
    protected String mContentType;
    @JsonField(key = {"content"})
    protected String mContent;

    public String getPostId() { return mPostId; }
    public String getRemoteBatchId() { return mRemoteBatchId; }
    public int getUserType() { return mUserType; }
    public String getContentType() { return mContentType; }
    public String getContent() { return mContent; }
}
