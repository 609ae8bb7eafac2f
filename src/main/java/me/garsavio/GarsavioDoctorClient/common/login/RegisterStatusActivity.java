/*
 * Shows where a doctor's registration stands in review. onCreate sets up the action bar's right
 * text as a change-account control with LogoutClickListener, then loadStateAndRenderView shows the
 * loading fragment and requests /doctormgr/register/status, with RegisterStatusCallback handling
 * the reply. renderView takes a RegistrationStatus and picks visibility, colour, icon and texts
 * from its status code. onFillAgainClick reads mRegisterStatus, so that field must be assigned
 * before the fill-again button is pressed.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.login.model.RegistrationStatus;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.GarsavioLoadingFragment;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.widget.image.WebImageView;

@ContentView(id = R.layout.activity_register_status)
public class RegisterStatusActivity extends CYBaseCompatActivity {

    @ViewBinding(id = R.id.register_status_layout)
    protected ViewGroup mStatusLayout;
    @ViewBinding(id = R.id.register_status_image)
    protected WebImageView mStatusImageView;
    @ViewBinding(id = R.id.register_status_text)
    protected TextView mStatusTextView;
    @ViewBinding(id = R.id.register_status_introduction)
    protected TextView mStatusIntroductionView;
    @ViewBinding(id = R.id.register_status_fill_again)
    protected View mFillAgainLayout;
    @ViewBinding(id = R.id.register_status_telephone)
    protected TextView mTelephoneView;
    @ViewBinding(id = R.id.garsavio_loading_fragment)
    protected GarsavioLoadingFragment mGarsavioLoadingFragment;
    @ViewBinding(id = R.id.register_status_fill_again_button)
    protected TextView mFillAgainTv;
    @ViewBinding(id = R.id.register_status_fill_again_tip)
    protected TextView mFillAgainHintTv;

    /**
     * onFillAgainClick reads this field, and nothing in this class assigns it.
     */
    RegistrationStatus mRegisterStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        loadStateAndRenderView();
    }

    private void initView() {
        setTitle(getString(R.string.register_status));
        getCYClinicActionBar().getRightText().setVisibility(View.VISIBLE);
        getCYClinicActionBar().getRightText().setText(
                getString(R.string.register_change_account));
        getCYClinicActionBar().getRightText().setOnClickListener(
                new LogoutClickListener(this));
    }

    /**
     * The loading fragment is shown first, and renderView hides it once the reply has been drawn.
     */
    final void loadStateAndRenderView() {
        mGarsavioLoadingFragment.showLoading();
        ObjectRequest loadStateRequest = new ObjectRequest(
                "/doctormgr/register/status", RegistrationStatus.class,
                new RegisterStatusCallback(this));
        getScheduler().sendBlockOperation(this, loadStateRequest,
                R.string.register_status_loading);
    }

    final void renderView(RegistrationStatus status) {
        mStatusLayout.setVisibility(View.VISIBLE);

        // The fill-again section is made visible only for "n" and "r". For any other code it keeps
        // its layout visibility.
        if (status.status.equals("n") || status.status.equals("r")) {
            mFillAgainLayout.setVisibility(View.VISIBLE);
        }

        updateStatusTextColorAndIcon(status);

        // Only the text comes from status.getStatusText. Colour and icon are set separately in
        // updateStatusTextColorAndIcon.
        mStatusTextView.setText(status.getStatusText(this));

        // For "r" and "re", the reject-reason label goes before the server message. For example, a
        // message "x" shows as that label followed by "x". Other codes show the message alone.
        if ("r".equals(status.status) || "re".equals(status.status)) {
            String result = getString(R.string.register_status_reject_reason)
                    + status.message;
            mStatusIntroductionView.setText(result);

        } else {
            mStatusIntroductionView.setText(status.message);
        }

        // For "re", the button and its hint are hidden, so no resubmission is offered.
        if ("re".equals(status.status)) {
            mFillAgainTv.setVisibility(View.GONE);
            mFillAgainHintTv.setVisibility(View.GONE);
        }

        // The service phone is shown after the telephone label, whatever the status.
        mTelephoneView.setText(getString(R.string.register_status_telephone)
                + status.servicePhone);

        // Hiding comes last, so the loading fragment covers the screen until every view is filled.
        mGarsavioLoadingFragment.hide();
    }

    private void updateStatusTextColorAndIcon(RegistrationStatus status) {
        // Codes outside "n", "v", "w", "r" and "re" keep the layout's default colour and icon.
        if ("n".equals(status.status)) {
            mStatusTextView.setTextColor(getResources().getColor(R.color.A1));
            mStatusImageView
                    .setImageResource(R.drawable.icon_register_status_no_begin);
        } else if ("v".equals(status.status)) {
            mStatusTextView.setTextColor(getResources().getColor(
                    R.color.register_status_violet));
            mStatusImageView
                    .setImageResource(R.drawable.icon_register_status_waiting);
        }

        else if ("w".equals(status.status)) {
            mStatusTextView.setTextColor(getResources().getColor(
                    R.color.register_status_green));
            mStatusImageView
                    .setImageResource(R.drawable.icon_register_status_is_online);
        } else if ("r".equals(status.status) || "re".equals(status.status)) {
            mStatusTextView.setTextColor(getResources()
                    .getColor(R.color.A11));
            mStatusImageView
                    .setImageResource(R.drawable.icon_register_status_reject);
        }
    }

    @ClickResponder(id = R.id.register_status_fill_again_button)
    protected void onFillAgainClick(View view) {
        // 添加统计
        if ("n".equals(mRegisterStatus.status)) {
            EventTracker.getInstance(this).addEvent("身份审核-待审核-重新填写");
        } else if ("r".equals(mRegisterStatus.status)) {
            EventTracker.getInstance(this).addEvent("身份审核-审核未通过-重新填写");
        }
        // Opening the info screen and finishing means back from there will not return here.
        NV.o(this, RegisterInfoActivity.class);
        finish();
    }
}
