/*
 * Applies the marriage answer. Position 0 or 1 picks a localized string, which is shown, recorded
 * as an edit and written into the loaded profile, and then the pregnancy view is refreshed.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctorClient.R;

class MarriageDialogListener implements DialogInterface.OnClickListener {
    final BasicInfoFragment fragment;

    MarriageDialogListener(BasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Stays empty for any other position, and an empty value skips every update below.
        String content = "";

        switch (which) {
            case 0: {
                // The stored value is the display text in the current locale, not a code like the
                // "1" or "0" used for the birth and pregnancy answers.
                content = fragment.getResources().getString(
                        R.string.comment_married);
                fragment.mBasicInfoViewHolder.marriageTV
                        .setText(R.string.comment_married);
                break;
            }
            case 1: {
                content = fragment.getResources().getString(
                        R.string.comment_unmarried);
                fragment.mBasicInfoViewHolder.marriageTV
                        .setText(R.string.comment_unmarried);
                break;
            }
        }

        if (!content.isEmpty()) {
            fragment.basicInfoModifyItem.mMarriage = content;
            if (fragment.mHealthPersonalDetail != null) {
                fragment.mHealthPersonalDetail.mUserInfo.married = content;
            }
            fragment.updatePregnantView();
        }
    }
}
