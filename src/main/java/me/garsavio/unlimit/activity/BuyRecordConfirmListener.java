/*
 * Dialog button handler that asks the chat activity to send the family reminder message for buying
 * records, whatever button index is passed.
 */
package me.garsavio.unlimit.activity;

import android.content.DialogInterface;

class BuyRecordConfirmListener implements DialogInterface.OnClickListener {

    final UnlimitChatActivity activity;

    BuyRecordConfirmListener(UnlimitChatActivity unlimitChatActivity) {
        activity = unlimitChatActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendBuyRecordForFamilyReminderMessage();
    }
}
