/*
 * Inserts history messages into the local database in the background, then reloads the manager's
 * messages from storage so the screen sees the new rows.
 */
package me.garsavio.unlimit.activity;

import java.util.ArrayList;

import me.garsavio.unlimit.database.MsgDbHelper;
import me.garsavio.unlimit.database.SerialAsyncTask;

class InsertMsgsTask extends SerialAsyncTask<Void, Void, Void> {

    final ConversationMsgManager agent;
    final ArrayList msgs;

    InsertMsgsTask(ConversationMsgManager manager,
                   ArrayList livelyMsgs) {
        agent = manager;
        msgs = livelyMsgs;
    }

    @Override
    protected Void doInBackground(Void... params) {
        MsgDbHelper.getInstance(agent.mContext).insertMsgs(msgs);
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        // Runs only after the insert completes, so the reload cannot miss the inserted messages.
        agent.new LoadMsgsTask(agent.mSize, agent.mLoadCallback, false).execute();
    }
}
