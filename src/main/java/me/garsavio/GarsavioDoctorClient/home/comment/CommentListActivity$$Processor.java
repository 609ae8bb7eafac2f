/*
 * Copies the "key_type" extra into CommentListActivity.mType, keeping the field's existing value
 * when the bundle is null or has no such key.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CommentListActivity$$Processor<T extends CommentListActivity> extends ActivityProcessor<T> {

    @Override
    protected void parseExtrasInternal(T de, Bundle b) {
        if(b != null) {
            de.mType = b.getString("key_type", de.mType);
        }
    }
}
