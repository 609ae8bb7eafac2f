/*
 * Applies the answer chosen in the given-birth dialog. The label shows the localized yes or no,
 * while the modify item stores "1" or "0".
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctorClient.R;

class GivenBirthDialogListener implements DialogInterface.OnClickListener {
    final BasicInfoFragment fragment;

    GivenBirthDialogListener(BasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only positions 0 and 1 are handled, and any other value changes nothing. Unlike the
        // marriage and sex answers, this one is not copied into the loaded profile and does not
        // refresh the pregnancy view.
        switch (which) {
            case 0: {
                String content = "1";
                fragment.mBasicInfoViewHolder.givenBirthTV
                        .setText(R.string.yes);
                if (!content.isEmpty()) {
                    fragment.basicInfoModifyItem.mGivenBirth = content;
                }
                break;
            }
            case 1: {
                String content = "0";
                fragment.mBasicInfoViewHolder.givenBirthTV.setText(R.string.no);
                if (!content.isEmpty()) {
                    fragment.basicInfoModifyItem.mGivenBirth = content;
                }
                break;
            }
        }

    }
}
