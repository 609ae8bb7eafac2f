/*
 * Prepares the add-item activity for the annotation processor. It names the layout, binds the two
 * input fields, and copies five string extras into the activity's fields. parseExtrasInternal
 * passes each field's current value as the fallback, so a missing key keeps the field's
 * initializer.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class KeyValueEditTextLayoutAddActivity$$Processor<T extends KeyValueEditTextLayoutAddActivity> extends ActivityProcessor<T> {


    @Override
    protected int layoutResource(T target, Context context) {
        return R.layout.key_value_edit_text_add_layout;
    }

    @Override
    protected void bindViewsInternal(T target) {
        target.mTitleET = (EditText) getView(target, R.id.title_tv, target.mTitleET);
        target.mContentET = (EditText) getView(target, R.id.content_tv, target.mContentET);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // With no extras bundle at all, every field keeps its initial value.
        if (extras != null) {
            target.mEhrID = extras.getString("ARG_EHR_ID", target.mEhrID);
            target.mDisplayName = extras.getString("display_name", target.mDisplayName);
            target.mDisplayContent = extras.getString("display_content", target.mDisplayContent);
            target.mAddUrl = extras.getString("ehr_add_url", target.mAddUrl);
            target.mActivityTitle = extras.getString("ARG_ACTIVITY_TITLE", target.mActivityTitle);
        }

    }
}
