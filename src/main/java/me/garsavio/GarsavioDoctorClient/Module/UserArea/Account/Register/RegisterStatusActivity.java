/*
 * Shows a doctor's registration review status. On create it adds an account-switch button to the
 * navigation bar, then sends a blocking request to the register status endpoint, handing
 * RegisterStatusCallback this activity. renderView takes a parsed RegisterStatusResult, reveals
 * and tints the status panel, and fills the status, message, service phone, group and reward tip
 * views. The buttons open the info improvement screen, dial the shown service phone, or open a web
 * page at the verify URL.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.GarsavioWapActivity;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.support.utils.ApkInstaller;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;

@ContentView(id = R.layout.activity_register_status)
public class RegisterStatusActivity extends CYDoctorNetworkActivity {

    @ViewBinding(id = R.id.register_status_layout_status)
    private ViewGroup mStatusLayout;
    @ViewBinding(id = R.id.register_status_tv_status)
    private TextView mStatusView;
    @ViewBinding(id = R.id.register_status_tv_msg)
    private TextView mMsgView;
    @ViewBinding(id = R.id.register_status_tv_service_phone)
    private TextView mServicePhoneView;
    @ViewBinding(id = R.id.register_status_tv_qq_group)
    private TextView mQQGroupView;
    @ViewBinding(id = R.id.register_status_tv_price)
    private TextView mRewardPriceView;

    /**
     * Required by the base class but empty, so a retry reloads nothing here.
     */
    @Override
    public void retryLoadingList() {
    }

    @Override
    protected void onContinueCreate(Bundle b) {
        super.onContinueCreate(b);

        getNavigationBar().setTitle(getString(R.string.register_title));

        getNavigationBar().setRightButtonVisibility(View.VISIBLE);
        // The listener is given this activity, which it can use as its context for the switch.
        getNavigationBar().setRightButton("切换帐号", new SwitchAccountListener(this));

        loadStateAndRenderView();
    }

    @ClickResponder(id = R.id.register_status_btn_improve)
    private void onImproveClick(View v) {
        NV.o(this, RegisterImproveInfoActivity.class);
    }

    @ClickResponder(id = R.id.register_status_btn_service_phone)
    private void onServicePhoneClick(View v) {
        // The number comes from the view's current text, so a tap before renderView runs dials
        // whatever the layout starts with.
        ApkInstaller.makeCall(this, getTextViewValue(mServicePhoneView));
    }

    @ClickResponder(id = R.id.register_status_btn_view_verify)
    private void onViewVerifyClick(View v) {
        // The verify URL resource and the app name travel to the web activity under keys c2 and
        // c3.
        NV.o(this, GarsavioWapActivity.class, "c2", getString(R.string.register_status_view_verify_url),
                "c3", getString(R.string.app_name));
    }

    private void loadStateAndRenderView() {
        ApiRequest apiRequest = new ApiRequest(
                "/doctormgr/register/status", RegisterStatusResult.class,
                new RegisterStatusCallback(this, this));

        // The request is sent as a blocking operation that shows the given message while it runs.
        getScheduler().sendBlockOperation(RegisterStatusActivity.this, apiRequest,
                "正在查询审核状态");
    }

    final void renderView(RegisterStatusResult result) {
        mStatusLayout.setVisibility(View.VISIBLE);

        // Only "w" and "r" change the background, and any other status keeps the layout's default.
        // With the literal first, a null status falls through instead of throwing.
        if ("w".equals(result.status)) {
            mStatusLayout.setBackgroundResource(R.drawable.register_status_bg_status_waiting);
        } else if ("r".equals(result.status)) {
            mStatusLayout.setBackgroundResource(R.drawable.register_status_bg_status_reject);
        }

        mStatusView.setText(result.getStatusText(this));
        mMsgView.setText(result.message);
        mServicePhoneView.setText(result.servicePhone);
        mQQGroupView.setText(result.qqGroup);
        // The prize fills the tip string's placeholder, so a verifyPrize of 50 turns up as 50
        // inside the tip text.
        mRewardPriceView.setText(getString(
                R.string.register_status_improve_tip, result.verifyPrize));
    }
}
