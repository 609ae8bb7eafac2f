/*
 * Shows the doctor's card with avatar, name, title, hospital and a QR code, and saves that card as
 * a PNG into the gallery. onCreate reads the user session, and initView fills the profile views
 * from it. setUrl, called by ExaminationCardActivity.updateUI, loads the QR image and stores the
 * guide page URL. Tapping the save button renders mShareQRLayout to a bitmap through the view's
 * drawing cache. It then writes the bitmap under an external storage folder, inserts it in the
 * media store, and toasts either the saved path or a failure.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.widget.image.RoundedImageView;
import me.garsavio.support.widget.image.WebImageView;

@ContentView(id = R.layout.activity_examination_card_qrcode)
public class ExaminationCardQRFragment extends CYBaseClinicFragment {

    @ViewBinding(id = R.id.doctor_examination_webimageview_examination)
    protected WebImageView mQRCodeView;
    @ViewBinding(id = R.id.examination_card_how)
    protected TextView mElectricCardHow;

    @ViewBinding(id = R.id.doctor_examination_layout_share_content)
    protected LinearLayout mShareQRLayout;

    @ViewBinding(id = R.id.doctor_examination_webimageview_avatar)
    protected RoundedImageView mAvatarView;
    @ViewBinding(id = R.id.doctor_examination_textview_name)
    protected TextView mNameView;
    @ViewBinding(id = R.id.doctor_examination_textview_title)
    protected TextView mClinicTitleView;
    @ViewBinding(id = R.id.doctor_examination_textview_hospital)
    protected TextView mHospitalView;

    /**
     * Starts empty, so the guide link does nothing until setUrl stores a non-empty URL.
     */
    protected String mExaminationCardHowUrl = "";

    private UserSession mUser = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads this field without a null check.
        this.mUser = UserSession.getUser(getActivity());
    }

    @Override
    protected void initView(View root) {
        super.initView(root);

        this.mElectricCardHow.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // 设置用户头像
        if (!TextUtils.isEmpty(this.mUser.getDoctorImage())) {
            // The stored image value is turned into a full media URL before the avatar loads it.
            String url = ServerConfig.getMediaImageUrl(this.mUser.getDoctorImage());
            this.mAvatarView.setImageURL(url, getActivity());
        }

        // Each profile view is set only when its value is non-empty; otherwise it keeps the
        // layout's own text.
        if (!TextUtils.isEmpty(this.mUser.getDisplayName())) {
            this.mNameView.setText(this.mUser.getDisplayName());
        }
        if (!TextUtils.isEmpty(this.mUser.getTitle())) {
            this.mClinicTitleView.setText(this.mUser.getTitle());
        }
        if (!TextUtils.isEmpty(this.mUser.getHospital())) {
            // Hospital and clinic name are joined by one space, so "City Hospital" and
            // "Cardiology" give "City Hospital Cardiology". This text shows only when the hospital
            // is non-empty, whatever the clinic name holds.
            this.mHospitalView.setText(this.mUser.getHospital() + " " + this.mUser.getClinicName());
        }
    }

    public void setUrl(String qr_code_url, String electronic_card_how_url) {
        // Each argument is applied only when non-empty, so a missing value keeps the previous
        // image or URL.
        if (!TextUtils.isEmpty(qr_code_url)) {
            this.mQRCodeView.setImageURL(qr_code_url, getActivity());
        }
        if (!TextUtils.isEmpty(electronic_card_how_url)) {
            this.mExaminationCardHowUrl = electronic_card_how_url;
        }
    }

    @ClickResponder(id = R.id.examination_card_how)
    public void gotoCardHowActivity(View view) {
        if (!TextUtils.isEmpty(this.mExaminationCardHowUrl)) {
            NV.o(getActivity(), CommonWebViewActivity40.class, "c3", getString(R.string.electric_card_tip_title), "url", this.mExaminationCardHowUrl);
        }
    }

    @ClickResponder(id = R.id.goto_electric_card_button)
    public void gotoCardGenerateActivity(View view) {

        // A null bitmap and an empty saved path both produce the same failure toast. On success,
        // the path is appended to the success text.
        Bitmap shareBitmap = this.getViewBitmap(this.mShareQRLayout);
        if (shareBitmap == null) {
            showToast(R.string.electric_card_download_fail);
        } else {
            String localPath = saveImageToGallery(getActivity(), shareBitmap);
            if (TextUtils.isEmpty(localPath)) {
                showToast(R.string.electric_card_download_fail);
            } else {
                String feedback = getString(R.string.electric_card_download_success) + localPath;
                showToast(feedback);
            }
        }
    }

    private Bitmap getViewBitmap(View v) {
        Bitmap b = null;
        // Focus and pressed state are cleared so that highlights are not drawn into the capture.
        v.clearFocus();
        v.setPressed(false);

        // The cache flag and background colour are saved here and put back after capture, so the
        // view keeps its own settings.
        boolean willNotCacheDrawing = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);

        int color = v.getDrawingCacheBackgroundColor();
        // Colour 0 makes the cache background transparent. A cache built with a non-zero colour is
        // destroyed so that the rebuild uses the new one.
        v.setDrawingCacheBackgroundColor(0);
        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        // Returns null when the view yields no cache, and the caller then shows the failure toast.
        if (cacheBitmap == null) {
            return b;
        }
        // Copies the cache bitmap, because the cache is destroyed just below and the copy must
        // outlive it.
        b = Bitmap.createBitmap(cacheBitmap);

        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCacheDrawing);
        v.setDrawingCacheBackgroundColor(color);
        return b;
    }

    /**
     * Returns the absolute file path on success, and null when any step from opening the file to
     * inserting it into the media store throws.
     */
    public static String saveImageToGallery(Context context, Bitmap bmp) {
        String path = null;
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "DoctorClinic");
        if (!appDir.exists()) {
            // If the folder still does not exist after this, opening the stream throws and the
            // method returns null.
            appDir.mkdir();
        }
        // Naming the file after the current time in milliseconds gives each save a new name unless
        // two saves land in the same millisecond.
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 does not change the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            // 其次把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (Exception e) {
            // path is still null at this point, so any failure reports null.
            return path;
        }
        // 最后通知图库更新
        path = file.getAbsolutePath();
        // The scan broadcast tells the media scanner about the new file so gallery apps list it.
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .fromFile(new File(path))));
        return path;
    }
}
