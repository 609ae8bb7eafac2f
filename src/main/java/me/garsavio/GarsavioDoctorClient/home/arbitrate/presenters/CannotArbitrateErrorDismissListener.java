/*
 * Closes the alert that shows a rejected cannot-arbitrate response's message; pressing confirm
 * only dismisses it and makes no further request.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.content.DialogInterface;

class CannotArbitrateErrorDismissListener implements DialogInterface.OnClickListener {
    final CannotArbitrateStatusListener cannotArbitrateListener;

    CannotArbitrateErrorDismissListener(CannotArbitrateStatusListener cannotArbitrateListener) {
        this.cannotArbitrateListener = cannotArbitrateListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
