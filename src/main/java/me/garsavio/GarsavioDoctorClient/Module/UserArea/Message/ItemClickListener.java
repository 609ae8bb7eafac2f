/*
 * Item click handler for the message list. It only reacts to rows that hold a MessageItem, and
 * builds a plain AlertDialog on the activity it was given.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Message;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the tapped notice or message in full (title and text).
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    private final MessageCenterActivity mActivity;

    ItemClickListener(MessageCenterActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Any other row type is ignored, so no dialog opens.
        if (item instanceof MessageItem) {
            MessageItem message = (MessageItem) item;
            // The digest becomes the dialog body. The OK button has a null listener, so pressing
            // it only closes the dialog.
            new AlertDialog.Builder(mActivity).setTitle(message.title).setMessage(message.digest)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }
}
