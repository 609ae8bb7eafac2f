/*
 * Adapts the shared clinic filter popup to the referral apply screen. It shows the current clinic
 * name as a title and closes on the choose button or the transparent background. It also writes a
 * first-class choice into the activity's name label and list fragment, while reloading is left to
 * ReferralClinicSelectListener.
 */
package me.garsavio.consultation.referral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import me.garsavio.consultation.R;
import me.garsavio.support.common.clinic.ClinicFilterPopup;
import me.garsavio.support.common.clinic.FirstClassClinic;

class ReferralClinicFilterPopup extends ClinicFilterPopup {
    final ReferralApplyActivity activity;

    /**
     * The title copies mClinicName's current text, so the popup opens on the clinic already shown.
     */
    ReferralClinicFilterPopup(ReferralApplyActivity activity, Context context) {
        super(context);
        this.activity = activity;
        ((TextView) getContentView().findViewById(R.id.clinic_name)).setText(activity.mClinicName.getText());
    }

    @Override
    public View getLayout() {
        // Inflated with no parent, so the inflater does not apply the root's XML layout params.
        // Runs from the base constructor, before activity is set, so the base's context inflates it.
        return LayoutInflater.from(mContext).inflate(R.layout.clinic_filter_window_with_title,
                null);
    }

    @Override
    public void initView() {
        super.initView();
        View toView = getContentView().findViewById(R.id.choose_clinic_button);
        toView.setOnClickListener(new ChooseClinicClickListener(this));

        View transparentView = getContentView().findViewById(R.id.transparent_bkg);
        transparentView.setOnClickListener(new TransparentBkgClickListener(this));
    }

    @Override
    public void onFirstClassClicked(FirstClassClinic item) {
        activity.mClinicName.setText(item.clinicName);
        // An empty clinicNo keeps the fragment's previous number while the label still changes. No
        // list reload happens here.
        if (!item.clinicNo.equalsIgnoreCase("")) {
            activity.mListFragment.clinicNo = item.clinicNo;
        }
    }

    @Override
    public void setShowAll() {
        // showAllOption belongs to the base popup, and this override switches it on.
        showAllOption = true;
    }
}
