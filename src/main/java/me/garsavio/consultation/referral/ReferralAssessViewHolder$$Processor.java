/*
 * Binds a ReferralAssessViewHolder's three TextView fields by looking up the name, hospital and
 * content views by id name in the row view. Each result is cast to TextView.
 */
package me.garsavio.consultation.referral;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ReferralAssessViewHolder$$Processor<T extends ReferralAssessViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.mNameTv = (TextView) getView(view, "cell_assess_name", holder.mNameTv);
        holder.mHospitalTv = (TextView) getView(view, "cell_assess_hospital", holder.mHospitalTv);
        holder.mContentTv = (TextView) getView(view, "cell_assess_content", holder.mContentTv);
    }
}
