/*
 * Gives a LoginActivity its layout, click handlers and input fields through the ActivityProcessor
 * base class. layoutResource returns the login layout. bindViewsInternal looks up six views and
 * gives each one a listener object that holds both this processor and the target. It then fills
 * the target's three public view fields. A lookup that returns null leaves that view without a
 * listener.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import me.garsavio.GarsavioDoctorClient.R;

public class LoginActivity$$Processor<T extends LoginActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {
    protected int layoutResource(T target, android.content.Context context){
        return R.layout.login;
    }

    protected void bindViewsInternal(T target) {
        android.view.View view;
        // This view is found by its string name rather than by an R.id constant, which matches the
        // idStr form of selectTestServer's ClickResponder.
        view = getView(target, "debug_select_server", null);
        if (view != null) {
            view.setOnClickListener(new SelectServerClickListener(this, target));
        }
        // The protocol checkbox gets a click listener here and is also stored in
        // mProtocolReadCheckbox below, so one view serves as both a control and a field.
        view = getView(target, R.id.read_protocal_checkbox, null);
        if (view != null) {
            view.setOnClickListener(new ProtocolCheckboxClickListener(this, target));
        }
        view = getView(target, R.id.login_submit, null);
        if (view != null) {
            view.setOnClickListener(new LoginSubmitClickListener(this, target));
        }
        view = getView(target, R.id.register, null);
        if (view != null) {
            view.setOnClickListener(new RegisterClickListener(this, target));
        }
        view = getView(target, R.id.forgot_pwd, null);
        if (view != null) {
            view.setOnClickListener(new ForgotPasswordClickListener(this, target));
        }
        view = getView(target, R.id.protocal_button, null);
        if (view != null) {
            view.setOnClickListener(new ViewProtocolClickListener(this, target));
        }
        // LoginActivity.onCreate uses these fields right after super.onCreate, so they must be set
        // by then.
        target.mUsernameText = getView(target, R.id.login_name, target.mUsernameText);
        target.mPasswordText = getView(target, R.id.login_psw, target.mPasswordText);
        target.mProtocolReadCheckbox = getView(target, R.id.read_protocal_checkbox, target.mProtocolReadCheckbox);
    }
}
