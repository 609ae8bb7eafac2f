/*
 * Gives the change password activity its layout and binds its three password fields. Each field is
 * looked up by its id name, and these names match the idStr values on the activity's @ViewBinding
 * fields.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.Context;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ChangePasswordActivity$$Processor<T extends ChangePasswordActivity> extends ActivityProcessor<T>
{
    protected int layoutResource(T target, Context context)
    {
        return R.layout.activity_change_psw;
    }

    protected void bindViewsInternal(T target)
    {
        // The field's current value is passed as the third argument, alongside the target and the
        // id name.
        target.mOldPswText = (EditText)getView(target, "changepsw_edittext_old_psw", target.mOldPswText);
        target.mNewPswText = (EditText)getView(target, "changepsw_edittext_new_psw", target.mNewPswText);
        target.mNewPswConfirmText = (EditText)getView(target, "changepsw_edittext_confirm_psw", target.mNewPswConfirmText);
    }
}
