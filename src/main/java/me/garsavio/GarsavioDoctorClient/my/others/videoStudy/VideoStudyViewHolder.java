/*
 * List cell for one VideoStudyItem. Every item uses the same layout, and its views are bound into
 * the annotated fields. setData fills those fields: it loads the cover image through Picasso and
 * copies the title, hospital, clinic, doctor title, count and comments text.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.content.Context;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.widget.image.WebImageView;

public class VideoStudyViewHolder extends G7ViewHolder<VideoStudyDetail.VideoStudyItem> {
    @Override
    public int getViewLayout(VideoStudyDetail.VideoStudyItem item) {
        return R.layout.cell_video_study_item;
    }

    @ViewBinding(id = R.id.cell_video_study_image)
    WebImageView mImage;
    @ViewBinding(id = R.id.cell_video_study_title)
    TextView mTitle;
    @ViewBinding(id = R.id.cell_video_study_hospital)
    TextView mHospital;
    @ViewBinding(id = R.id.cell_video_study_clinic)
    TextView mClinic;
    @ViewBinding(id = R.id.cell_video_study_doctor_title)
    TextView mDoctorTitle;
    @ViewBinding(id = R.id.cell_video_study_count)
    TextView mCount;
    @ViewBinding(id = R.id.cell_video_study_clinic_comments)
    TextView mComents;

    @Override
    protected void setData(Context context, VideoStudyDetail.VideoStudyItem data) {
        Picasso imageLoader = Picasso.with(context.getApplicationContext());
        // The placeholder shows while the image loads, and the error image replaces it if the load
        // fails.
        RequestCreator requestCreator = imageLoader.load(data.mVideoImageUrl).placeholder(R.drawable.default_placeholder_image)
                .error(R.drawable.default_error_placeholder_image);
        // fit() waits until the image view has been measured and resizes the image to that size,
        // and centerInside keeps the whole image visible without cropping.
        requestCreator.fit().centerInside();
        requestCreator.into(mImage);
        // The texts are set from the item exactly as received, so count and comments appear as the
        // strings in the JSON.
        mTitle.setText(data.mTitle);
        mHospital.setText(data.mHospitalName);
        mClinic.setText(data.mClinicName);
        mDoctorTitle.setText(data.mDoctorTitle);
        mCount.setText(data.mCount);
        mComents.setText(data.mComments);
    }
}
