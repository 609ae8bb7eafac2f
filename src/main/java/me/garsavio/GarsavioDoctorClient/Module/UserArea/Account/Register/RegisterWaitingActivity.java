/*
 * Shows a waiting-for-review screen. On create it requests the register status through a new
 * OperationScheduler and parses the reply into RegisterStateResult with its status and message.
 * Two links open the older personal info and clinic info editors. Pressing back logs out some
 * users and opens the login screen before the normal back handling runs.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.common.login.LoginActivity;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorActivity;
import me.garsavio.Common.Network.OperationScheduler;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.JsonModel;
import me.garsavio.G7Annotation.Navigator.NV;

@ContentView(id = R.layout.activity_register_waitting)
public class RegisterWaitingActivity extends CYDoctorActivity {

	@ViewBinding(idStr = "register_waitting_image_state")
    ImageView mImageState;

    @ViewBinding(idStr = "register_waitting_text_state")
    TextView mTextState;

    @ViewBinding(idStr = "register_waitting_text_message")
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

    @ClickResponder(idStr = "register_waitting_textview_personal_info")
    protected void gotoEditPersonalInfo(View v) {
        NV.o(this, RegisterInfoActivityOld.class);
    }

    @ClickResponder(id = R.id.register_waitting_textview_clinic_info)
    protected void gotoEditDoctorCert(View v) {
        NV.o(this, ModifyClinicInfoActivityOld.class);
    }

	@Override
	public void onBackPressed() {
		UserSession user = UserSession.getUser(this);

        // The state comes from the stored session, not from the status request sent on create.
        int status = user.getRegisterState(); //注册审核状态

        // Logout happens only for committee id -1 with a state other than 0 or 4. For example, id
        // -1 with state 2 logs out, while id -1 with state 4 or any other id stays signed in.
        if (user.getCommitteeId() == -1 && status != 0 && status != 4) {
            user.logout(this);
            NV.o(this, LoginActivity.class);
		}
		
		// Reached on every path, so this screen still closes after the login screen is opened.
		super.onBackPressed();
	}

    public static class RegisterStateResult extends JsonModel {
        @JsonField(key = "status")
        public String mStatus;

        @JsonField(key = "message")
        public String mMessage;
    }
}
