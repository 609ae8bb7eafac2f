/*
 * Subclasses get their content view from a V4FragmentProcessor looked up for their runtime class.
 * That processor parses the arguments into the fragment, creates the view, binds its child views
 * and makes a broadcast receiver. initView is the subclass hook, and it runs only when a view was
 * actually made. An OperationSender is created lazily on the first getScheduler call. onDestroy
 * destroys that sender and unregisters the receiver, so both live as long as the fragment.
 */
package me.garsavio.support.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.support.network.OperationSender;

/**
 * Dialog counterpart of CYBaseClinicFragment: the same processor sequence in onCreateView.
 */
public abstract class CYBaseDialogFragment extends DialogFragment {

    private BroadcastReceiver mReceiver;
    private OperationSender mScheduler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When no processor is found, nothing below runs and the method returns null, so the
        // dialog shows no content view.
        V4FragmentProcessor processor = (V4FragmentProcessor) ProcessorLocator.adaptProcessor(getClass());
        View view = null;
        if (processor != null) {
            processor.parseExtras(this, getArguments());
            view = processor.createView(this, inflater, container);
            if (view != null)
                processor.bindViews(this, view);
            // onCreateView can run again on the same instance. Unregistering the earlier receiver
            // before the field is overwritten keeps it from staying registered with no reference
            // left to remove it.
            if (mReceiver != null && getActivity() != null)
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
            mReceiver = processor.createBroadcastReceiver(this);
        }
        if (view != null)
            initView(view);
        return view;
    }

    protected void initView(View view) {
    }

    public OperationSender getScheduler() {
        // Locking on this keeps two threads from each building a sender. The sender gets whatever
        // getActivity returns at that moment, which is null before the fragment is attached.
        synchronized (this) {
            if (mScheduler == null)
                mScheduler = new OperationSender(getActivity());
            return mScheduler;
        }
    }

    public Context getAppContext() {
        // A detached fragment still gets a usable context through the AppContext fallback.
        return getActivity() != null ? getActivity().getApplicationContext() : me.garsavio.support.AppContext.getContext();
    }

    public void showToast(String msg) {
        FragmentActivity a = getActivity();
        // A CYBaseCompatActivity host shows the toast its own way. When the fragment is detached,
        // nothing is shown at all.
        if (a instanceof CYBaseCompatActivity)
            ((CYBaseCompatActivity) a).showToast(msg);
        else if (a != null)
            Toast.makeText(a, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int msgId) {
        // getString needs an attached fragment, hence the check before resolving the resource.
        if (getActivity() != null)
            showToast(getString(msgId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is nulled so a later getScheduler builds a fresh sender rather than returning
        // a destroyed one.
        if (mScheduler != null) {
            mScheduler.destroy();
            mScheduler = null;
        }
        // The receiver is unregistered only while an activity is still reachable; otherwise the
        // field keeps it.
        if (mReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
