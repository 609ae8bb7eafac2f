package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.LoginActivity;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.UserManager;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorActivity;
import me.garsavio.Common.Network.OperationScheduler;
import me.garsavio.G7Annotation.Annotation.ActivityLayout;
import me.garsavio.G7Annotation.Annotation.ClickEvent;
import me.garsavio.G7Annotation.Annotation.JsonField;
import me.garsavio.G7Annotation.Annotation.ViewInject;
import me.garsavio.G7Annotation.Json.JSONableObject;
import me.garsavio.G7Annotation.Navigation.ActivityNavigator;

/**
 * Shows the review waiting state, with links to edit personal and clinic info.
 */
@ActivityLayout(id = R.layout.activity_register_waitting)
public class RegisterWaitingActivity extends CYDoctorActivity {

	@ViewInject(idStr = "register_waitting_image_state")
    ImageView mImageState;

    @ViewInject(idStr = "register_waitting_text_state")
    TextView mTextState;

    @ViewInject(idStr = "register_waitting_text_message")
    TextView mTextMessage;

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);

		this.getNavigationBar().setTitle(this.getString(R.string.my_clinic_waiting_title));

        loadState();
	}

    private void loadState() {
        ApiRequest request = new ApiRequest(
                "/doctormgr/register/status",
                RegisterStateResult.class,
                new RegisterStateCallback(this));
        (new OperationScheduler(this)).sendBlockOperation(this, request, "正在查询审核状态");
    }

    @ClickEvent(idStr = "register_waitting_textview_personal_info")
    protected void gotoEditPersonalInfo(View v) {
        ActivityNavigator.startActivity(this, RegisterInfoActivityOld.class);
    }

    @ClickEvent(id = R.id.register_waitting_textview_clinic_info)
    protected void gotoEditDoctorCert(View v) {
        ActivityNavigator.startActivity(this, ModifyClinicInfoActivityOld.class);
    }

	@Override
	public void onBackPressed() {
		UserManager user = UserManager.getUser(this);

        int status = user.getRegisterState(); //注册审核状态

        // A user with committee id -1 and a register state other than 0 or 4 is logged out and
        // sent to login. With state 2 that happens; with state 4 it is a plain back.
        if (user.getCommitteeId() == -1 && status != 0 && status != 4) {
            user.logout(this);
            ActivityNavigator.startActivity(this, LoginActivity.class);
		}
		
		// Always runs, so this screen closes in both branches.
		super.onBackPressed();
	}

    public static class RegisterStateResult extends JSONableObject {
        @JsonField(key = "status")
        public String mStatus;

        @JsonField(key = "message")
        public String mMessage;
    }
}
