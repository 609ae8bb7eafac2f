/*
 * Shows the license photo passed in as "d1" and lets the user replace it. onCreate sets the title
 * and prepares mPicView with a default drawable, then loads mPicUrl only when it is non-empty. The
 * upload button opens the photo chooser, whose PhotoChosenCallback holds this activity and
 * mPicView. uploadLicense shows a progress dialog and runs UploadPicTask on a new thread. It gives
 * the task that dialog, since nothing in this class dismisses it.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.support.widget.ChoosePhotoAlertDialogFragment;
import me.garsavio.support.widget.ChoosePhotoDialogFragment;
import me.garsavio.support.widget.image.WebImageView;

@ContentView(id = R.layout.activity_upload_license_pic)
public class RegisterUploadLicensePicActivity extends CYBaseCompatActivity {

    @ViewBinding(id = R.id.upload_pic_iv)
    protected WebImageView mPicView;

    @IntentArgs(key = "d1")
    protected String mPicUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        this.setTitle("执照证明照片");
        ImageUtils.adjustHeight(mPicView);
        mPicView.setDefaultResourceId(R.drawable.upload_avatar_bg);
        // With no URL, mPicView keeps the upload_avatar_bg default.
        if (!TextUtils.isEmpty(mPicUrl)) {
            mPicView.setImageURL(mPicUrl, this);
        }
    }

    @ClickResponder(id = R.id.upload_license_pic_btn)
    public void onUploadClick(View view) {
        ChoosePhotoAlertDialogFragment dialog = ChoosePhotoAlertDialogFragment.newInstance();
        // The chooser is shown only if newInstance returned an instance.
        if (dialog != null) {
            dialog.setPhotoCompletedCallback(new PhotoChosenCallback(this, mPicView));
            showDialog(dialog, ChoosePhotoDialogFragment.class.getName());
        }
    }

    final void uploadLicense(final String photoUrl) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.submitting));
        dialog.show();
        
        // The dialog stays open here; UploadPicTask receives it together with the activity and the
        // URL.
        new Thread(new UploadPicTask(this, photoUrl, dialog)).start();
    }
}
