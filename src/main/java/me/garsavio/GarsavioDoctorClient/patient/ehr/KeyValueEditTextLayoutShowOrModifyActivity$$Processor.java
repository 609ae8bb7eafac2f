/*
 * Wires up the key-value edit activity: it supplies the layout, copies intent extras into the
 * activity's fields, and binds its text views and row click handlers. Each extra falls back to the
 * field's current value when absent, so the activity's declared defaults survive. Clicks on the
 * key and value rows go to listeners that call back into the same activity instance.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class KeyValueEditTextLayoutShowOrModifyActivity$$Processor<T extends KeyValueEditTextLayoutShowOrModifyActivity> extends ActivityProcessor<T> {
    protected int layoutResource(T t, Context context) {
        return R.layout.key_value_edit_text_modify_layout;
    }

    /**
     * A null bundle skips every assignment and leaves each field at its declared empty-string
     * default.
     */
    protected void parseExtrasInternal(T t, Bundle bundle) {
        if (bundle != null) {
            t.mEhrID = bundle.getString("ARG_EHR_ID", t.mEhrID);
            t.mID = bundle.getString("item_id", t.mID);
            t.mActivityTitle = bundle.getString("ARG_ACTIVITY_TITLE", t.mActivityTitle);
            t.mGetItemUrl = bundle.getString("get_item_url", t.mGetItemUrl);
            t.mUpdateUrl = bundle.getString("update_item_url", t.mUpdateUrl);
            t.mKeyTitle = bundle.getString("item_key_title", t.mKeyTitle);
            t.mKeyContent = bundle.getString("item_key_content", t.mKeyContent);
            t.mValueTitle = bundle.getString("item_value_title", t.mValueTitle);
            t.mValueContent = bundle.getString("item_value_content", t.mValueContent);
        }
    }

    protected void bindViewsInternal(T t) {
        // When getView returns null for a row, no listener is attached, and tapping that row does
        // nothing.
        View keyLayout = getView(t, R.id.key_layout, null);
        if (keyLayout != null) {
            keyLayout.setOnClickListener(new KeyContentClickListener(this, t));
        }
        View valueLayout = getView(t, R.id.value_layout, null);
        if (valueLayout != null) {
            valueLayout.setOnClickListener(new ValueContentClickListener(this, t));
        }
        t.mKeyTitleTV = (TextView) getView(t, R.id.key_title, t.mKeyTitleTV);
        t.mKeyContentTV = (TextView) getView(t, R.id.key_content, t.mKeyContentTV);
        t.mValueTitleTV = (TextView) getView(t, R.id.value_title, t.mValueTitleTV);
        t.mValueContentTV = (TextView) getView(t, R.id.value_content, t.mValueContentTV);
    }
}
