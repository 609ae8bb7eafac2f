package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Global.Image.WebImageView;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.Module.ScoreIncome.ChoosePhotoAlertDialogFragment;
import me.garsavio.GarsavioDoctorClient.Module.ScoreIncome.ChoosePhotoDialogFragment;
import me.garsavio.GarsavioDoctorClient.Module.ScoreIncome.PortraitLoadOperation;
import me.garsavio.GarsavioDoctorClient.Module.ScoreIncome.PortraitStatus;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.UserManager;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.json.JsonModel;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.network.HttpMethod;

@ContentView(id=R.layout.activity_upload_avatar)
public class UploadAvatarActivity extends CYDoctorNetworkActivity {

    @ViewBinding(id=R.id.upload_avatar_iv)
    private WebImageView mAvatarView;
    @ViewBinding(id=R.id.upload_avatar_tv_status)
    private TextView mStatusView;
    @ViewBinding(id=R.id.upload_avatar_tv_msg)
    private TextView mMsgView;
    @ViewBinding(id=R.id.upload_avatar_layout_status)
    private ViewGroup mStatusLayout;
    @ViewBinding(id=R.id.upload_avatar_btn_upload)
    private Button mUploadBtn;

    @IntentArgs(key="d1")
    PortraitStatus.PortraitInfo mPortraitInfo;

    @IntentArgs(key="cannot_back")
    private boolean mCanGoBack = true;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        getNavigationBar().setTitle(getString(R.string.upload_avatar));
        ImageUtils.adjustHeight(mAvatarView);
        mAvatarView.setDefaultResourceId(R.drawable.upload_avatar_bg);

        if (mPortraitInfo == null) {
            loadPortraitInfoAndRenderView();
        } else {
            renderView();
        }

        ChoosePhotoDialogFragment choosePhotoFragment = (ChoosePhotoDialogFragment)getSupportFragmentManager()
                .findFragmentByTag(ChoosePhotoDialogFragment.class.getName());
        if (choosePhotoFragment != null) {
            initChoosePhotoDialog(choosePhotoFragment);
        }
    }

    @Override
    public void retryLoadingList() {}

    private void initChoosePhotoDialog(final ChoosePhotoDialogFragment choosePhotoFragment) {
        choosePhotoFragment.setNeedCrop(true, 1, 1);
        choosePhotoFragment.setPhotoCompletedCallback(new PhotoCompletedCallback(this, mAvatarView));
    }

    private void loadPortraitInfoAndRenderView() {
        PortraitInfoCallback callback = new PortraitInfoCallback(this, this);
        PortraitLoadOperation op = new PortraitLoadOperation(callback);
        getScheduler().sendBlockOperation(this, op, getString(R.string.submitting));
    }

    @Override
    public void onBackPressed() {
        if (mCanGoBack) {
            super.onBackPressed();
        }
    }

    final void renderView() {
        mStatusLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mPortraitInfo.image)) {
            mAvatarView.setImageURL(mPortraitInfo.image, this);
            if ("p".equals(mPortraitInfo.status)) {
                UserManager.getUser(this).setDoctorImage(mPortraitInfo.image);
            }
            if ("n".equals(mPortraitInfo.status)) {
                mUploadBtn.setText(R.string.upload_avatar_upload);
            } else {
                mUploadBtn.setText(R.string.upload_avatar_reupload);
            }
            if (!"p".equals(mPortraitInfo.status)) {
                mStatusLayout.setVisibility(View.VISIBLE);
                mStatusLayout.setBackgroundResource(getStatusBgRes(mPortraitInfo.status));
                String statusText = PortraitStatus.getStatusText(this, mPortraitInfo.status);
                if (TextUtils.isEmpty(statusText)) {
                    mStatusView.setVisibility(View.GONE);
                } else {
                    mStatusView.setVisibility(View.VISIBLE);
                    mStatusView.setText(statusText);
                    mStatusView.setTextColor(getStatusTextColor(mPortraitInfo.status));
                }
                mMsgView.setText(mPortraitInfo.msg);
                mMsgView.setTextColor(getStatusTextColor(mPortraitInfo.status));
            }
        }
    }

    private int getStatusBgRes(String status) {
        if ("r".equals(status) || "ur".equals(status)) {
            return R.drawable.border_text_bg_red;
        } else if ("w".equals(status) || "uw".equals(status)) {
            return R.drawable.border_text_bg_yellow;
        } else {
            return R.drawable.border_text_bg;
        }
    }

    private int getStatusTextColor(String status) {
        int color = Color.BLACK;
        if ("r".equals(status) || "ur".equals(status)) {
            color = getResources().getColor(R.color.score_income_status_reject);
        } else if ("w".equals(status) || "uw".equals(status)) {

        }
        return color;
    }

    @ClickResponder(id=R.id.upload_avatar_btn_upload)
    public void onUploadClick(View v) {
        final ChoosePhotoAlertDialogFragment choosePhotoFragment = ChoosePhotoAlertDialogFragment.newInstance();
        initChoosePhotoDialog(choosePhotoFragment);
        showDialog(choosePhotoFragment, ChoosePhotoDialogFragment.class.getName());
    }

    public static class AvatarResult extends JsonModel {
        @JsonField(key = "need_confirm")
        public boolean mNeedConfirm;
    }

    final void showTipsDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.clinic_avatar_confirm_title).setMessage(R.string.clinic_avatar_confirm_content)
                .setNegativeButton(R.string.clinic_avatar_confirm_button, new TipsDialogListener(this)).create().show();
    }

    final void uploadAvatar(final String path) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();
        (new Thread(new AvatarUploadTask(this, path, progressDialog))).start();
    }

    final void onSetAvatarUrlSuccess() {
        runOnUiThread(new RenderViewRunnable(this));
    }

    protected void setAvatarImageUrl(String imgPath) {
        AvatarUploadCallback callback = new AvatarUploadCallback(this, this);
        ApiRequest request = new ApiRequest("/api/doctor/personal_info/doc_operate/", AvatarResult.class,
                new String[]{"image", imgPath}, HttpMethod.POST, callback);
        getScheduler().sendBlockOperation(this, request, getString(R.string.submitting));
    }
}
