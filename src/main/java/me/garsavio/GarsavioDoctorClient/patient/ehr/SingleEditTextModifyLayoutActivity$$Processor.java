/*
 * Wires up SingleEditTextModifyLayoutActivity: it returns the single-field layout, copies the
 * title, hint and old-text extras into its fields when present, and binds the input EditText.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class SingleEditTextModifyLayoutActivity$$Processor<T extends SingleEditTextModifyLayoutActivity> extends ActivityProcessor<T> {
    protected int layoutResource(T t, Context context) {
        return R.layout.single_textview_edit_layout;
    }

    protected void parseExtrasInternal(T t, Bundle bundle) {
        if (bundle != null) {
            // A missing key keeps the field's current value, so an absent ARG_OLD_INFO leaves
            // mOldInfo as the declared empty string that onBackPressed compares against.
            t.mActivityTitle = bundle.getString("ARG_ACTIVITY_TITLE", t.mActivityTitle);
            t.mEditTextHint = bundle.getString("ARG_ACTIVITY_HINT", t.mEditTextHint);
            t.mOldInfo = bundle.getString("ARG_OLD_INFO", t.mOldInfo);
        }
    }

    protected void bindViewsInternal(T t) {
        t.mInfoInputET = (EditText) getView(t, R.id.info_input_text_view, t.mInfoInputET);
    }
}
