/*
 * Shows one CandidatePatient as a list row: avatar, nickname, action time and an icon that tells
 * whether the patient is already added.
 */
package me.garsavio.patient;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.clinic.group.CandidatePatient;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.widget.image.RoundedImageView;

public class CandidateViewHolder extends G7ViewHolder<CandidatePatient> {

    @ViewBinding(idStr = "avatar_view")
    protected RoundedImageView mAvatarView;

    @ViewBinding(idStr = "nick_name_tv")
    protected TextView mNickNameTV;

    @ViewBinding(idStr = "remarks_tv")
    protected TextView mRemarksTV;

    @ViewBinding(idStr = "process_view")
    protected ImageView mProcessView;

    @Override
    public int getViewLayout(CandidatePatient patient) {
        return R.layout.candidate_item;
    }

    /**
     * Every view is reset before new values are applied, so a row never keeps the avatar, name or
     * time of a patient it showed earlier. An empty avatar URL leaves the default picture, and an
     * empty action time hides the remarks line.
     */
    @Override
    protected void setData(Context context, CandidatePatient patient) {
        mAvatarView.setImageResource(R.drawable.default_patient_avatar);
        if (!TextUtils.isEmpty(patient.mAvatar)) {
            mAvatarView.setImageURL(patient.mAvatar, context);
        }
        mNickNameTV.setText("");
        if (!TextUtils.isEmpty(patient.mNickName)) {
            mNickNameTV.setText(patient.mNickName);
        }
        mRemarksTV.setVisibility(View.GONE);
        mRemarksTV.setText("");
        if (!TextUtils.isEmpty(patient.mActionTime)) {
            mRemarksTV.setVisibility(View.VISIBLE);
            mRemarksTV.setText(patient.mActionTime);
        }

        // Patients already in the user's list get the "added" icon, the others get the "add" icon.
        int id = patient.mIsMyPatient ? R.drawable.ic_patient_add_successful_with_text : R.drawable.ic_patient_add_with_text;
        mProcessView.setImageResource(id);

    }
}
