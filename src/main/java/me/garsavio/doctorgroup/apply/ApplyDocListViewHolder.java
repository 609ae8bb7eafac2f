/*
 * Shows one join application in the recycler list. setData fills the bound views from an
 * ApplyRecord and uses its status to choose which controls appear. The agree and reject buttons
 * get listeners that post an ApplyEvent through the eventBus field, so the decision is handled by
 * the fragment rather than the holder.
 */
package me.garsavio.doctorgroup.apply;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import me.garsavio.cyrecycler.BaseViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.groupapply.ApplyRecord;
import me.garsavio.support.widget.image.RoundedImageView;

public class ApplyDocListViewHolder extends BaseViewHolder<ApplyRecord> {
    /**
     * Layout id that GroupApplyListFragment registers with setHolderForObject to build rows for
     * this holder.
     */
    public static final int LAYOUT_ID = me.garsavio.doctorgroup.R.layout.cell_apply_info_item;

    @ViewBinding(idStr = "doc_item_riv_portrait")
    RoundedImageView mPortrait;
    @ViewBinding(idStr = "doc_item_tv_name")
    TextView mDocName;
    @ViewBinding(idStr = "doc_item_tv_clinic")
    TextView mDocClinic;
    @ViewBinding(idStr = "doc_item_tv_hospital")
    TextView mHospital;
    @ViewBinding(idStr = "doc_item_tv_title")
    TextView mDocTitle;
    @ViewBinding(idStr = "doc_item_tv_reason")
    TextView mReason;
    @ViewBinding(idStr = "apply_tv_status")
    TextView mApplyStatus;
    @ViewBinding(idStr = "agree_apply_tv")
    TextView mAgreeApply;
    @ViewBinding(idStr = "reject_apply_tv")
    TextView mRejectApply;

    /**
     * Set to the default EventBus by AgreeClickListener and RejectClickListener just before they
     * post.
     */
    EventBus eventBus;

    public ApplyDocListViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void setData(Context context, ApplyRecord applyInfo) {
        // A null record leaves every view, and the listeners from an earlier bind, as they were.
        if (applyInfo != null) {
            // The default avatar is set first, so a reused row never keeps the previous doctor's
            // picture when this record has no image URL.
            mPortrait.setImageResource(me.garsavio.doctorgroup.R.drawable.default_doctor_avatar);

            // The trimmed check skips URLs that contain only spaces: "  " is not empty, but it
            // trims to "".
            if (!TextUtils.isEmpty(applyInfo.image) && !TextUtils.isEmpty(applyInfo.image.trim())) {
                mPortrait.setImageURL(applyInfo.image, context);
            }
            mDocName.setText(applyInfo.name);
            mDocClinic.setText(applyInfo.mClinicName);
            mHospital.setText(applyInfo.mHospitalName);
            mDocTitle.setText(applyInfo.title);
            mReason.setText("加入理由: " + applyInfo.mReason);
            // "apply" is the pending state, where the buttons are shown and the status label is
            // hidden. Both "pass" and "pass_exit" show the passed label.
            if ("apply".equals(applyInfo.status)) {
                mAgreeApply.setVisibility(View.VISIBLE);
                mRejectApply.setVisibility(View.VISIBLE);
                mApplyStatus.setVisibility(View.GONE);
            } else if ("pass".equals(applyInfo.status) || "pass_exit".equals(applyInfo.status)) {
                mAgreeApply.setVisibility(View.GONE);
                mRejectApply.setVisibility(View.GONE);
                mApplyStatus.setVisibility(View.VISIBLE);
                mApplyStatus.setText(me.garsavio.doctorgroup.R.string.has_passed);
            } else if ("reject".equals(applyInfo.status)) {
                mAgreeApply.setVisibility(View.GONE);
                mRejectApply.setVisibility(View.GONE);
                mApplyStatus.setVisibility(View.VISIBLE);
                mApplyStatus.setText(me.garsavio.doctorgroup.R.string.has_rejected);
            }
            // The listeners are replaced on every bind so that a reused row acts on the record it
            // now shows. They are attached even while the buttons are hidden.
            mAgreeApply.setOnClickListener(new AgreeClickListener(this, applyInfo));

            mRejectApply.setOnClickListener(new RejectClickListener(this, applyInfo));
        }
    }
}
