/*
 * Handles the due-date picker result. The date is formatted the same way as the birthday and
 * recorded only when it differs from the text already shown.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DueDateSetListener implements
DatePickerDialog.OnDateSetListener {
    final BasicInfoFragment fragment;

    DueDateSetListener(BasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker v, int year, int month, int day) {
        final String selectedDate = String.format("%d-%d-%d", year, month + 1,
                day);

        // Picking the date that is already displayed leaves mDueDate untouched, so that pick on
        // its own does not make hasItemChanged true.
        if (!fragment.mBasicInfoViewHolder.dueDateTV.getText()
                .toString().equals(selectedDate)) {
            fragment.basicInfoModifyItem.mDueDate = selectedDate;
            fragment.mBasicInfoViewHolder.dueDateTV.setText(selectedDate);
        }

    }
}
