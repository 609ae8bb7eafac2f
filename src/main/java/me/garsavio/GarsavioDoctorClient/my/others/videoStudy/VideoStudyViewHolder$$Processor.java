/*
 * Binds the seven cell views of VideoStudyViewHolder. Each id is looked up under the given source
 * view, with the field's current value passed along. The result is then cast to the field's type
 * and stored back.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.WebImageView;

public class VideoStudyViewHolder$$Processor<T extends VideoStudyViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View source) {
        View v;
        // If the view at an id has a different type in the layout, the cast throws
        // ClassCastException.
        v = getView(source, R.id.cell_video_study_image, target.mImage);
        target.mImage = (WebImageView) v;
        v = getView(source, R.id.cell_video_study_title, target.mTitle);
        target.mTitle = (TextView) v;
        v = getView(source, R.id.cell_video_study_hospital, target.mHospital);
        target.mHospital = (TextView) v;
        v = getView(source, R.id.cell_video_study_clinic, target.mClinic);
        target.mClinic = (TextView) v;
        v = getView(source, R.id.cell_video_study_doctor_title, target.mDoctorTitle);
        target.mDoctorTitle = (TextView) v;
        v = getView(source, R.id.cell_video_study_count, target.mCount);
        target.mCount = (TextView) v;
        v = getView(source, R.id.cell_video_study_clinic_comments, target.mComents);
        target.mComents = (TextView) v;
    }
}
