/*
 * Lets the doctor upload an avatar. It shows the current PortraitInfo, taken from the "d1" extra
 * or fetched from /ask/clinic/get_verify_status, and offers a pick-and-crop dialog. uploadByQiniu
 * uploads an image through ImageUploader behind a progress dialog. setAvatarImageUrl POSTs an
 * image URL to the personal info endpoint. onSetAvatarUrlSuccess shows a confirmation dialog on
 * the UI thread. A false mCanGoBack hides the action bar back button and makes the system back key
 * do nothing.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.n.upload.ImageUploader;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.support.widget.PickImageDialog;
import me.garsavio.support.widget.image.WebImageView;

/**
 * 上传头像
 */
@ContentView(id = R.layout.activity_upload_avatar)
public class UploadAvatarActivity extends CYBaseCompatActivity {

    @ViewBinding(id = R.id.upload_avatar_iv)
    protected WebImageView mAvatarView;

    @ViewBinding(id = R.id.upload_avatar_layout_status)
    protected ViewGroup mStatusLayout;

    @ViewBinding(id = R.id.upload_avatar_tv_status)
    protected TextView mStatusView;

    @ViewBinding(id = R.id.upload_avatar_tv_msg)
    protected TextView mMsgView;

    @ViewBinding(id = R.id.upload_avatar_btn_upload)
    protected Button mUploadBtn;

    @IntentArgs(key = "d1")
    protected VerifyStatus.PortraitInfo mPortraitInfo;

    /**
     * Defaults to true, and only an explicit false from the extra locks navigation back.
     */
    @IntentArgs(key = "cannot_back")
    protected boolean mCanGoBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageUtils.adjustHeight(mAvatarView);
        mAvatarView.setDefaultResourceId(R.drawable.upload_avatar_bg);


        if(!mCanGoBack){
            getCYClinicActionBar().showBackBtn(false);
        }

        // Without a PortraitInfo extra the status is fetched first, because renderView
        // dereferences mPortraitInfo.
        if (mPortraitInfo == null) {
            loadPortraitInfoAndRenderView();
        } else {
            renderView();
        }
    }

    /**
     * Uses the same endpoint and VerifyStatus type as the reload in ScoreIncomeVerifyActivity, but
     * PortraitInfoCallback handles the result.
     */
    private void loadPortraitInfoAndRenderView(){
        ObjectRequest request = new ObjectRequest(
                "/ask/clinic/get_verify_status",
                VerifyStatus.class,
                new PortraitInfoCallback(this)
        );
        getScheduler().sendBlockOperation(this, request, getString(R.string.loading_hint));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // no instance state is saved
    }

    @ClickResponder(id = R.id.upload_avatar_btn_upload)
    public void onUploadClick(View view){
        // The dialog is shown under its class-name tag, and the picked image goes to
        // PickAvatarImageCallback.
        PickImageDialog dialog = new PickImageDialog().setNeedCrop(true, 1, 1);
        dialog.setNeedCrop(true, 1, 1);
        dialog.setCallback(new PickAvatarImageCallback(this));
        showDialog(dialog, PickImageDialog.class.getName());
    }


    /**
     * Response body of the avatar POST; the JSON key need_confirm maps to mNeedConfirm.
     */
    public static class ConfirmInfo{
        @JsonField(key = "need_confirm")
        public boolean mNeedConfirm;
    }


    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        getCYClinicActionBar().setTitle(getString(R.string.upload_avatar));
    }

    /**
     * Holds the progress dialog from the latest uploadByQiniu call; a second call replaces the
     * reference.
     */
    ProgressDialog mProgessDialog;

    final void renderView(){
        // Starts hidden and is shown again only for a non-empty image whose status is not "p".
        mStatusLayout.setVisibility(View.GONE);

        // With no image URL nothing below runs, so the button keeps its current text.
        if (!TextUtils.isEmpty(mPortraitInfo.image)){
            mAvatarView.setImageURL(mPortraitInfo.image, this);
            if ("p".equals(mPortraitInfo.status)){
                UserSession.getUser(this).setDoctorImage(mPortraitInfo.image);
            }
            // "n" labels the button upload_avatar; any other status, null included, labels it
            // reupload.
            if ("n".equals(mPortraitInfo.status)){
                mUploadBtn.setText(R.string.upload_avatar);
            } else {
                mUploadBtn.setText(R.string.reupload);
            }

            // Example: "r" gives the pink background and the reject color on both texts, while "w"
            // gives the yellow background with black text.
            if (!"p".equals(mPortraitInfo.status)){
                mStatusLayout.setVisibility(View.VISIBLE);
                mStatusLayout.setBackgroundResource(getStatusBgRes(mPortraitInfo.status));
                String statusText = VerifyStatus.getStatusText(this, mPortraitInfo.status);
                // An empty status text hides the status view, but the message below is still set.
                if (TextUtils.isEmpty(statusText)){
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

    /**
     * Maps status to background: "r" or "ur" gives pink, "w" or "uw" gives yellow, and anything
     * else, null included, gives the plain border.
     */
    private int getStatusBgRes(String status){
            if ("r".equals(status)
                    || "ur".equals(status)){
                return R.drawable.border_text_bg_pink;
            } else if ("w".equals(status)
                 || "uw".equals(status)){
                return R.drawable.border_text_bg_yellow;
            } return R.drawable.border_text_bg;
    }

    /**
     * Only "r" and "ur" get the reject color; every other status, "w" and "uw" included, returns
     * Color.BLACK.
     */
    private int getStatusTextColor(String status){
        if ("r".equals(status)
                || "ur".equals(status)){
            return getResources().getColor(R.color.score_income_status_reject);
        } else if ("w".equals(status)
                || "uw".equals(status)){
        } return Color.BLACK;
    }

    /**
     * The progress dialog is shown before the upload starts. The picked Uri is turned into a file
     * path, and a token is read from ImageUploader.getToken. AvatarUploadCallback receives the
     * outcome.
     */
    final void uploadByQiniu(Uri uri){
        mProgessDialog = new ProgressDialog(this);
        mProgessDialog.setMessage(getString(R.string.submitting));
        mProgessDialog.show();
        ImageUploader.uploadOne(getApplicationContext(), ImageUtils.imageUri2Path(this, uri), null, ImageUploader.getToken(getApplicationContext()), null, new AvatarUploadCallback(this));
    }

    /**
     * POSTs image=url and parses the reply as ConfirmInfo, showing the submitting hint while the
     * request blocks. SetAvatarUrlCallback handles the result.
     */
    protected void setAvatarImageUrl(String url) {
        ObjectRequest request = new ObjectRequest("/api/doctor/personal_info/doc_operate/",
                UploadAvatarActivity.ConfirmInfo.class, new String[]{
                "image", url }, HttpMethod.POST, new SetAvatarUrlCallback(this, this));
        getScheduler().sendBlockOperation(this, request, getString(R.string.submitting));
    }


    /**
     * runOnUiThread lets this be called from any thread; on the UI thread itself the task runs
     * immediately.
     */
    final void onSetAvatarUrlSuccess(){
        runOnUiThread(new ShowTipsDialogTask(this));
    }


    /**
     * The only button is the negative one, wired to FinishActivityOnClickListener. The dialog
     * keeps the default cancelable setting, so back dismisses it without that listener.
     */
    final void showTipsDialog(){
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.clinic_avatar_confirm_title)
                .setMessage(R.string.clinic_avatar_confirm_content)
                .setNegativeButton(R.string.clinic_avatar_confirm_button,
                        new FinishActivityOnClickListener(this))
                .create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // When mCanGoBack is false, the back key is consumed and nothing happens.
        if (mCanGoBack){
            super.onBackPressed();
        }
    }

}
