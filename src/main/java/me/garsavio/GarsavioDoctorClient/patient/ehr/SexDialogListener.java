/*
 * Applies the sex answer as "m" or "f" and shows the matching label. It then copies the value into
 * the loaded profile and refreshes the pregnancy view.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctorClient.R;

class SexDialogListener implements DialogInterface.OnClickListener {
    final BasicInfoFragment fragment;

    SexDialogListener(BasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: {
                fragment.basicInfoModifyItem.mSex = "m";
                fragment.mBasicInfoViewHolder.sexTV.setText(R.string.male);
                break;
            }
            case 1: {
                fragment.basicInfoModifyItem.mSex = "f";
                fragment.mBasicInfoViewHolder.sexTV.setText(R.string.female);
                break;
            }
        }

        // This runs for every position. If neither case matched, the previous value is copied
        // instead, which is null on a fresh modify item.
        if (fragment.mHealthPersonalDetail != null) {
            fragment.mHealthPersonalDetail.mUserInfo.sex = fragment.basicInfoModifyItem.mSex;
        }
        fragment.updatePregnantView();
    }
}
