/*
 * Closes the network-error alert raised when the cannot-arbitrate request fails; pressing confirm
 * only dismisses the dialog and the request is not retried.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.content.DialogInterface;

class CannotArbitrateNetworkErrorDismissListener implements DialogInterface.OnClickListener {
    final CannotArbitrateStatusListener cannotArbitrateListener;

    CannotArbitrateNetworkErrorDismissListener(CannotArbitrateStatusListener cannotArbitrateListener) {
        this.cannotArbitrateListener = cannotArbitrateListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
