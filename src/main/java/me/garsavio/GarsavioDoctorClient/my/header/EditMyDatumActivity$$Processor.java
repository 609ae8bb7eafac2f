/*
 * Wires EditMyDatumActivity to its layout and serves as the counterpart of the activity's
 * @ContentView, @ClickResponder and @ViewBinding annotations. It returns the layout id, attaches
 * listeners to the photo and verify rows whose ids the click responders name, and assigns every
 * bound view field by id. bindViewsInternal must run before the activity's onResume reads those
 * fields, or they stay null.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public class EditMyDatumActivity$$Processor<T extends EditMyDatumActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return R.layout.activity_edit_my_datum;
    }

    @Override
    protected void bindViewsInternal(T t) {
        View part;
        part = this.getView(t, R.id.my_datum_layout_photo, null);
        // Each listener is attached only when its row exists in the layout, so a layout without
        // that row is skipped instead of failing.
        if (part != null) {
            part.setOnClickListener(new UpdatePhotoClickListener(this, t));
        }
        part = this.getView(t, R.id.oh_verify, null);
        if (part != null) {
            part.setOnClickListener(new EditDatumVerifyClickListener(this, t));
        }
        t.mDocName = (TextView) this.getView(t, R.id.air_clinic_tv_header_title, t.mDocName);
        t.mDepartment = (TextView) this.getView(t, R.id.my_name_department, t.mDepartment);
        t.mEditClinic = (EditText) this.getView(t, R.id.oh_step1_edit_clinic, t.mEditClinic);
        t.mClinicNumTip = (TextView) this.getView(t, R.id.oh_step1_edit_clinic_num_tip, t.mClinicNumTip);
        t.mEditEducation = (EditText) this.getView(t, R.id.oh_step1_edit_education, t.mEditEducation);
        t.mEditAward = (EditText) this.getView(t, R.id.oh_step1_edit_award, t.mEditAward);
        t.mEditWelcome = (EditText) this.getView(t, R.id.oh_step1_edit_welcome, t.mEditWelcome);
        t.mWelcomeNumTip = (TextView) this.getView(t, R.id.oh_step1_edit_welcome_num_tip, t.mWelcomeNumTip);
        t.mVerifyResult = (TextView) this.getView(t, R.id.oh_verify_result, t.mVerifyResult);
        t.mAvatar = (RoundedImageView) this.getView(t, R.id.air_clinic_iv_header_avatar, t.mAvatar);
    }
}
