/*
 * Picks a doctor title from the dialog's list. The dialog is dismissed first, then its onItemClick
 * receives the string of the tapped row.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register.SelectDoctorTitleDialog;

public class DoctorTitleItemClickListener implements AdapterView.OnItemClickListener {
    final SelectDoctorTitleDialog dialog;

    public DoctorTitleItemClickListener(SelectDoctorTitleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.dialog.dismiss();
        // The adapter item is cast to String, so the list must hold string items.
        this.dialog.onItemClick((String) parent.getItemAtPosition(position));
    }
}
