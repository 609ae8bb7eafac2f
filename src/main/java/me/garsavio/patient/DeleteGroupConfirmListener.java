/*
 * Runs when the delete-group confirmation dialog is answered. It dismisses the dialog for any
 * button, and for button index 0 looks up the group at the stored position in
 * fragment.mGroupInfoList. Only normal groups are sent to fragment.deleteGroup; outpatient groups
 * and all others get a fixed toast instead.
 */
package me.garsavio.patient;

import android.content.DialogInterface;

import me.garsavio.support.widget.AlertDialogFragment;

class DeleteGroupConfirmListener implements DialogInterface.OnClickListener {
    final PatientFragment fragment;
    final AlertDialogFragment dialog;
    final int position;

    DeleteGroupConfirmListener(final PatientFragment fragment, final AlertDialogFragment dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        // button index 0 confirms the deletion
        if (which == 0) {
            me.garsavio.clinic.group.PatientGroupDetail patientGroupDetail = fragment.mGroupInfoList.get(position);
            if (patientGroupDetail.isNormalGroup()) {
                fragment.deleteGroup(patientGroupDetail.mGroupID, position);
            } else if (patientGroupDetail.isOutpatientGroup()) {
                fragment.showToast("门诊患者分组不可删除");
            } else {
                fragment.showToast("私人医生分组不可删除");
            }
        }
    }
}
