/*
 * Lets a registering doctor upload an avatar and a job image, reusing the score-income
 * verification layout with its bank card and status parts hidden. loadInfo requests the current
 * ImproveInfoData through LoadInfoOperation and LoadInfoListener, and updateView renders mData.
 * The avatar goes through RegisterUploadAvatarActivity, and any RESULT_OK afterwards reloads the
 * data. The job image is picked in a photo dialog bound to mJobImageView, and its path is sent by
 * UploadJobImageOperation.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.support.widget.image.WebImageView;
import me.garsavio.GarsavioDoctorClient.Module.ScoreIncome.ChoosePhotoAlertDialogFragment;
import me.garsavio.GarsavioDoctorClient.Module.ScoreIncome.ChoosePhotoDialogFragment;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;

@ContentView(id = R.layout.activity_score_income_verify)
public class RegisterImproveInfoActivity extends CYDoctorNetworkActivity {

    @ViewBinding(id = R.id.score_income_layout_bind_bank_card)
    private View mBindBankView;

    @ViewBinding(id = R.id.score_income_tv_job_image_msg)
    private TextView mJobImageMsgView;

    @ViewBinding(id = R.id.score_income_tv_job_image_num)
    private TextView mJobImageNumView;

    @ViewBinding(id = R.id.score_income_btn_job_image_reupload)
    private Button mJobImageReuploadView;

    @ViewBinding(id = R.id.score_income_layout_job_image_status)
    private ViewGroup mJobImageStatusLayout;

    @ViewBinding(id = R.id.score_income_iv_example)
    private ImageView mAvatarExampleView = null;

    @ViewBinding(id = R.id.score_income_tv_example_tag)
    private TextView mAvatarExampleTagView = null;

    @ViewBinding(id = R.id.score_income_tv_avatar_num)
    private TextView mAvatarNumView = null;

    @ViewBinding(id = R.id.score_income_btn_avatar_reupload)
    private Button mAvatarReuploadView = null;

    @ViewBinding(id = R.id.score_income_iv_avatar)
    private WebImageView mAvatarView = null;

    @ViewBinding(id = R.id.score_income_iv_job_image)
    private WebImageView mJobImageView = null;

    @ViewBinding(id = R.id.score_income_tv_avatar_status)
    private TextView mAvatarStatusView = null;
    /**
     * Latest loaded data. It is null until a load sets it, and updateView does nothing while it is
     * null.
     */
    LoadInfoOperation.ImproveInfoData mData = null;

    final void loadInfo() {
        getScheduler().sendBlockOperation(this, new LoadInfoOperation(new LoadInfoListener(this, this)), getString(R.string.loading_hint));
    }

    final void onJobImageUploaded(String url) {
        getScheduler().sendBlockOperation(this, new UploadJobImageOperation(Uri.parse(url).getPath(), new JobImageUploadListener(this, this)), getString(R.string.submitting));
    }

    final void showUploadJobImageDialog() {
        ChoosePhotoAlertDialogFragment dialog = ChoosePhotoAlertDialogFragment.newInstance();
        dialog.setPhotoCompletedCallback(new PhotoChosenCallback(this, this.mJobImageView));
        showDialog(dialog, ChoosePhotoDialogFragment.class.getName());
    }

    /**
     * Each image with a non-empty URL becomes read-only: the reupload button is hidden, the image
     * loads, clicks are turned off, and the number badge shows the success drawable with its text
     * cleared. An empty URL leaves that slot as it was, so the upload controls stay.
     */
    final void updateView() {
        if (this.mData != null) {
            if (!TextUtils.isEmpty(this.mData.cardPhotoUrl)) {
                this.mJobImageReuploadView.setVisibility(View.GONE);
                this.mJobImageView.setImageURL(this.mData.cardPhotoUrl, this);
                this.mJobImageView.setClickable(false);
                this.mJobImageNumView.setBackgroundResource(R.drawable.score_income_verify_success);
                this.mJobImageNumView.setText("");
            }
            if (!TextUtils.isEmpty(this.mData.avatarUrl)) {
                this.mAvatarReuploadView.setVisibility(View.GONE);
                this.mAvatarView.setImageURL(this.mData.avatarUrl, this);
                this.mAvatarView.setClickable(false);
                this.mAvatarNumView.setBackgroundResource(R.drawable.score_income_verify_success);
                this.mAvatarNumView.setText("");
            }
        }
    }

    final void uploadAvatar() {
        // Uses request code 1 and passes the current avatar URL under "d1". mData must already be
        // loaded, or reading avatarUrl throws a NullPointerException.
        NV.of(this, 1, RegisterUploadAvatarActivity.class, "d1", this.mData.avatarUrl);
    }

    final void uploadJobImage(String path) {
        // Runs UploadJobImageTask on a new plain thread, off the UI thread.
        new Thread(new UploadJobImageTask(this, path)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code reloads the data on RESULT_OK, not only the avatar request.
        if (resultCode == RESULT_OK) {
            loadInfo();
        }
    }

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);
        this.mBindBankView.setVisibility(View.GONE);
        this.mJobImageStatusLayout.setVisibility(View.GONE);
        this.mAvatarStatusView.setVisibility(View.GONE);
        getNavigationBar().setTitle(getString(R.string.register_status_improve));
        loadInfo();
        // The button and the image share one listener, so tapping either starts the same avatar
        // flow, and the same holds for the job image pair below.
        AvatarClickListener avatarClickListener = new AvatarClickListener(this);
        this.mAvatarReuploadView.setText(R.string.score_income_upload);
        this.mAvatarReuploadView.setOnClickListener(avatarClickListener);
        this.mAvatarView.setOnClickListener(avatarClickListener);
        JobImageClickListener jobImageClickListener = new JobImageClickListener(this);
        this.mJobImageReuploadView.setText(R.string.score_income_upload);
        this.mJobImageReuploadView.setOnClickListener(jobImageClickListener);
        this.mJobImageView.setOnClickListener(jobImageClickListener);
    }

    @Override
    public void retryLoadingList() {
    }
}
