/*
 * Wires up ReleaseAcademicActivity from its annotations: it resolves the layout by name, attaches
 * click listeners, binds view fields and copies intent extras into fields. Views and resources are
 * found by string name at run time, so each name must match a resource in the layout. The
 * activity's fields are read by its own code only after this processor has filled them.
 */
package me.garsavio.doctorgroup.academic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.image.RoundedImageView;
import me.garsavio.support.widget.image.WebImageView;

public class ReleaseAcademicActivity$$Processor<T extends ReleaseAcademicActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context container) {
        // The layout id is looked up by name in the container's package, not taken from the
        // generated resource class.
        return target.getResources().getIdentifier("activity_release_academic", "layout", container.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        // Each click listener is attached only if its view exists in the layout, so a missing view
        // is skipped rather than failing.
        View sourceView1 = getView(target, "academic_choose_speaker", null);
        if (sourceView1 != null) {
            sourceView1.setOnClickListener(new ChooseSpeakerClickListener(this, target));
        }

        View sourceView2 = getView(target, "add_image_wv", null);
        if (sourceView2 != null) {
            sourceView2.setOnClickListener(new UploadPicClickListener(this, target));
        }

        View sourceView3 = getView(target, "add_image_tv_close", null);
        if (sourceView3 != null) {
            sourceView3.setOnClickListener(new ClosePicClickListener(this, target));
        }

        // The start and end time views both get a click listener here and are also bound as the
        // startTime and endTime fields below.
        View sourceView4 = getView(target, "group_academic_choose_start_time", null);
        if (sourceView4 != null) {
            sourceView4.setOnClickListener(new ChooseStartTimeClickListener(this, target));
        }

        View sourceView5 = getView(target, "group_academic_choose_end_time", null);
        if (sourceView5 != null) {
            sourceView5.setOnClickListener(new ChooseEndTimeClickListener(this, target));
        }

        target.mSpeakerView = (TextView) getView(target, "academic_speaker_view", target.mSpeakerView);
        target.mAcademicName = (EditText) getView(target, "activity_name_et", target.mAcademicName);
        target.startTime = (TextView) getView(target, "group_academic_choose_start_time", target.startTime);
        target.endTime = (TextView) getView(target, "group_academic_choose_end_time", target.endTime);
        target.mAcademicIntro = (EditText) getView(target, "activity_intro_et", target.mAcademicIntro);
        target.mAcademicImage = (WebImageView) getView(target, "add_image_wv", target.mAcademicImage);
        target.mImageClose = (RoundedImageView) getView(target, "add_image_tv_close", target.mImageClose);

    }

    @Override
    protected void parseExtrasInternal(T target, Bundle bundle) {
        // With no extras bundle, all five fields keep their current values.
        if (bundle != null) {
            {
                // Each lookup passes the field's current value as the default, so an absent key
                // leaves the field unchanged.
                target.status = bundle.getString("service_id", target.status);
            }

            {
                target.mAcademicActivityID = bundle.getString("academic_id", target.mAcademicActivityID);
            }

            {
                target.mGroupID = bundle.getString("group_id", target.mGroupID);
            }

            {
                // The speaker id arrives under "ARG_ID", the same key the member list uses to
                // return the chosen speaker.
                target.mSpeakerId = bundle.getString("ARG_ID", target.mSpeakerId);
            }

            {
                target.mSpeakerName = bundle.getString("academic_speaker_name", target.mSpeakerName);
            }
        }
    }
}
