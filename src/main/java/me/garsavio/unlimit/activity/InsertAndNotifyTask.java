/*
 * Stores pulled messages in the local database off the main thread, then on the main thread passes
 * the same list to the requester's pull callback.
 */
package me.garsavio.unlimit.activity;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.OS.AsyncTask;
import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.unlimit.database.MsgDbHelper;

class InsertAndNotifyTask extends AsyncTask<Void, Void, List<ChatMessage>> {

    final PullMsgsRequestCallback requester;
    final ArrayList msgs;

    InsertAndNotifyTask(PullMsgsRequestCallback pullMsgsRequestCallback,
                        ArrayList msgList) {
        requester = pullMsgsRequestCallback;
        msgs = msgList;
    }

    @Override
    protected List<ChatMessage> doInBackground(Void... v) {
        // Writes through the database helper singleton, using the context kept by the requester.
        MsgDbHelper.getInstance(requester.context).insertMsgs(msgs);
        return msgs;
    }

    @Override
    protected void onPostExecute(List<ChatMessage> result) {
        notifyPullSuccess(result);
    }

    protected void notifyPullSuccess(List<ChatMessage> result) {
        // A null callback means nobody listens, so the messages are stored silently.
        if (requester.callback != null) {
            requester.callback.onPullMsgSuccess(result);
        }
    }
}
