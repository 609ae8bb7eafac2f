/*
 * Sends NetworkOperations through the shared RequestManager, first giving each operation the
 * context and activity, and records every returned task id so destroy can cancel them. Only weak
 * references to the application context and, when one is given, the FragmentActivity are held, so
 * a sender does not keep an activity alive. The blocking variants add a progress dialog that lasts
 * for the request.
 */
package me.garsavio.support.network;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.garsavio.network.RequestCallback;
import me.garsavio.network.RequestManager;

public class OperationSender {

    protected WeakReference<Context> mContext;
    protected WeakReference<FragmentActivity> mFragmentActivity;
    protected List<Integer> mAsyncTaskIds;

    public OperationSender(Context context) {
        this(context, 0);
    }

    public OperationSender(Context context, int get) {
        mContext = new WeakReference<Context>(context.getApplicationContext());
        if (context instanceof FragmentActivity) {
            mFragmentActivity = new WeakReference<FragmentActivity>((FragmentActivity) context);
        }
        mAsyncTaskIds = new ArrayList<Integer>();
    }

    protected Context getContext() {
        return mContext.get();
    }

    public int sendOperation(NetworkOperation op) {
        op.setContext(getContext());
        if (mFragmentActivity != null && mFragmentActivity.get() != null) {
            op.setFragmentActivity(mFragmentActivity.get());
        }
        // The operation is its own only subscriber here, and getPriority is not passed.
        int taskId = RequestManager.getInstance(getContext()).sendRequest(op,
                new RequestCallback[] {
                    op
                });
        mAsyncTaskIds.add(taskId);
        return taskId;
    }

    public int sendOperation(NetworkOperation op, RequestCallback... subscribers) {
        op.setContext(getContext());

        if (mFragmentActivity != null && mFragmentActivity.get() != null) {
            op.setFragmentActivity(mFragmentActivity.get());
        }

        ArrayList<RequestCallback> subscriberList = new ArrayList<RequestCallback>();
        // The operation comes before the extra subscribers in the array given to RequestManager.
        subscriberList.add(op);
        if (subscribers != null && subscribers.length > 0)
            subscriberList.addAll(Arrays.asList(subscribers));
        int taskId = RequestManager.getInstance(getContext()).sendRequest(op.getPriority(), op,
                subscriberList.toArray(new RequestCallback[0]));
        mAsyncTaskIds.add(taskId);
        return taskId;
    }

    public int sendBlockOperation(final FragmentActivity context, NetworkOperation op, int titleId) {
        return sendBlockOperation(context.getSupportFragmentManager(), op, context.getString(titleId));
    }

    public int sendBlockOperation(final FragmentActivity context, NetworkOperation op,
            String title) {
        return sendBlockOperation(context.getSupportFragmentManager(), op, title);
    }

    public int sendBlockOperation(final FragmentManager manager, NetworkOperation op, String title) {
        // The dialog callback only shows and dismisses the dialog; results still reach the
        // operation's own callbacks.
        return sendOperation(op, new BlockingLoadingCallback(this, title, manager));
    }

    public void destroy() {
        RequestManager manager = RequestManager.getInstance(getContext());
        // Every recorded id, finished or not, is passed to cancelTask, and the list is not
        // cleared.
        for (Integer id : mAsyncTaskIds) {
            manager.cancelTask(id);
        }
    }
}
