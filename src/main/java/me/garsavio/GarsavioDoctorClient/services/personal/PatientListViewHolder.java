/*
 * Fills one patient row from a PatientListItem: avatar, name, membership period, third-party
 * identity, EHR count, and a status line with badges. getViewLayout picks the row layout, and
 * setData writes the data into the views bound by PatientListViewHolder$$Processor. Badges and the
 * status line are reset first and then set by a single branch, so values from an earlier item do
 * not linger.
 */
package me.garsavio.GarsavioDoctorClient.services.personal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.patient.profile.PatientList;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.widget.image.WebImageView;

public class PatientListViewHolder extends G7ViewHolder<PatientList.PatientListItem> {

    @ViewBinding(id=R.id.patient_item_riv_portrait)
    WebImageView mPortrait;
    @ViewBinding(id=R.id.patient_item_tv_name)
    TextView mName;
    @ViewBinding(id=R.id.patient_item_tv_msg)
    TextView mMsg;
    @ViewBinding(id=R.id.patient_item_tv_time)
    TextView mTime;
    @ViewBinding(id=R.id.patient_item_tv_new_user_badge)
    TextView mUserIdentity;

    @ViewBinding(id=R.id.ehr_count_tv)
    TextView mEhrCountTV;

    @ViewBinding(id=R.id.patient_item_tv_new_badge)
    TextView mNewBadge;
    @ViewBinding(id=R.id.patient_item_iv_msg_badge)
    ImageView mMsgBadge;

    @Override
    public int getViewLayout(PatientList.PatientListItem data) {
        return R.layout.cell_home_page_user_item;
    }


    @Override
    protected void setData(Context context, PatientList.PatientListItem data) {
        // The default avatar is set up front and shown again before any URL load, so a user
        // without an image keeps it.
        mPortrait.setDefaultResourceId(R.drawable.default_patient_avatar);
        if(data.mUserInfo != null){
            mPortrait.setImageResource(R.drawable.default_patient_avatar);
            if(!TextUtils.isEmpty(data.mUserInfo.mImage)){
                mPortrait.setImageURL(data.mUserInfo.mImage, context);
            }
            mName.setText(data.mUserInfo.mName);
            // The membership period joins start and end with " - ": mStartDate "A" and mEndDate
            // "B" give "A - B", and missing membership info gives an empty string.
            mTime.setText(data.mVipInfo == null ? "" : data.mVipInfo.mStartDate + " - " + data.mVipInfo.mEndDate);

            mNewBadge.setVisibility(View.GONE);

            if(data.mVipInfo != null && !TextUtils.isEmpty(data.mVipInfo.thirdParty)) {
                mUserIdentity.setText(data.mVipInfo.thirdParty);
                mUserIdentity.setVisibility(View.VISIBLE);
            } else {
                mUserIdentity.setVisibility(View.GONE);
            }

            // The count appears only above one: mEhrNum 3 shows "(3)", while 1 or 0 shows nothing.
            if(data.mUserInfo.mEhrNum > 1){
                mEhrCountTV.setText("(" + Integer.toString(data.mUserInfo.mEhrNum) + ")");
            }else {
                mEhrCountTV.setText("");
            }

            mMsg.setText("");
            mMsgBadge.setVisibility(View.GONE);
            // An expired membership overrides everything else: the line shows the expired notice
            // and no message badge appears, whatever hasBadge returns.
            if (data.mVipInfo != null &&
                    "vip_expired".equals(data.mVipInfo.mStatus)){
                mMsgBadge.setVisibility(View.GONE);
                mMsg.setText("会员已过期");
            }
            else {
                if (data.hasBadge()){
                    mMsgBadge.setVisibility(View.VISIBLE);
                }

                if (data.mTodoList != null && data.mTodoList.size() > 0) {
                    PatientList.PatientNotice notice = data.mTodoList.get(0);
                    mMsg.setText(notice.msg);
                    // 新用户
                    if ("new_patient".equals(notice.type)) {
                        mNewBadge.setVisibility(View.VISIBLE);
                        mMsgBadge.setVisibility(View.GONE);
                    }
                } else if (!TextUtils.isEmpty(data.mLastMessage)) {
                    mMsg.setText(data.mLastMessage);
                }
            }
        }
    }

}
