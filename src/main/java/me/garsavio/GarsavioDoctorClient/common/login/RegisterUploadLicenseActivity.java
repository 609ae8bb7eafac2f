/*
 * Runs the registration step where a doctor picks a license photo and submits it for review.
 * onCreate fires GetCardPhotoRequest as a blocking operation and ExamplePhotoRequest as a plain
 * one, and their callbacks report back through updateView and updateDemoUrl. The main shared state
 * is mData.cardPhotoUrl. The image tap, submit, onActivityResult and back navigation all read it
 * without a null check on mData, so mData must be set before any of them runs. Taps on the
 * thumbnails show one demo URL in a full-screen group, which a tap or the back key hides again.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.login.api.ExamplePhotoRequest;
import me.garsavio.GarsavioDoctorClient.common.login.api.GetCardPhotoRequest;
import me.garsavio.GarsavioDoctorClient.common.login.api.UploadCardPhotoRequest;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.widget.ChoosePhotoAlertDialogFragment;
import me.garsavio.support.widget.ChoosePhotoDialogFragment;
import me.garsavio.support.widget.image.WebImageView;

@ContentView(id = R.layout.activity_regist_upload_license)
public class RegisterUploadLicenseActivity extends CYBaseCompatActivity {
    
    /**
     * This holds the current card photo result and is null until assigned. Only updateView checks
     * it for null.
     */
    GetCardPhotoRequest.ImageCardPhotoResult mData;

    @ViewBinding(id = R.id.regist_head_license_info)
    protected TextView mHeaderLicense;
    
    @ViewBinding(id = R.id.regist_upload_license_img)
    protected WebImageView mJobImageView;

    @ViewBinding(id = R.id.regist_license_demo_vg)
    protected ViewGroup mViewGroupDemo;
    
    @ViewBinding(id = R.id.regist_license_demo)
    protected WebImageView mLicensePreviewDemo;
    
    @ViewBinding(id = R.id.regist_upload_license_demo)
    protected WebImageView mImgUploadDemo;
    
    @ViewBinding(id = R.id.regist_upload_license_demo_right)
    protected WebImageView mImgUploadDemoRight;
    
    @ViewBinding(id = R.id.regist_upload_license_title)
    protected TextView mLicenseTitle;
    
    @ViewBinding(id = R.id.regist_upload_license_tip)
    protected TextView mLicenseTip;
    
    /**
     * The demo URLs start empty. updateDemoUrl pushes both into the thumbnails, and
     * showLicenseDemoPreview loads one of them into the full-screen preview.
     */
    String mDemoUrl = "";
    String mDemoUrlRight = "";

    /**
     * This is the toast text shown by onLicenseSubmitClick when no photo URL exists yet.
     */
    String mTipStr = "请先上传执照证明照片";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("身份审核");
        
        mHeaderLicense.setEnabled(false);
        // This runs after super.onCreate, which is where the bound fields are filled, so
        // mHeaderLicense above is already usable.
        loadInfo();
    }
    
    @ClickResponder(id = R.id.regist_license_demo_vg)
    protected void onPreviewClicked(View v) {
        // Tapping the full-screen demo group hides it; onKeyDown does the same for the back key.
        v.setVisibility(View.GONE);
    }
    
    @ClickResponder(id = R.id.regist_upload_license_img)
    protected void onLicenseImgClick(View v) {
        // With no photo yet, the photo chooser opens. Otherwise the picture page opens with the
        // URL under "d1", which its processor reads into mPicUrl, and the result returns to
        // onActivityResult.
        if (TextUtils.isEmpty(mData.cardPhotoUrl)) {
            showUploadJobImageDialog();              
        } else {
            NV.or(this, RESULT_FIRST_USER, RegisterUploadLicensePicActivity.class, "d1", mData.cardPhotoUrl);
        }
    }
    
    @ClickResponder(id = R.id.regist_upload_license_demo)
    protected void onLicenseDemo1Click(View v) {
        showLicenseDemoPreview(mDemoUrl);
    }
    
    @ClickResponder(id = R.id.regist_upload_license_demo_right)
    protected void onLicenseDemo2Click(View v) {
        showLicenseDemoPreview(mDemoUrlRight);
    }
    
    @ClickResponder(id = R.id.regist_upload_submit)
    protected void onLicenseSubmitClick(View v) {
        EventTracker.getInstance(getBaseContext()).addEvent("注册-执照信息-提交审核");
        // The tracking event is recorded before this check, so taps without a photo are counted
        // too.
        if (TextUtils.isEmpty(mData.cardPhotoUrl)) {
            showToast(mTipStr);
        } else {
            commitAudit(mData.cardPhotoUrl);
        }
    }
    
    @ClickResponder(id = R.id.regist_upload_previous_step)
    protected void onPreviousStepClick(View v) {
        launchPreviousRegistLayer();
    }
    
    private void showLicenseDemoPreview(String imgUrl) {
        // The group is shown before loading starts, so the transparent placeholder appears at
        // once. fit() sizes the image to mLicensePreviewDemo, and centerInside keeps the whole
        // image visible.
        mViewGroupDemo.setVisibility(View.VISIBLE);
        // Loads the demo image into the full-screen preview
        com.squareup.picasso.Picasso.with(this).load(imgUrl).fit().centerInside()
                                        .placeholder(R.drawable.transparent)
                                        .error(R.drawable.group_chat_error_image)
                                        .into(mLicensePreviewDemo, null);
    }

    private void showUploadJobImageDialog() {
        ChoosePhotoAlertDialogFragment dialog = ChoosePhotoAlertDialogFragment.newInstance();
        // The callback receives mJobImageView along with the activity.
        dialog.setPhotoCompletedCallback(new LicensePhotoCallback(this, mJobImageView));
        showDialog(dialog, ChoosePhotoDialogFragment.class.getName());
    }
    
    private void loadInfo() {
        LicenseInfoCallback callbackInstance = new LicenseInfoCallback(this, this);
        GetCardPhotoRequest req = new GetCardPhotoRequest(callbackInstance);
        // The card-photo request blocks with a loading hint, while the example-photo request runs
        // unblocked. Both are in flight together, so their callbacks may arrive in either order.
        getScheduler().sendBlockOperation(this, req, getString(R.string.loading_hint));
        getScheduler().sendOperation(new ExamplePhotoRequest(new VerifyInfoCallback(this,this)));
    }
    
    final void updateView(){
        // An empty URL leaves whatever image mJobImageView already shows.
        if(mData != null && !TextUtils.isEmpty(mData.cardPhotoUrl)){
            mJobImageView.setImageURL(mData.cardPhotoUrl, this);
        }
    }
    
    final void updateDemoUrl() {
        mImgUploadDemo.setImageURL(mDemoUrl,this);
        mImgUploadDemoRight.setImageURL(mDemoUrlRight,this);
    }
    
    final void uploadJobImage(final String photoUrl) {
        // The progress dialog is tagged "uploading". UploadLicenseTask then runs on a new thread
        // with this activity and the URL.
        showDialog("正在上传请稍候...", "uploading");
        new Thread(new UploadLicenseTask(this, photoUrl)).start();
    }
    
    /**
     * 提交审核执照信息
     */
    private void commitAudit(String careerLicensePhoto) {
    	RegisterResponseCallback callBackAudit = new RegisterResponseCallback(this, this);
        UploadCardPhotoRequest req = new UploadCardPhotoRequest(Uri.parse(careerLicensePhoto).getPath(), callBackAudit);
        getScheduler().sendBlockOperation(this, req, getString(R.string.submitting));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, but only RESULT_OK with an intent counts. An empty or
        // missing "url" extra keeps the old photo.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String photoUrl = data.getStringExtra("url");
            if (!TextUtils.isEmpty(photoUrl)) {
                mData.cardPhotoUrl = photoUrl;
                updateView();
            }
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back first closes an open demo preview. Otherwise it returns to the previous step,
            // and returning true consumes the key in both cases.
            if(mViewGroupDemo.getVisibility() == View.VISIBLE){
                mViewGroupDemo.setVisibility(View.GONE);
                return true;
            }
            launchPreviousRegistLayer();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, and then the previous registration screen is launched.
        super.onBackPressed();
        launchPreviousRegistLayer();
    }
    
    private void launchPreviousRegistLayer() {
        // The previous screen receives the photo URL under "license_url" when one exists, and this
        // screen then finishes.
        if (TextUtils.isEmpty(mData.cardPhotoUrl)) {
            NV.o(this, RegisterInfoActivity.class);
        } else {
            NV.o(this, RegisterInfoActivity.class, "license_url", mData.cardPhotoUrl);
        }
        this.finish();
    }
    
    /**
     * This maps a JSON reply whose "success" flag and "error_msg" text fill success and msg.
     */
    public static class CommitResult extends JsonModel {
        @JsonField(key = "success")
        public boolean success;
        @JsonField(key = "error_msg")
        public String msg;
    }
}
