/*
 * Gives a RegisterActivity the activity_register layout, two click listeners and five view fields,
 * and reads its intent extra. bindViewsInternal attaches submit and captcha listeners that hold
 * both this processor and the target, then fills the view fields. parseExtrasInternal copies the
 * "b1" boolean into mIsRegister, which decides the screen's mode.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import me.garsavio.GarsavioDoctorClient.R;

public class RegisterActivity$$Processor<T extends RegisterActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {
    protected int layoutResource(T target, android.content.Context context){
        return R.layout.activity_register;
    }

    protected void bindViewsInternal(T target) {
        android.view.View view;
        view = getView(target, R.id.register_submit, null);
        if (view != null) {
            view.setOnClickListener(new RegisterSubmitClickListener(this, target));
        }
        view = getView(target, R.id.register_btn_captcha, null);
        if (view != null) {
            view.setOnClickListener(new CaptchaClickListener(this, target));
        }
        target.mPhoneView = getView(target, R.id.register_et_phone, target.mPhoneView);
        target.mVerifyCodeView = getView(target, R.id.register_et_verify_code, target.mVerifyCodeView);
        target.mPasswdView = getView(target, R.id.register_et_passwd, target.mPasswdView);
        target.mRepeatPasswdView = getView(target, R.id.register_et_repeat_passwd, target.mRepeatPasswdView);
        // The submit button is stored as well, so RegisterActivity.onCreate can relabel it for
        // each mode.
        target.mSubmitButton = getView(target, R.id.register_submit, target.mSubmitButton);
    }

    protected void parseExtrasInternal(T target, android.os.Bundle extra) {
        // With no bundle, mIsRegister keeps its initial false. With a bundle but no "b1" key, it
        // also keeps its current value.
        if (extra == null) return;
        target.mIsRegister = extra.getBoolean("b1", target.mIsRegister);
    }
}
