/*
 * Gives PrivateDoctorApplyActivity its layout, its two edit-text views and its intent extras
 * through the ActivityProcessor hooks, matching the @ContentView, @ViewBinding and @IntentArgs
 * annotations declared on that activity.
 */
package me.garsavio.GarsavioDoctorClient.home.privatedoctor;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class PrivateDoctorApplyActivity$$Processor<T extends PrivateDoctorApplyActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T t, Context context) {
        return R.layout.activity_private_doctor_apply;
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void bindViewsInternal(T target) {
        target.mWorkingAgeView = (EditText) getView(target, R.id.private_doctor_apply_et_working_age, target.mWorkingAgeView);
        target.mSelfIntroView = (EditText) getView(target, R.id.private_doctor_apply_et_self_intro, target.mSelfIntroView);
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void parseExtrasInternal(T target, Bundle extras) {
        // With null extras every field keeps its initializer, so mIsModifySelfIntro stays false
        // and the strings stay null.
        if (extras != null) {
            if (extras.containsKey("modify_self_intro")) {
                // Read only when the key exists and cast directly, so the stored value must be a
                // Boolean.
                target.mIsModifySelfIntro = (Boolean) extras.get("modify_self_intro");
            }
            // Bundle.getString with a default returns the field's current value when the key is
            // absent; the service_id extra lands in mServiceType.
            target.mServiceType = extras.getString("service_id", target.mServiceType);
            target.mWorkYear = extras.getString("work_year", target.mWorkYear);
            target.mIntroduction = extras.getString("introduction", target.mIntroduction);
        }
    }
}
