/*
 * Supplies the layout for MyEntryFragment and binds its views once a root view exists.
 * bindViewsInternal first attaches click listeners to six views whose ids match the fragment's
 * @ClickResponder methods. It then writes the eleven view fields whose ids match the fragment's
 * @ViewBinding annotations. The fragment's initView dereferences those fields, so this binding has
 * to run before it.
 */
package me.garsavio.GarsavioDoctorClient.my;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.support.widget.ExpandableHeightGridView;
import me.garsavio.support.widget.image.RoundedImageView;

/**
 * Generic in T, so the same binder serves MyEntryFragment and any subclass of it; it writes the
 * fragment's protected fields directly, which works because both classes share a package.
 */
public class MyEntryFragment$$Processor<T extends MyEntryFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        return R.layout.fragment_my_entry;
    }

    @Override
    protected void bindViewsInternal(T fragment, View view) {
        // One scratch reference is reused for every lookup; when an id is not found the null check
        // skips that listener, and no error is raised.
        View localView = null;
        // This view gets a listener here and is bound again below to mNavRightSettingIv.
        localView = getView(view, R.id.actionbar_iv_right_image, null);
        if (localView != null) {
            localView.setOnClickListener(new SettingsClickListener(this, fragment));
        }
        localView = getView(view, R.id.my_photo_detail, null);
        if (localView != null) {
            localView.setOnClickListener(new PhotoClickListener(this, fragment));
        }
        localView = getView(view, R.id.my_score_layout, null);
        if (localView != null) {
            localView.setOnClickListener(new ScoreClickListener(this, fragment));
        }
        localView = getView(view, R.id.my_fans_layout, null);
        if (localView != null) {
            localView.setOnClickListener(new FansClickListener(this, fragment));
        }
        localView = getView(view, R.id.my_assess_layout, null);
        if (localView != null) {
            localView.setOnClickListener(new AssessClickListener(this, fragment));
        }
        localView = getView(view, R.id.my_recommend_layout, null);
        if (localView != null) {
            localView.setOnClickListener(new RecommendClickListener(this, fragment));
        }

        // Each lookup passes the field's current value as the third argument; a view of another
        // type under the id would fail the cast with a ClassCastException.
        fragment.mTitleView = (TextView) getView(view, R.id.actionbar_tv_title, fragment.mTitleView);
        fragment.mNavRightSettingIv = (ImageView) getView(view, R.id.actionbar_iv_right_image, fragment.mNavRightSettingIv);
        // There is no cast here, because mDatumBadge is declared as a plain View.
        fragment.mDatumBadge = getView(view, R.id.fragment_my_datum_badge, fragment.mDatumBadge);
        fragment.mNameDept = (TextView) getView(view, R.id.my_name_department, fragment.mNameDept);
        fragment.mScoreNum = (TextView) getView(view, R.id.my_score_num, fragment.mScoreNum);
        fragment.mFansNum = (TextView) getView(view, R.id.my_fans_num, fragment.mFansNum);
        fragment.mAssessNum = (TextView) getView(view, R.id.my_assess_num, fragment.mAssessNum);
        fragment.mRecommendNum = (TextView) getView(view, R.id.my_recommend_num, fragment.mRecommendNum);
        fragment.mAvatar = (RoundedImageView) getView(view, R.id.fragment_my_webiv_avatar, fragment.mAvatar);
        fragment.mClinicServiceGridView = (ExpandableHeightGridView) getView(view, R.id.clinic_services, fragment.mClinicServiceGridView);
        fragment.mOtherServiceGridView = (ExpandableHeightGridView) getView(view, R.id.other_services, fragment.mOtherServiceGridView);

    }

}
