/*
 * Each listener is bound to one DoctorCard and on click calls NV.o with the activity,
 * CommonWebViewActivity40, the card's mWapTitle under "c3" and mUrl under "url".
 */
package me.garsavio.GarsavioDoctorClient.Module.StarDoctor;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.clinic.DoctorCard;
import me.garsavio.support.base.CommonWebViewActivity40;

/**
 * Opens the star doctor's page in the web view, titled with the card's page title.
 */
class StarDoctorItemClickListener implements View.OnClickListener {
    private final StarDoctorActivity mActivity;
    /**
     * Fixed at construction, so a reused row needs a new listener for a new card.
     */
    private final DoctorCard mCard;

    StarDoctorItemClickListener(StarDoctorActivity activity, DoctorCard card) {
        mActivity = activity;
        mCard = card;
    }

    @Override
    public void onClick(View v) {
        NV.o(mActivity, CommonWebViewActivity40.class, "c3", mCard.mWapTitle, "url", mCard.mUrl);
    }
}
