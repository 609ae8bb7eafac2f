/*
 * Dialog choice handler for the input bar. Only which == 0 calls sendToAssistant; every other
 * which value does nothing here.
 */
package me.garsavio.qa.fragment;

import android.content.DialogInterface;

class InputBarAssistantDialogListener implements DialogInterface.OnClickListener {
    final InputBarFragment fragment;

    InputBarAssistantDialogListener(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            fragment.sendToAssistant();
        }
    }
}
