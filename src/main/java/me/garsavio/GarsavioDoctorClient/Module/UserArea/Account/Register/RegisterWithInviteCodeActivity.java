/*
 * Collects an invitation code and opens the registration screen with it under key c9, then closes
 * itself. An empty field shows a toast instead.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import me.garsavio.GarsavioDoctorClient.common.login.RegisterActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;

@Deprecated
@ContentView(id = R.layout.register_with_invite_code_view)
public class RegisterWithInviteCodeActivity extends CYDoctorActivity {
	@ViewBinding(idStr = "invite_code_field")
	private EditText inviteCodeField;

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		this.getNavigationBar().setTitle("邀请码注册");
	}

	@ClickResponder(idStr = "confirm")
	public void confirm(View sender) {
		String txt = getEditTextValue(inviteCodeField);
		// Only the length is checked, so a code of just spaces is passed on as is.
		if (txt.length() > 0) {
			NV.o(this, RegisterActivity.class, "c9", txt);
			// Finishing after navigating keeps this screen out of the back stack, so back from
			// registration skips it.
			finish();
        } else {
            Toast.makeText(this, "请输入邀请码", Toast.LENGTH_SHORT).show();
		}
	}
}
