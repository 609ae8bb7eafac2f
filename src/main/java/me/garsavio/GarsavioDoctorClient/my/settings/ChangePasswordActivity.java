/*
 * Password change screen, shown only to logged-in users. Its old, new and confirm fields are bound
 * from activity_change_psw. The action bar's right text becomes a confirm button handled by
 * ChangePasswordClickListener. save posts the new password to the accounts endpoint and passes the
 * response to ChangePasswordRequestCallback.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.FormRequest;

@LoginRequired
@ContentView(id = R.layout.activity_change_psw)
public class ChangePasswordActivity extends CYBaseCompatActivity {

	@ViewBinding(idStr = "changepsw_edittext_old_psw")
	protected EditText mOldPswText;
	@ViewBinding(idStr = "changepsw_edittext_new_psw")
	protected EditText mNewPswText;
	@ViewBinding(idStr = "changepsw_edittext_confirm_psw")
	protected EditText mNewPswConfirmText;

	protected TextView rightNavTv = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The right-hand text of the action bar is reused as the confirm button, and it is made
		// visible here.
		this.rightNavTv = getCYClinicActionBar().getRightText();
		this.rightNavTv.setText(getString(R.string.confirm));
		this.rightNavTv.setVisibility(View.VISIBLE);
		this.rightNavTv.setOnClickListener(new ChangePasswordClickListener(this));
		
		this.mOldPswText.requestFocus();
	}
	
	@Override
	protected void onTitleChanged(CharSequence paramCharSequence, int paramInt) {
		getCYClinicActionBar().setTitle(getString(R.string.change_password));
	}
	
	final void save(String psw) {
		showDialog(R.string.submitting, "sub");
		// The form array holds flat key and value pairs. Only new_password is sent here; the old
		// and confirm texts are not part of this request.
		FormRequest localFormRequest = new FormRequest("/api/accounts/password/",
				new String[] { "new_password",  psw}, 
				new ChangePasswordRequestCallback(this, psw));
		localFormRequest.sendOperation(getScheduler());
	}

}
