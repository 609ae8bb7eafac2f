/*
 * Dismisses the footer dialog it is attached to when its button is pressed, and does nothing else.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.content.DialogInterface;

class FooterDismissListener implements DialogInterface.OnClickListener {
    final ArbitratePanelFooterPresenterFragment fragment;

    FooterDismissListener(ArbitratePanelFooterPresenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
