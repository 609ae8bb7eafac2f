/*
 * Shows one inquiry, identified by the "d2" extra mOrderId. onCreate sends a blocking request for
 * the detail endpoint with that id, and TongdaoDetailCallback receives a TongdaoGonghuaDetail.
 * updateView then fills in the status, time rows, problem text, tags and images, the doctor card,
 * and whether refusing is offered. Tapping refuse opens RejectActivity with request code 117, and
 * an OK result closes this screen.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.problems.problemex.RejectActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.IntentConstants;
import me.garsavio.support.widget.InsetGridView;
import me.garsavio.support.widget.image.RoundedImageView;

@ContentView(id = R.layout.activity_tongdaogonghua_item_detail)
public class TongdaoGonghuaInquiryDetailActivity extends CYBaseCompatActivity {

    /**
     * updateView reads this without a null check, so it must be set before updateView runs.
     */
    TongdaoGonghuaDetail mTongdaoGonghuaDetail;
    ImageGridAdapter mAdapter;

    @IntentArgs(key = "d2")
    protected String mOrderId;

    @ViewBinding(id = R.id.status_tv)
    protected TextView mStatusTV;

    @ViewBinding(id = R.id.first_label_tv)
    protected TextView mFirstLabelTV;

    @ViewBinding(id = R.id.first_info_tv)
    protected TextView mFirstInfoTV;

    @ViewBinding(id = R.id.description_content_tv)
    protected TextView mDescriptionTV;

    @ViewBinding(id = R.id.images_gv)
    protected InsetGridView mGridView;

    @ViewBinding(id = R.id.second_info_layout)
    protected LinearLayout mSecondInfoLayout;

    @ViewBinding(id = R.id.second_label_tv)
    protected TextView mSecondLabelTV;

    @ViewBinding(id = R.id.second_info_tv)
    protected TextView mSecondInfoTV;

    @ViewBinding(id = R.id.tags_tv)
    protected TextView mTagsTV;

    @ViewBinding(id = R.id.avatar)
    protected RoundedImageView mAvatar;

    @ViewBinding(id = R.id.doctor_name_tv)
    protected TextView mDoctorNameTV;

    @ViewBinding(id = R.id.doctor_title_tv)
    protected TextView mDoctorTitleTV;
    @ViewBinding(id = R.id.clinic_tv)
    protected TextView mDoctorClinicTV;
    @ViewBinding(id = R.id.hospital_tv)
    protected TextView mHospitalTV;
    @ViewBinding(id = R.id.refuse_tv)
    protected TextView mRefuseTV;
    @ViewBinding(id = R.id.refuse_layout)
    protected LinearLayout mRefuseLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.phone_ask_detail);

        loadDetail();
    }

    private void loadDetail(){
        // For example an mOrderId of "123" gives ".../inquiry/detail/?service_id=123".
        String url = String.format("/api/v5/clinic/to_doc/inquiry/detail/?service_id=%s", mOrderId);
        getScheduler().sendBlockOperation(this, new ObjectRequest(url, TongdaoGonghuaDetail.class, new TongdaoDetailCallback(this)), R.string.loading);
    }

    final void updateView(){
        Drawable drawable;
        // Statuses 1 and 3 get the "on" icon and keep their text color; every other status gets
        // the "off" icon and light gray text.
        if (mTongdaoGonghuaDetail.mStatus == 1 || mTongdaoGonghuaDetail.mStatus == 3) {
            drawable = getResources().getDrawable(R.drawable.phone_service_status_on);
            mStatusTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mStatusTV.setText(mTongdaoGonghuaDetail.mStatusMsg);
        }
        else{
            drawable = getResources().getDrawable(R.drawable.phone_service_status_off);
            mStatusTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mStatusTV.setTextColor(getResources().getColor(R.color.text_light_gray));
            mStatusTV.setText(mTongdaoGonghuaDetail.mStatusMsg);
        }

        // Statuses 1, 3, 5 and 6 show only the booked time; 2 adds the denial reason; 4 relabels
        // the time as call time and adds the duration. Any other status leaves both rows as laid
        // out.
        if (mTongdaoGonghuaDetail.mStatus == 1 || mTongdaoGonghuaDetail.mStatus == 3 || mTongdaoGonghuaDetail.mStatus == 5 || mTongdaoGonghuaDetail.mStatus == 6) {
            mFirstLabelTV.setText("预约时间");
            mFirstInfoTV.setText(mTongdaoGonghuaDetail.mInquiryTime);
        } else if(mTongdaoGonghuaDetail.mStatus == 2){
            mFirstLabelTV.setText("预约时间");
            mFirstInfoTV.setText(mTongdaoGonghuaDetail.mInquiryTime);
            mSecondInfoLayout.setVisibility(View.VISIBLE);
            mSecondLabelTV.setText("拒绝原因");
            mSecondInfoTV.setText(mTongdaoGonghuaDetail.mDenyReason);
        } else if(mTongdaoGonghuaDetail.mStatus == 4){
            mFirstLabelTV.setText("拨打时间");
            mFirstInfoTV.setText(mTongdaoGonghuaDetail.mInquiryTime);
            mSecondInfoLayout.setVisibility(View.VISIBLE);
            mSecondLabelTV.setText("拨打时长");
            mSecondInfoTV.setText(mTongdaoGonghuaDetail.mCallDuration);
        }

        if(mTongdaoGonghuaDetail.mProblemInfo != null){
            // Tags are joined with a space after each one, so ["a","b"] becomes "a b ". An empty
            // list leaves mTagsTV untouched. mTags and mImages are read without null checks
            // whenever mProblemInfo is present.
            if(mTongdaoGonghuaDetail.mProblemInfo.mTags.size() > 0){
                StringBuilder sb = new StringBuilder();
                for (String tag: mTongdaoGonghuaDetail.mProblemInfo.mTags) {
                    sb.append(tag);
                    sb.append(" ");
                }

                mTagsTV.setText(sb.toString());
            }
            mDescriptionTV.setText(mTongdaoGonghuaDetail.mProblemInfo.mContent);

            // The grid is hidden when there are no images; otherwise a new adapter is set on it,
            // along with an item click listener for preview.
            if (mTongdaoGonghuaDetail.mProblemInfo.mImages.size() > 0) {
                mAdapter = new ImageGridAdapter(this, mTongdaoGonghuaDetail.mProblemInfo.mImages);
                mGridView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                mGridView.setOnItemClickListener(new ImagePreviewClickListener(this));
            } else {
                mGridView.setVisibility(View.GONE);
            }
        }

        if(mTongdaoGonghuaDetail.mLittleDoctorInfo != null){
            // The avatar is loaded from its URL with this activity passed along.
            mAvatar.setImageURL(mTongdaoGonghuaDetail.mLittleDoctorInfo.mImage, this);
            mDoctorNameTV.setText(mTongdaoGonghuaDetail.mLittleDoctorInfo.mName);
            mDoctorClinicTV.setText(mTongdaoGonghuaDetail.mLittleDoctorInfo.mClinicName);
            mDoctorTitleTV.setText(mTongdaoGonghuaDetail.mLittleDoctorInfo.mTitle);
            mHospitalTV.setText(mTongdaoGonghuaDetail.mLittleDoctorInfo.mHospital);
        }

        // Refusing is offered only when the user is not the questioner and the status is 1 or 3,
        // the same statuses that get the "on" icon.
        if( !mTongdaoGonghuaDetail.mIsQuestioner && (mTongdaoGonghuaDetail.mStatus == 1 || mTongdaoGonghuaDetail.mStatus == 3)) {
            mRefuseLayout.setVisibility(View.VISIBLE);
        }
        else{
            mRefuseLayout.setVisibility(View.GONE);
        }

    }


    @ClickResponder(id = R.id.refuse_tv)
    protected void onRejectButtonClick(View sender) {
        // Passes the PHONE_INQUERY inquiry type under "b1" and this inquiry's id under "d2";
        // request code 117 is matched in onActivityResult.
        NV.or(this, 117, RejectActivity.class, "b1", IntentConstants.InquiryType.PHONE_INQUERY, "d2", mOrderId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful rejection closes this detail screen; every other result goes to the base
        // class.
        if (requestCode == 117 && resultCode == Activity.RESULT_OK) {
            finish();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

}
