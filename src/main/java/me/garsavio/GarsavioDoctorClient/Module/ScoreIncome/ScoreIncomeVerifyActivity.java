package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Global.Image.WebImageView;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.UploadAvatarActivity;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.UserManager;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;

/**
 * Shows three verification steps: job image, avatar and bank card. The status comes from the "d1"
 * extra, or is loaded from the server when that extra is absent.
 */
@ContentView(id = R.layout.activity_score_income_verify)
public class ScoreIncomeVerifyActivity extends CYDoctorNetworkActivity {

    /**
     * onActivityResult checks only this request code, and only a RESULT_OK reply under it triggers
     * a status reload.
     */
    private static final int REQ_UPLOAD_AVATAR = 1011;
    private static final int REQ_BIND_BANK_CARD = 1012;

    @IntentArgs(key = "d1")
    PortraitStatus mVerifyStatus;

    @ViewBinding(id = R.id.score_income_iv_example)
    private ImageView mAvatarExampleView;
    @ViewBinding(id = R.id.score_income_tv_example_tag)
    private TextView mAvatarExampleTagView;
    @ViewBinding(id = R.id.score_income_tv_avatar_num)
    private TextView mAvatarNumView;
    @ViewBinding(id = R.id.score_income_iv_avatar)
    private WebImageView mAvatarView;
    @ViewBinding(id = R.id.score_income_tv_avatar_status)
    private TextView mAvatarStatusView;
    @ViewBinding(id = R.id.score_income_btn_avatar_reupload)
    private Button mAvatarReuploadView;
    @ViewBinding(id = R.id.score_income_tv_bind_bank_num)
    private TextView mBindBankNumView;
    @ViewBinding(id = R.id.score_income_tv_bind_bank_set)
    private TextView mBindBankSetView;
    @ViewBinding(id = R.id.score_income_layout_bind_bank_card)
    private View mBindBankCardLayout;

    @ViewBinding(id = R.id.score_income_tv_job_image_num)
    private TextView mJobImageNumView;
    @ViewBinding(id = R.id.score_income_iv_job_image)
    private WebImageView mJobImageView;
    @ViewBinding(id = R.id.score_income_layout_job_image_status)
    private ViewGroup mJobImageStatusLayout;
    @ViewBinding(id = R.id.score_income_tv_job_image_status)
    private TextView mJobImageStatusView;
    @ViewBinding(id = R.id.score_income_btn_job_image_reupload)
    private Button mJobImageReuploadView;
    @ViewBinding(id = R.id.score_income_tv_job_image_msg)
    private TextView mJobImageMsgView;

    @Override
    public void retryLoadingList() {}

    /**
     * Anything other than "n", "w" or "r" counts as passed, including null or an unknown code, so
     * those cases also get the success badge.
     */
    private boolean avatarHasPassed(String portraitInfo) {
        return !("n".equals(portraitInfo)
            || "w".equals(portraitInfo) || "r".equals(portraitInfo));
    }
    
    /**
     * A dialog restored by the fragment manager is a new instance, so onContinueCreate runs this
     * again to reattach the photo callback.
     */
    private void initChoosePhotoDialog(ChoosePhotoAlertDialogFragment dialog) {
        dialog.setNeedCrop(true, 1, 1);
        dialog.setPhotoCompletedCallback(new PhotoCompletedListener(this, mJobImageView));
    }
    
    final void onJobImageUploaded(String imagePath) {
        JobImageUploadCallback callback = new JobImageUploadCallback(this, this);
        JobImageUploadRequest req = new JobImageUploadRequest(Uri.parse(imagePath).getPath(), callback);
        getScheduler().sendBlockOperation(this, req, getString(R.string.submitting));
    }
    
    /**
     * Blocks the page with a progress hint while the status is fetched; StatusLoadCallback gets
     * the result.
     */
    final void reloadStatusAndRenderView() {
        StatusLoadCallback callback = new StatusLoadCallback(this, this);
        PortraitLoadOperation op = new PortraitLoadOperation(callback);
        getScheduler().sendBlockOperation(this, op, getString(R.string.submitting));
    }

    private void renderAvatarLayout() {
        mAvatarView.setImageURL(mVerifyStatus.portraitInfo.image, this);
        
        // 保存头像URL到UserInfo
        if ("p".equals(mVerifyStatus.portraitInfo.status)) {
            UserManager.getUser(this).setDoctorImage(mVerifyStatus.portraitInfo.image);
        }
        
        // Hides every optional view first so a re-render after reload starts from the same state;
        // the branches below only switch views on.
        mAvatarStatusView.setVisibility(View.GONE);
        mAvatarReuploadView.setVisibility(View.GONE);
        mAvatarExampleView.setVisibility(View.GONE);
        mAvatarExampleTagView.setVisibility(View.GONE);
        
        // Once passed, the success badge replaces the step number; otherwise the example photo and
        // its tag are shown.
        if (avatarHasPassed(mVerifyStatus.portraitInfo.status)) {
            mAvatarNumView.setBackgroundResource(R.drawable.score_income_verify_success);
            mAvatarNumView.setText("");
        } else {
            mAvatarExampleTagView.setVisibility(View.VISIBLE);
            mAvatarExampleView.setVisibility(View.VISIBLE);
        }

        String statusText = PortraitStatus.getStatusText(this, mVerifyStatus.portraitInfo.status);
        if (!TextUtils.isEmpty(statusText)) {
            mAvatarStatusView.setVisibility(View.VISIBLE);
            mAvatarStatusView.setText(statusText);
            mAvatarStatusView.setBackgroundColor(PortraitStatus
                    .getStatusBgColor(this, mVerifyStatus.portraitInfo.status));
        }
        
        AvatarReuploadListener listener = new AvatarReuploadListener(this);
        // Unlike the job image, the avatar can be re-uploaded at every status, from either the
        // button or the image.
        mAvatarReuploadView.setVisibility(View.VISIBLE);
        mAvatarReuploadView.setOnClickListener(listener);
        mAvatarView.setOnClickListener(listener);
        
        // Only "n" gets the "upload" wording; every other status, including a passed one, gets
        // "reupload".
        if ("n".equals(mVerifyStatus.portraitInfo.status)) {
            mAvatarReuploadView.setText(R.string.score_income_upload);
        } else {
            mAvatarReuploadView.setText(R.string.score_income_reupload);
        }
    }
    
    private void renderBindBankCardLayout() {
        if (mVerifyStatus.bankInfo) {
            mBindBankNumView.setBackgroundResource(R.drawable.score_income_verify_success);
            mBindBankNumView.setText("");
            mBindBankSetView.setText(R.string.score_income_modify);
            mBindBankCardLayout.setOnClickListener(new ModifyBankCardListener(this));
        } else {
            mBindBankSetView.setText(R.string.score_income_bind);
            mBindBankCardLayout.setOnClickListener(new BindBankCardListener(this));
        }
    }
    
    private void renderJobImageLayout() {
        mJobImageView.setImageURL(mVerifyStatus.jobImage.image, this);
        mJobImageStatusLayout.setVisibility(View.GONE);
        mJobImageReuploadView.setVisibility(View.GONE);
        
        // Only "p" counts as passed for the job image; avatarHasPassed does not apply here.
        if ("p".equals(mVerifyStatus.jobImage.status)) {
            mJobImageNumView.setBackgroundResource(R.drawable.score_income_verify_success);
            mJobImageNumView.setText("");
        }
        
        String statusText = PortraitStatus.getStatusText(this, mVerifyStatus.jobImage.status);
        if (!TextUtils.isEmpty(statusText)) {
            mJobImageStatusLayout.setVisibility(View.VISIBLE);
            mJobImageStatusView.setText(statusText);
            mJobImageStatusView.setBackgroundColor(PortraitStatus
                    .getStatusBgColor(this, mVerifyStatus.jobImage.status));
            // The message is shown only for "r" and cleared otherwise, so text from an earlier
            // render does not linger.
            if ("r".equals(mVerifyStatus.jobImage.status)) {
                mJobImageMsgView.setText(mVerifyStatus.jobImage.msg);
            } else {
                mJobImageMsgView.setText("");
            }
        }
        
        // A passed job image offers no upload entry, so it cannot be replaced from this page.
        if (!"p".equals(mVerifyStatus.jobImage.status)) {
            JobImageReuploadListener listener = new JobImageReuploadListener(this);
            mJobImageReuploadView.setVisibility(View.VISIBLE);
            mJobImageReuploadView.setOnClickListener(listener);
            mJobImageView.setOnClickListener(listener);
            if ("n".equals(mVerifyStatus.jobImage.status)) {
                mJobImageReuploadView.setText(R.string.score_income_upload);
            } else {
                mJobImageReuploadView.setText(R.string.score_income_reupload);
            }
        }
    }

    final void renderView() {
        renderJobImageLayout();
        renderAvatarLayout();
        renderBindBankCardLayout();
    }
    
    final void showUploadJobImageDialog() {
        ChoosePhotoAlertDialogFragment dialog = ChoosePhotoAlertDialogFragment.newInstance();
        initChoosePhotoDialog(dialog);
        showDialog(dialog, ChoosePhotoAlertDialogFragment.class.getName()); 
    }

    /**
     * Hands the current portrait info to UploadAvatarActivity under "d1"; a successful result
     * reloads this page.
     */
    final void uploadAvatar() {
        NV.or(this, REQ_UPLOAD_AVATAR,
                UploadAvatarActivity.class, "d1", mVerifyStatus.portraitInfo);
    }

    final void uploadJobImage(String jobImagePath) {
        // Runs on a plain new thread rather than through the scheduler that onJobImageUploaded
        // uses.
        new Thread(new JobImageUploadTask(this, jobImagePath)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == REQ_UPLOAD_AVATAR && resultCode == RESULT_OK)) {
            reloadStatusAndRenderView();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        getNavigationBar().setTitle(getString(R.string.score_income_verify_title));
        // Looks the dialog up by the same tag that showUploadJobImageDialog uses.
        ChoosePhotoAlertDialogFragment dialog =
                (ChoosePhotoAlertDialogFragment) getSupportFragmentManager()
                .findFragmentByTag(ChoosePhotoAlertDialogFragment.class.getName());
        if (dialog != null) {
            initChoosePhotoDialog(dialog);
        }
        // With status from the extras the page renders at once, without a network round trip.
        if (mVerifyStatus != null) {
            renderView();
        } else {
            reloadStatusAndRenderView();
        }

    }
}
