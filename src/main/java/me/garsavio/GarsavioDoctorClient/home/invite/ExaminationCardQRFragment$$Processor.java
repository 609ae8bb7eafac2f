/*
 * Supplies the QR card fragment's layout and attaches listeners to the guide link and the save
 * button. It then binds seven view fields from the root, including the share layout that the
 * fragment captures as an image.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.support.widget.image.RoundedImageView;
import me.garsavio.support.widget.image.WebImageView;

public class ExaminationCardQRFragment$$Processor<T extends ExaminationCardQRFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T Instance, Context context) {
        return R.layout.activity_examination_card_qrcode;
    }

    @Override
    protected void bindViewsInternal(T Instance, View root) {
        // A listener is attached only when the view is found, and each listener gets both this
        // processor and the fragment. examination_card_how is looked up again below to fill
        // mElectricCardHow.
        View v = getView(root, R.id.examination_card_how, null);
        if (v != null) {
            v.setOnClickListener(new QRHowClickListener(this, Instance));
        }
        View v2 = getView(root, R.id.goto_electric_card_button, null);
        if (v2 != null) {
            v2.setOnClickListener(new QRGenerateClickListener(this, Instance));
        }
        // Each field lookup passes the field's current value as its last argument. The avatar is
        // cast to RoundedImageView and the QR view to WebImageView, so the layout must use those
        // types.
        Instance.mElectricCardHow = (TextView) getView(root, R.id.examination_card_how, Instance.mElectricCardHow);
        Instance.mShareQRLayout = (LinearLayout) getView(root, R.id.doctor_examination_layout_share_content, Instance.mShareQRLayout);
        Instance.mAvatarView = (RoundedImageView) getView(root, R.id.doctor_examination_webimageview_avatar, Instance.mAvatarView);
        Instance.mNameView = (TextView) getView(root, R.id.doctor_examination_textview_name, Instance.mNameView);
        Instance.mClinicTitleView = (TextView) getView(root, R.id.doctor_examination_textview_title, Instance.mClinicTitleView);
        Instance.mHospitalView = (TextView) getView(root, R.id.doctor_examination_textview_hospital, Instance.mHospitalView);
        Instance.mQRCodeView = (WebImageView) getView(root, R.id.doctor_examination_webimageview_examination, Instance.mQRCodeView);
    }
}
