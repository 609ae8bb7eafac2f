/*
 * Draws one doctor row of the expert list from a ClinicDoctor, always using the cell_find_expert
 * layout. setData is empty, so all drawing happens in showData after the base call. showData
 * writes the doctor's details and prices into the bound views, hides the distance and tag fields
 * when they have no value, and sets the check mark from the item's selection flag.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import me.garsavio.support.widget.image.RoundedImageView;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ExpertViewHolder extends G7ViewHolder<ClinicDoctor> {

    @ViewBinding(id = R.id.experts_webimageview_portrait)
    protected RoundedImageView mRoundedImageView;//头像
    @ViewBinding(id = R.id.experts_textview_name)
    protected TextView mName;//姓名
    @ViewBinding(id = R.id.experts_textview_clinic)
    protected TextView mClinic;//科室
    @ViewBinding(id = R.id.experts_textview_title)
    protected TextView mTitle;//职位
    @ViewBinding(id = R.id.experts_textview_hospital)
    protected TextView mHospital;//所在医院
    @ViewBinding(id = R.id.experts_textview_goodat)
    protected TextView mGoodAt;//擅长
    @ViewBinding(id = R.id.experts_origin_textview_price)
    protected TextView mOriginPrice;//原价
    @ViewBinding(id = R.id.experts_textview_price)
    protected TextView mPrice;//现价
    @ViewBinding(id = R.id.experts_textview_area)
    protected TextView mArea;//地区（诊所名称）
    @ViewBinding(id = R.id.experts_textview_distance)
    protected TextView mDistance;//距离
    @ViewBinding(id = R.id.experts_textview_toptag)
    protected TextView mTVTopTag; // 医生标签
    @ViewBinding(id = R.id.experts_textview_has_recepted_num)
    protected TextView mReceptedNum;//人数
    @ViewBinding(id = R.id.experts_textview_can_accept_num)
    protected TextView mCanAcceptNum;//可预约数
    @ViewBinding(id = R.id.expert_check)
    protected ImageView mCheckBox;//是否勾选

    @Override
    public int getViewLayout(ClinicDoctor data) {
        return R.layout.cell_find_expert;
    }

    @Override
    protected void setData(Context context, ClinicDoctor item) {

    }

    @Override
    public void showData(Context context, ClinicDoctor data) {
        super.showData(context, data);
        // The default avatar is set first, and a URL is loaded only when data.image is non-empty.
        mRoundedImageView.setDefaultResourceId(R.drawable.default_doctor_avatar);
        // Counts get the 人 suffix, so 12 is shown as "12人".
        mReceptedNum.setText(data.hasReceiptedNum + "人");
        mCanAcceptNum.setText(data.canAcceptNum+"人");

        if (!TextUtils.isEmpty(data.image)) {
            mRoundedImageView.setImageURL(data.image, context);
        }
        mName.setText(data.name);
        mTitle.setText(data.title);
        mClinic.setText(data.clinic);
        mHospital.setText(data.hospital);
        mGoodAt.setText(data.goodAt);

        // OR-ing keeps the paint's existing flags and adds strike-through.
        mOriginPrice.getPaint().setFlags(mOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//绘制删除划线
        mOriginPrice.setText(context.getResources().getString(R.string.clinic_price, data.showPrice));
        // Only the exact string "0" shows 免费 (free); any other value, such as "0.00", is formatted
        // as a price.
        if("0".equals(data.realPrice)){
            mPrice.setText("免费");
        }else {
            mPrice.setText(context.getResources().getString(R.string.clinic_price, data.realPrice));
        }
        mArea.setText(data.garsavioClinicName);
        // A null or empty distance hides the field instead of leaving it blank.
        if(!TextUtils.isEmpty(data.distance)){
            mDistance.setVisibility(View.VISIBLE);
            mDistance.setText(data.distance);
        }else{
            mDistance.setVisibility(View.GONE);
        }
        // Only the first top tag is shown; a null tag holder, a null list or an empty list hides
        // the label.
        if(data.mTags != null && data.mTags.mTopList != null && !data.mTags.mTopList.isEmpty()) {
            mTVTopTag.setVisibility(View.VISIBLE);
            mTVTopTag.setText(data.mTags.mTopList.get(0));
        } else {
            mTVTopTag.setVisibility(View.GONE);
        }
        // The image follows isChecked, which FindExpertFragment.onItemClick toggles before
        // refreshing the adapter.
        mCheckBox.setImageResource(data.isChecked ? R.drawable.common_checkbox_checked : R.drawable.common_checkbox_unchecked);
    }
}
