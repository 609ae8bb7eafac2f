/*
 * Draws one doctor row in the volunteer list. It shows avatar, name, title with clinic, hospital
 * and specialties, then picks the price layout from the doctor's volunteer state. Volunteers show
 * their volunteer price, the regular price struck through, and a stock badge. Other doctors show
 * only the regular price. Rows are reused, so every branch sets or hides each view it can touch.
 */
package me.garsavio.consultation.volunteer;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.consultation.R;
import me.garsavio.consultation.doctor.ConsultationDoctorList;
import me.garsavio.cyrecycler.BaseViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.widget.image.RoundedImageView;

public class VolunteerViewHolder extends BaseViewHolder<ConsultationDoctorList.ConsultationDoctor> {
    /**
     * VolunteerListFragment registers this layout together with this holder class.
     */
    public static final int LAYOUT = R.layout.referral_doctor_item;

    /**
     * Each view field is assigned by VolunteerViewHolder$$Processor, which looks up the resource
     * name given in the annotation's idStr.
     */
    @ViewBinding(idStr = "avatar")
    public RoundedImageView mAvatar;

    @ViewBinding(idStr = "doc_name")
    public TextView mDocName;

    @ViewBinding(idStr = "doc_title_and_clinic")
    public TextView mDocTitle;

    @ViewBinding(idStr = "hospital")
    public TextView mHospital;

    @ViewBinding(idStr = "origin_price")
    public TextView mOriginPrice;

    @ViewBinding(idStr = "patient_types")
    public TextView mPatientTypes;

    @ViewBinding(idStr = "price")
    public TextView mPrice;

    @ViewBinding(idStr = "stock")
    public TextView mStock;

    @ViewBinding(idStr = "volunteer_tag")
    public View mVolunteerTag;

    public VolunteerViewHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void setData(Context context, ConsultationDoctorList.ConsultationDoctor consultationDoctor) {
        // The default avatar is set first, so a reused row whose doctor has no image URL does not
        // keep the previous doctor's picture.
        this.mAvatar.setImageResource(R.drawable.default_doctor_avatar);
        if (!TextUtils.isEmpty(consultationDoctor.mImage)) {
            this.mAvatar.setImageURL(consultationDoctor.mImage, context);
        }
        this.mDocName.setText(consultationDoctor.mName);
        // Title and clinic share one line, separated by two spaces.
        this.mDocTitle.setText(consultationDoctor.mTitle + "  " + consultationDoctor.mClinicName);
        this.mHospital.setText(consultationDoctor.mHospitalName);
        this.mPatientTypes.setText(consultationDoctor.mSpecializeDiseases);
        // Volunteer pricing applies only when volunteer data exists and its flag is set. Otherwise
        // the else branch shows the normal price.
        if (consultationDoctor.mVolunteer != null && consultationDoctor.mVolunteer.mIsVolunteer) {
            // The volunteer price goes into the main price slot. The doctor's regular mPrice moves
            // to the struck-through origin price below.
            this.mPrice.setText(String.format(context.getResources().getString(R.string.price_each_time), consultationDoctor.mVolunteer.mVolunteerPrice));
            this.mOriginPrice.setText(String.format(context.getResources().getString(R.string.origin_price_each_time), consultationDoctor.mPrice));
            this.mOriginPrice.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags, so anti-aliasing is set again along with the
            // strike-through.
            this.mOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            this.mStock.setVisibility(View.VISIBLE);
            // A count of zero or less counts as sold out. For example, mLeftNum 0 shows the
            // sold-off text on stock_off_bg, and mLeftNum 3 shows the remaining-count text built
            // with 3 on stock_on_bg.
            if (consultationDoctor.mVolunteer.mLeftNum <= 0) {
                this.mStock.setText(context.getString(R.string.consultation_volunteer_sell_off));
                this.mStock.setBackgroundResource(R.drawable.stock_off_bg);
            } else {
                this.mStock.setBackgroundResource(R.drawable.stock_on_bg);
                this.mStock.setText(context.getString(R.string.consultation_volunteer_left, consultationDoctor.mVolunteer.mLeftNum));
            }
        } else {
            this.mPrice.setText(String.format(context.getResources().getString(R.string.price_each_time), consultationDoctor.mPrice));
            // GONE closes the row up. Both views must be hidden again here because the
            // volunteer branch makes them visible.
            this.mOriginPrice.setVisibility(View.GONE);
            this.mStock.setVisibility(View.GONE);
        }
    }
}
