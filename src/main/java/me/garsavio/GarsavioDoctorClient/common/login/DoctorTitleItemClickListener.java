package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;
import android.widget.AdapterView;

/**
 * Closes the dialog first, then hands the tapped title to it. List items must be Strings.
 */
class DoctorTitleItemClickListener implements AdapterView.OnItemClickListener {
    final SelectDoctorTitleDialog dialog;

    DoctorTitleItemClickListener(SelectDoctorTitleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.dialog.dismiss();
        this.dialog.onItemClick((String) parent.getItemAtPosition(position));
    }
}
