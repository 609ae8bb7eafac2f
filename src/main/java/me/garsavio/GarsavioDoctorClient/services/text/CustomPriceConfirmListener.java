/*
 * Checks the custom price typed into the dialog when one of its buttons is pressed, and writes an
 * accepted value to the activity's price view.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.content.DialogInterface;

import me.garsavio.support.widget.AlertDialogFragment;

class CustomPriceConfirmListener implements DialogInterface.OnClickListener {
    final AlertDialogFragment fragment;
    final CustomPriceClickListener clickListener;

    CustomPriceConfirmListener(CustomPriceClickListener customPriceClickListener, AlertDialogFragment alertDialogFragment) {
        this.clickListener = customPriceClickListener;
        this.fragment = alertDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Button index 0 is handled as confirm; any other index just closes the dialog.
        if (i == 0) {
            try {
                // Empty or non-numeric text throws NumberFormatException, which shows a toast
                // without calling dismiss.
                int amount = Integer.parseInt(this.fragment.getMessage());
                // Only whole numbers from 1 to 500 pass: 0 or 501 toasts and clears the field,
                // while 120 becomes "120 元/次" and closes the dialog.
                if (amount < 1 || amount > 500) {
                    this.clickListener.activity.showToast("图文咨询价格为1-500元的整数");
                    this.fragment.getMsgView().setText("");
                } else {
                    this.clickListener.activity.mPriceView.setText(amount + " 元/次");
                    this.fragment.dismiss();
                }
            } catch (NumberFormatException e) {
                this.clickListener.activity.showToast("请输入图文咨询价格");
            }
        } else {
            this.fragment.dismiss();
        }
    }
}
