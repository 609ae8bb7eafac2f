/*
 * Applies the pregnancy answer. It stores "1" or "0" and shows or hides the due-date row and its
 * divider to match.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.DialogInterface;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;

class PregnantDialogListener implements
DialogInterface.OnClickListener {
    final BasicInfoFragment fragment;

    PregnantDialogListener(BasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Positions other than 0 and 1 change nothing.
        switch (which) {
            case 0: {
                String content = "1";
                fragment.mBasicInfoViewHolder.pregnantTV.setText(R.string.yes);
                // A yes answer shows the due-date row so that a date can be picked.
                fragment.mBasicInfoViewHolder.dueDateLayout
                        .setVisibility(View.VISIBLE);
                fragment.mBasicInfoViewHolder.dueDateLayoutDivider
                        .setVisibility(View.VISIBLE);
                if (!content.isEmpty()) {
                    fragment.basicInfoModifyItem.mPregnant = content;
                }
                break;
            }
            case 1: {
                String content = "0";
                fragment.mBasicInfoViewHolder.pregnantTV.setText(R.string.no);
                // GONE takes the row out of the layout instead of leaving blank space where it
                // was.
                fragment.mBasicInfoViewHolder.dueDateLayout
                        .setVisibility(View.GONE);
                fragment.mBasicInfoViewHolder.dueDateLayoutDivider
                        .setVisibility(View.GONE);
                if (!content.isEmpty()) {
                    fragment.basicInfoModifyItem.mPregnant = content;
                }
                // Clearing the pending due date means a date picked before this "no" answer is no
                // longer counted by hasItemChanged.
                fragment.basicInfoModifyItem.mDueDate = "";
                break;
            }
        }

    }
}
