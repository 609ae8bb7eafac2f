/*
 * Processor for XinjieliActivity: it supplies the layout, attaches click listeners to four image
 * views and four text views, then binds the scroll view, five image views and the loading fragment
 * into the activity's fields. Each id wired for clicks matches the id on one of the activity's
 * ClickResponder methods, and every listener is given both this processor and the owner.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.base.GarsavioLoadingFragment;
import me.garsavio.support.widget.image.WebImageView;

public class XinjieliActivity$$Processor<T extends XinjieliActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T owner, Context context) {
        return R.layout.activity_xinjieli;
    }

    @Override
    protected void bindViewsInternal(T owner) {
        // Each of the eight click bindings checks the looked-up view for null, so an id that the
        // lookup does not resolve is skipped instead of causing a crash.
        View view0 = getView(owner, R.id.xinjieli_cfld_imageview, null);
        if (view0 != null) {
            view0.setOnClickListener(new CfldClickListener(this, owner));
        }
        View view1 = getView(owner, R.id.xinjieli_cfld_textview, null);
        if (view1 != null) {
            view1.setOnClickListener(new CfldIntroductionClickListener(this, owner));
        }
        View view2 = getView(owner, R.id.xinjieli_patient_class_imageview, null);
        if (view2 != null) {
            view2.setOnClickListener(new PatientClassClickListener(this, owner));
        }
        View view3 = getView(owner, R.id.xinjieli_patient_class_textview, null);
        if (view3 != null) {
            view3.setOnClickListener(new PatientClassIntroductionClickListener(this, owner));
        }
        View view4 = getView(owner, R.id.xinjieli_tdgh_imageview, null);
        if (view4 != null) {
            view4.setOnClickListener(new TdghClickListener(this, owner));
        }
        View view5 = getView(owner, R.id.xinjieli_tdgh_textview, null);
        if (view5 != null) {
            view5.setOnClickListener(new TdghIntroductionClickListener(this, owner));
        }
        View view6 = getView(owner, R.id.xinjieli_video_study_imageview, null);
        if (view6 != null) {
            view6.setOnClickListener(new VideoClassClickListener(this, owner));
        }
        View view7 = getView(owner, R.id.xinjieli_video_study_textview, null);
        if (view7 != null) {
            view7.setOnClickListener(new VideoStudyIntroductionClickListener(this, owner));
        }

        // The cfld, patient class, tdgh and video study image views are looked up a second time
        // here with the same ids, this time to fill the activity's fields; the introduction image
        // and the scroll view get no click listener.
        owner.mScrollView = (ScrollView) getView(owner, R.id.xinjieli_scrollview, owner.mScrollView);
        owner.mCfldImageview = (WebImageView) getView(owner, R.id.xinjieli_cfld_imageview, owner.mCfldImageview);
        owner.mPatientClassImageView = (WebImageView) getView(owner, R.id.xinjieli_patient_class_imageview, owner.mPatientClassImageView);
        owner.mTdghImageview = (WebImageView) getView(owner, R.id.xinjieli_tdgh_imageview, owner.mTdghImageview);
        owner.mVideoStudyImageview = (WebImageView) getView(owner, R.id.xinjieli_video_study_imageview, owner.mVideoStudyImageview);
        owner.mIntroductionImageView = (WebImageView) getView(owner, R.id.xinjieli_introduction_imageview, owner.mIntroductionImageView);
        // The loading fragment comes from getV4Fragment, not getView. XinjieliActivity.loadData
        // calls showLoading on it from onCreate, so this binding must already be in place by then.
        owner.mGarsavioLoadingFragment = (GarsavioLoadingFragment) getV4Fragment(owner, R.id.garsavio_loading_fragment, owner.mGarsavioLoadingFragment);
    }
}
