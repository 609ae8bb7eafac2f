package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorActivity;
import me.garsavio.G7Annotation.Annotation.ActivityLayout;
import me.garsavio.G7Annotation.Annotation.ClickEvent;
import me.garsavio.G7Annotation.Annotation.ViewInject;
import me.garsavio.G7Annotation.Navigation.ActivityNavigator;

/**
 * Deprecated, but the activity is still usable.
 */
@Deprecated
@ActivityLayout(id = R.layout.register_with_invite_code_view)
public class RegisterWithInviteCodeActivity extends CYDoctorActivity {
	@ViewInject(idStr = "invite_code_field")
	private EditText inviteCodeField;

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		this.getNavigationBar().setTitle("邀请码注册");
	}

	@ClickEvent(idStr = "confirm")
	public void confirm(View sender) {
		String txt = getEditTextValue(inviteCodeField);
		// Empty input shows a toast and keeps the user on this screen.
		if (txt.length() > 0) {
			ActivityNavigator.startActivity(this, RegisterActivity.class, "c9", txt);
			// Finishing keeps back navigation from returning to the code entry screen.
			finish();
        } else {
            Toast.makeText(this, "请输入邀请码", Toast.LENGTH_SHORT).show();
		}
	}
}
