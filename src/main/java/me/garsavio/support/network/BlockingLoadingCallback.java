/*
 * Shows a blocking progress dialog with a given title while a request runs, and removes it when
 * the request returns or is cancelled. The dialog is added to the supplied FragmentManager under a
 * fixed tag, and the closing callbacks find it again by that tag, so one manager can only track
 * one such dialog at a time.
 */
package me.garsavio.support.network;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.network.HttpResponse2;
import me.garsavio.network.RequestCallback;

class BlockingLoadingCallback implements RequestCallback {

    final OperationSender owner;
    final String title;

    final FragmentManager fragmentManager;

    String tag;

    BlockingLoadingCallback(OperationSender sender, String title, FragmentManager fm) {
        this.owner = sender;
        this.title = title;
        fragmentManager = fm;
        tag = "web_loading";
    }

    @Override
    public void onRequestStart() {
        ProgressDialogFragment fragment = new ProgressDialogFragment().setTitle(this.title);
        try {
            // Errors while showing, such as a transaction the manager refuses in its current
            // state, are printed and dropped, so the request still runs without a dialog.
            fragment.show(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestReturn(HttpResponse2 resp) {
        // The found fragment is cast to DialogFragment, so no other fragment may use this tag in
        // the same manager.
        DialogFragment fragment = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            try {
                fragment.dismiss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestProgress(Integer... data) {

    }

    @Override
    public void onRequestCancelled(HttpResponse2 response) {

        DialogFragment fragment = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            try {
                fragment.dismiss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

}
