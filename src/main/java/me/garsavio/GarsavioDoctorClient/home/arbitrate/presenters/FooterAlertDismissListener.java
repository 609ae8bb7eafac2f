/*
 * Closes a footer alert when its button is pressed; only the dialog is dismissed and the stored
 * fragment is not touched.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.content.DialogInterface;

class FooterAlertDismissListener implements DialogInterface.OnClickListener {
    final ArbitratePanelFooterPresenterFragment fragment;

    FooterAlertDismissListener(ArbitratePanelFooterPresenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
