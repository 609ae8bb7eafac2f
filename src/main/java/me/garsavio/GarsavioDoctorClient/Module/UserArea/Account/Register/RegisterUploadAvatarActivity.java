/*
 * Lets a registering doctor choose, crop and upload a card photo as the avatar, first showing any
 * existing URL passed in. Tapping the action area opens a photo chooser whose callback holds this
 * activity and the avatar view. uploadAvatar shows a progress dialog and runs AvatarUploadTask on
 * a new thread with the file path. setAvatarImageUrl posts an image URL to the card photo endpoint
 * as a blocking operation. onSetAvatarUrlSuccess moves its success work onto the UI thread, and
 * showTipsDialog asks the user to confirm through AvatarConfirmListener.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.support.widget.image.WebImageView;
import me.garsavio.GarsavioDoctorClient.Module.ScoreIncome.ChoosePhotoAlertDialogFragment;
import me.garsavio.GarsavioDoctorClient.Module.ScoreIncome.ChoosePhotoDialogFragment;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.JsonModel;
import me.garsavio.network.HttpMethod;

@ContentView(id = R.layout.activity_upload_avatar)
public class RegisterUploadAvatarActivity extends CYDoctorNetworkActivity {

    @ViewBinding(id = R.id.upload_avatar_iv)
    private WebImageView mAvatarView;
    @ViewBinding(id = R.id.upload_avatar_layout_status)
    private ViewGroup mStatusLayout;
    @ViewBinding(id = R.id.upload_avatar_btn_upload)
    private Button mUploadBtn;

    /**
     * Read from intent key d1. When it is null or empty, only the default background resource
     * shows.
     */
    @IntentArgs(key = "d1")
    private String mAvatarUrl;

    @Override
    public void retryLoadingList() {
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        getNavigationBar().setTitle(getString(R.string.upload_avatar));

        ImageUtils.adjustHeight(mAvatarView);
        mAvatarView.setDefaultResourceId(R.drawable.upload_avatar_bg);
        // The URL is loaded only when present, so an absent key leaves the default image set just
        // above.
        if (!TextUtils.isEmpty(mAvatarUrl)) {
            mAvatarView.setImageURL(mAvatarUrl, this);
        }

        // The status panel always starts hidden here, and the button starts with the upload label.
        mStatusLayout.setVisibility(View.GONE);
        mUploadBtn.setText(R.string.upload_avatar_upload);
    }

    @ClickResponder(id = R.id.upload_avatar_layout_action)
    public void onUploadClick(View v) {
        ChoosePhotoDialogFragment fragment = ChoosePhotoAlertDialogFragment
                .newInstance();
        // If newInstance returns null, the tap does nothing.
        if (null != fragment) {
            // Cropping is switched on before the dialog is shown, so the settings apply to the
            // chosen photo.
            fragment.setNeedCrop(true, 1, 1);
            fragment.setPhotoCompletedCallback(new AvatarPhotoCallback(this, mAvatarView));

            showDialog(fragment, ChoosePhotoDialogFragment.class.getName());
        }
    }

    protected void setAvatarImageUrl(final String imageUrl) {

        // The URL is sent by POST as the single form pair image=imageUrl, and the reply parses
        // into UploadAvatarResult.
        ApiRequest request = new ApiRequest("/doctormgr/upload_card_photo", UploadAvatarResult.class,
                new String[] { "image", imageUrl }, HttpMethod.POST,
                new AvatarUploadCallback(this, this));
        getScheduler().sendBlockOperation(this, request, getString(R.string.submitting));
    }

    final void uploadAvatar(final String filePath) {
        // The dialog is created and shown on the UI thread, then handed to the task so it stays
        // open while the upload runs.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.submitting));
        dialog.show();

        // A plain new thread keeps the file upload off the main thread; each call starts another
        // thread.
        Thread thread = new Thread(
                new AvatarUploadTask(RegisterUploadAvatarActivity.this, filePath, dialog));
        thread.start();
    }

    final void showTipsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.clinic_avatar_confirm_title);
        builder.setMessage(R.string.clinic_avatar_confirm_content);
        builder.setNegativeButton(R.string.clinic_avatar_confirm_button,
                new AvatarConfirmListener(this));
        builder.create().show();
    }

    final void onSetAvatarUrlSuccess() {
        // Because of runOnUiThread, callers on a background thread can use this method without
        // touching views off the main thread.
        runOnUiThread(new AvatarSetSuccessTask(this));
    }

    public static class UploadAvatarResult extends JsonModel {
        /**
         * Starts as false, so a reply without the success key reads as failure.
         */
        @JsonField(key = "success")
        public boolean success = false;
    }
}
