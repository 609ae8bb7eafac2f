/*
 * Binds UnlimitChatActivity's layout, two views and four intent extras by resource name and key.
 * The layout id is looked up at runtime from its name, the views are assigned to the activity's
 * annotated fields, and the extras are copied into the matching fields.
 */
package me.garsavio.unlimit.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import me.garsavio.foundation.base.RefreshableListView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class UnlimitChatActivity$$Processor<T extends UnlimitChatActivity> extends ActivityProcessor<T> {
    protected int layoutResource(T t, Context context) {
        // getIdentifier returns 0 when the package has no layout of this name.
        return t.getResources().getIdentifier("unlimit_chat_layout", "layout", context.getPackageName());
    }

    protected void bindViewsInternal(T t) {
        // The field's current value is handed to getView together with the id name.
        t.mHeaderCallLayout = (LinearLayout) getView(t, "call_layout", t.mHeaderCallLayout);
        t.mMessageListView = (RefreshableListView) getView(t, "chat_listview", t.mMessageListView);
    }

    protected void parseExtrasInternal(T t, Bundle bundle) {
        // A null bundle leaves all four fields as they are. For example, mIsPush stays false.
        // Inside a bundle, each missing key falls back to the field's current value in the same
        // way.
        if (bundle != null) {
            t.mEhrID = bundle.getString("ARG_EHR_ID", t.mEhrID);
            t.mPatientUserId = bundle.getString("ARG_ID", t.mPatientUserId);
            t.mIsPush = bundle.getBoolean("k1", t.mIsPush);
            t.mConversationId = bundle.getString("conversation_id", t.mConversationId);
        }
    }
}
