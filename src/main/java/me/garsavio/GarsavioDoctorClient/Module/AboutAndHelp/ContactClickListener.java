/*
 * Dialog button handler that starts the dialer through the fragment with a fixed tel: number.
 * ACTION_DIAL only fills in the number and leaves placing the call to the user.
 */
package me.garsavio.GarsavioDoctorClient.Module.AboutAndHelp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirms calling the service line: opens the dialer with its number.
 */
class ContactClickListener implements DialogInterface.OnClickListener {
    private final AboutAndHelpFragment mFragment;

    ContactClickListener(AboutAndHelpFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mFragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4005550100")));
    }
}
