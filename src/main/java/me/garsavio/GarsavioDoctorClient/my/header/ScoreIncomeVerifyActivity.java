/*
 * Shows three verification steps from a VerifyStatus (job certificate image, avatar and bank
 * settings) and lets the user upload or change each one. The status comes either from the "d1"
 * intent extra or from a blocking request to /ask/clinic/get_verify_status, and renderView
 * repaints all three sections from mVerifyStatus. The job image upload leaves the UI thread:
 * uploadJobImage runs UploadImageTask on a new thread, NotifyJobImageUploaded brings the URL back
 * to onJobImageUploaded, and UpdateJobImageRequest posts it. A true reply reloads the status. The
 * avatar step goes through UploadAvatarActivity with REQ_UPLOAD_AVATAR, and a RESULT_OK for that
 * code also reloads.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.widget.ChoosePhotoAlertDialogFragment;
import me.garsavio.support.widget.image.WebImageView;

/**
 * 添加职业证件照和头像
 *
 */
@ContentView(id = R.layout.activity_score_income_verify)
public class ScoreIncomeVerifyActivity extends CYBaseCompatActivity {

    @ViewBinding(id = R.id.score_income_tv_job_image_num)
    protected TextView mJobImageNumView;
    @ViewBinding(id = R.id.score_income_iv_job_image)
    protected WebImageView mJobImageView;
    @ViewBinding(id = R.id.score_income_layout_job_image_status)
    protected ViewGroup mJobImageStatusLayout;
    @ViewBinding(id = R.id.score_income_tv_job_image_status)
    protected TextView mJobImageStatusView;
    @ViewBinding(id = R.id.score_income_tv_job_image_msg)
    protected TextView mJobImageMsgView;
    @ViewBinding(id = R.id.score_income_btn_job_image_reupload)
    protected Button mJobImageReuploadView;

    @ViewBinding(id = R.id.score_income_tv_avatar_num)
    protected TextView mAvatarNumView;
    @ViewBinding(id = R.id.score_income_iv_avatar)
    protected WebImageView mAvatarView;
    @ViewBinding(id = R.id.score_income_tv_avatar_status)
    protected TextView mAvatarStatusView;
    @ViewBinding(id = R.id.score_income_btn_avatar_reupload)
    protected Button mAvatarReuploadView;
    @ViewBinding(id = R.id.score_income_tv_example_tag)
    protected TextView mAvatarExampleTagView;
    @ViewBinding(id = R.id.score_income_iv_example)
    protected ImageView mAvatarExampleView;

    @ViewBinding(id = R.id.score_income_tv_bind_bank_num)
    protected TextView mBindBankNumView;
    @ViewBinding(id = R.id.score_income_layout_bind_bank_card)
    protected View mBindBankCardLayout;
    @ViewBinding(id = R.id.score_income_tv_bind_bank_set)
    protected TextView mBindBankSetView;

    @IntentArgs(key = "d1")
    protected VerifyStatus mVerifyStatus;

    private static final int REQ_BIND_BANK_CARD = 1012;
    /**
     * Request code handed to NV.or for UploadAvatarActivity and matched again in onActivityResult.
     */
    private static final int REQ_UPLOAD_AVATAR = 1011;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // A photo dialog shown earlier under its class-name tag may still be attached, for example
        // after the activity is recreated. It gets the same crop setting and a callback bound to
        // this activity instance, so a picked photo reaches the live screen.
        ChoosePhotoAlertDialogFragment fragment =
                (ChoosePhotoAlertDialogFragment)
                        getSupportFragmentManager().findFragmentByTag(ChoosePhotoAlertDialogFragment.class.getName());
        if (fragment != null) {
            initChoosePhotoDialog(fragment);
        }
        // The render methods dereference mVerifyStatus and its jobImage and portraitInfo, so they
        // only run once a status exists. An intent extra renders at once; otherwise a blocking
        // load runs first.
        if (mVerifyStatus != null) {
            renderView();
        } else {
            reloadStatusAndRenderView();
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        // Ignores the title and color passed in and always shows the fixed verify-title string.
        getCYClinicActionBar().setTitle(getString(R.string.score_income_verify_title));
    }

    /**
     * Also called by JobImageUploadCallback after a successful update and by onActivityResult. The
     * block operation shows the loading hint while it runs, and ScoreIncomeVerifyCallback receives
     * the response, which is parsed as VerifyStatus.
     */
    final void reloadStatusAndRenderView(){

        ObjectRequest request = new ObjectRequest(
                "/ask/clinic/get_verify_status",
                VerifyStatus.class,
                new ScoreIncomeVerifyCallback(this)
        );
        getScheduler().sendBlockOperation(this, request, getString(R.string.loading_hint));
    }

    /**
     * Runs again after every reload. The job image and avatar sections therefore hide their status
     * views first, so a new render does not keep stale ones.
     */
    final void renderView(){
        renderJobImageLayout();
        renderAvatarLayout();
        renderBindBankCardLayout();
    }


    private void renderBindBankCardLayout(){
        // When bankInfo is true, the step number becomes the success drawable, the label reads
        // modify and BankAccountClickListener handles the row. When it is false, the label reads
        // bind and BankSettingClickListener handles the row.
        if (mVerifyStatus.bankInfo){
            mBindBankNumView.setBackgroundResource(R.drawable.score_income_verify_success);
            mBindBankNumView.setText("");
            mBindBankSetView.setText(R.string.score_income_modify);
            mBindBankCardLayout.setOnClickListener(new BankAccountClickListener(this));
        } else {
            mBindBankSetView.setText(R.string.score_income_bind);
            mBindBankCardLayout.setOnClickListener(new BankSettingClickListener(this));
        }
    }

    // 添加职业证件照
    private void renderJobImageLayout(){
        // A null or empty URL leaves the image view as it already is.
        if (!TextUtils.isEmpty(mVerifyStatus.jobImage.image)){
            mJobImageView.setImageURL(mVerifyStatus.jobImage.image, this);
        }
        // Both are hidden first and shown again only by the branches below.
        mJobImageStatusLayout.setVisibility(View.GONE);
        mJobImageReuploadView.setVisibility(View.GONE);
        // "p" is the only status that swaps the step number for the success drawable and skips the
        // upload controls further down.
        if ("p".equals(mVerifyStatus.jobImage.status)){
            mJobImageNumView.setBackgroundResource(R.drawable.score_income_verify_success);
            mJobImageNumView.setText("");
        }
        // When getStatusText gives an empty string, the whole status layout stays hidden.
        String statusText = VerifyStatus.getStatusText(this, mVerifyStatus.jobImage.status);
        if (!TextUtils.isEmpty(statusText)){
            mJobImageStatusLayout.setVisibility(View.VISIBLE);
            mJobImageStatusView.setText(statusText);
            mJobImageStatusView.setBackgroundColor(
                    VerifyStatus.getStatusBgColor(this, mVerifyStatus.jobImage.status));
            // The server message appears only for "r". Other statuses clear it, so a message from
            // an earlier render does not linger.
            if ("r".equals(mVerifyStatus.jobImage.status)){
                mJobImageMsgView.setText(mVerifyStatus.jobImage.msg);
            } else {
                mJobImageMsgView.setText("");
            }
        }

        // Every status other than "p", null included, shows the upload button and puts the same
        // handler on the button and the image. "n" labels it as a first upload; anything else
        // labels it as a reupload.
        if (!"p".equals(mVerifyStatus.jobImage.status)){
            UploadJobImageClickListener clickListener = new UploadJobImageClickListener(this);
            mJobImageReuploadView.setVisibility(View.VISIBLE);
            mJobImageReuploadView.setOnClickListener(clickListener);
            mJobImageView.setOnClickListener(clickListener);
            if ("n".equals(mVerifyStatus.jobImage.status)){
                mJobImageReuploadView.setText( R.string.score_income_upload );
            } else {
                mJobImageReuploadView.setText( R.string.reupload );
            }
        }
    }

    // 设置头像
    private void renderAvatarLayout(){
        // Unlike the job image, the avatar URL is set even when it is empty.
        mAvatarView.setImageURL(mVerifyStatus.portraitInfo.image, this);
        // Only for "p" is the session user's doctor image updated to this URL.
        if ("p".equals(mVerifyStatus.portraitInfo.status)){
            UserSession.getUser(this).setDoctorImage(mVerifyStatus.portraitInfo.image);
        }
        mAvatarStatusView.setVisibility(View.GONE);
        mAvatarReuploadView.setVisibility(View.GONE);
        mAvatarExampleTagView.setVisibility(View.GONE);
        mAvatarExampleView.setVisibility(View.GONE);
        // Example: "p", "ur" or null count as passed and show the success drawable with the
        // example hidden. "w" keeps the number and shows the example tag and image.
        if (avatarHasPassed(mVerifyStatus.portraitInfo.status)){
            mAvatarNumView.setBackgroundResource(R.drawable.score_income_verify_success);
            mAvatarNumView.setText("");
            mAvatarReuploadView.setVisibility(View.GONE);
        }
        else {
            mAvatarExampleTagView.setVisibility(View.VISIBLE);
            mAvatarExampleView.setVisibility(View.VISIBLE);

        }
        String statusText = VerifyStatus.getStatusText(this, mVerifyStatus.portraitInfo.status);
        if (!TextUtils.isEmpty(statusText)){
            mAvatarStatusView.setVisibility(View.VISIBLE);
            mAvatarStatusView.setText(statusText);
            mAvatarStatusView.setBackgroundColor(
                    VerifyStatus.getStatusBgColor(this, mVerifyStatus.portraitInfo.status));
        }


        // Handlers are attached for every status. The reupload button stays GONE throughout this
        // method, so the avatar image is the visible tap target.
        UploadAvatarClickListener2 clickListener = new UploadAvatarClickListener2(this);
        mAvatarReuploadView.setOnClickListener(clickListener);
        mAvatarView.setOnClickListener(clickListener);
        if ("n".equals(mVerifyStatus.portraitInfo.status)){
            mAvatarReuploadView.setText( R.string.score_income_upload );
        } else {
            mAvatarReuploadView.setText( R.string.reupload );
        }
    }

    /**
     * True for any status other than "n", "w" and "r", including null and unknown codes. For
     * example, "p" gives true and "r" gives false.
     */
    private boolean avatarHasPassed(String status) {
     return !"n".equals(status)
             && !"w".equals(status)
             && !"r".equals(status)
     ;
    }

    /**
     * The class-name tag is what onCreate searches for to rewire a restored dialog.
     */
    final void showUploadJobImageDialog(){
        ChoosePhotoAlertDialogFragment fragment = ChoosePhotoAlertDialogFragment.newInstance();
        initChoosePhotoDialog(fragment);
        showDialog(fragment, ChoosePhotoAlertDialogFragment.class.getName());
    }

    private void initChoosePhotoDialog(ChoosePhotoAlertDialogFragment dialog){
        // Cropping is requested with the arguments 1, 1, the same values the avatar picker uses.
        // The callback gets the job image view along with the activity.
        dialog.setNeedCrop(true, 1, 1);
        dialog.setPhotoCompletedCallback(new JobImagePhotoCallback(this, mJobImageView));
    }

    final void uploadJobImage(String path){
        // The upload blocks on network I/O, so it runs on a new plain thread, and UploadImageTask
        // posts back to the UI thread itself. That thread holds a reference to the activity until
        // the upload ends.
        new Thread(new UploadImageTask(this, path)).start();
    }

    final void onJobImageUploaded(String path){
        JobImageUploadCallback callback = new JobImageUploadCallback(this, this);
        UpdateJobImageRequest request = new UpdateJobImageRequest(Uri.parse(path).getPath(), callback);
        getScheduler().sendBlockOperation(this, request, getString(R.string.submitting));
    }


    /**
     * Passes NV.or the request code, the target class and the current portraitInfo under "d1", the
     * key UploadAvatarActivity reads into mPortraitInfo.
     */
    final void uploadAvatar(){
        NV.or(this, REQ_UPLOAD_AVATAR, UploadAvatarActivity.class, "d1",
                mVerifyStatus.portraitInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for the avatar request triggers a reload. Every other code or result goes
        // to the base class.
        if (requestCode == REQ_UPLOAD_AVATAR && resultCode == RESULT_OK){
            reloadStatusAndRenderView();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
