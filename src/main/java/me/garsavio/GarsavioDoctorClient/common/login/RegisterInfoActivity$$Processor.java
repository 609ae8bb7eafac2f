/*
 * Wires the registration-info screen to a RegisterInfoActivity: layoutResource supplies its
 * layout, and bindViewsInternal attaches click listeners and fills the activity's @ViewBinding
 * fields. Each of the four clickable views is looked up with a null default, and it gets a
 * listener built from this processor and the target. Each field lookup passes the field's current
 * value along with its id. ActivityProcessor decides when these run, and the fields must be set
 * before the activity reads them, as onCreate does with mHeadBasicInfo.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class RegisterInfoActivity$$Processor<T extends RegisterInfoActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return R.layout.activity_register_info;
    }

    @Override
    protected void bindViewsInternal(T target) {
        View view;

        // If the layout has no view with this id, getView gives null and no listener is attached,
        // so that click simply does nothing.
        view = getView(target, R.id.register_info_layout_hospital, null);
        if (view != null) {
            view.setOnClickListener(new HospitalLayoutClickListener(this, target));
        }

        view = getView(target, R.id.register_info_layout_dept, null);
        if (view != null) {
            view.setOnClickListener(new DeptLayoutClickListener(this, target));
        }

        view = getView(target, R.id.register_info_layout_title, null);
        if (view != null) {
            view.setOnClickListener(new TitleLayoutClickListener(this, target));
        }

        view = getView(target, R.id.regist_info_next_step, null);
        if (view != null) {
            view.setOnClickListener(new NextStepClickListener(this, target));
        }

        // The ids and casts here must match the @ViewBinding declarations in RegisterInfoActivity,
        // or the cast fails at bind time.
        target.mHeadBasicInfo = (android.widget.TextView) getView(target, R.id.regist_head_basic_info, target.mHeadBasicInfo);
        target.mNamvView = (android.widget.EditText) getView(target, R.id.register_info_et_name, target.mNamvView);
        target.mHospitalView = (android.widget.TextView) getView(target, R.id.register_info_tv_hospital, target.mHospitalView);
        target.mDeptView = (android.widget.TextView) getView(target, R.id.register_info_tv_dept, target.mDeptView);
        target.mTitleView = (android.widget.TextView) getView(target, R.id.register_info_tv_title, target.mTitleView);
        target.mAreaCodeView = (android.widget.EditText) getView(target, R.id.register_info_et_area_code, target.mAreaCodeView);
        target.mDeptTelView = (android.widget.EditText) getView(target, R.id.register_info_et_dept_tel, target.mDeptTelView);
        target.mGoodAtView = (android.widget.EditText) getView(target, R.id.register_info_et_good_at, target.mGoodAtView);
        target.mInviateCodeView = (android.widget.EditText) getView(target, R.id.register_info_et_invite_code, target.mInviateCodeView);
    }

}
