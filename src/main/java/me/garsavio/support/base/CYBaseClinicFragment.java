/*
 * Extras are parsed in onCreate and again in onCreateView, both through the processor that
 * ProcessorLocator finds for the runtime class. With no processor the fragment has no view.
 * onCreateView also replaces any earlier local broadcast receiver with the one the processor
 * makes, and onDestroy releases that receiver along with the OperationSender. The show, hide, add
 * and remove helpers commit allowing state loss. The toast and dialog helpers go to a
 * CYBaseCompatActivity host when there is one; otherwise they fall back to plain calls or do
 * nothing.
 */
package me.garsavio.support.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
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
 * Base fragment of the current generation: runs the generated processor (extras, layout, views,
 * broadcasts) in onCreateView, then calls initView. Dialog helpers go to a CYBaseCompatActivity host.
 */
public abstract class CYBaseClinicFragment extends Fragment {

    private BroadcastReceiver mReceiver;
    private OperationSender mScheduler;

    /** Reads the @IntentArgs fields from the arguments first, so a subclass's onCreate sees them. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        V4FragmentProcessor processor = (V4FragmentProcessor) ProcessorLocator.adaptProcessor(getClass());
        if (processor != null) processor.parseExtras(this, getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        V4FragmentProcessor processor = (V4FragmentProcessor) ProcessorLocator.adaptProcessor(getClass());
        View view = null;
        if (processor != null) {
            processor.parseExtras(this, getArguments());
            view = processor.createView(this, inflater, container);
            // Views are bound only when createView returned a view.
            if (view != null)
                processor.bindViews(this, view);
            // While the activity is present, an earlier receiver is unregistered before the field
            // is replaced, so it is not left registered after its reference is lost.
            if (mReceiver != null && getActivity() != null)
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
            mReceiver = processor.createBroadcastReceiver(this);
        }
        // initView runs only when there is a view, and only after the views are bound.
        if (view != null)
            initView(view);
        return view;
    }

    protected void initView(View view) {
    }

    /** Looks a view up in this fragment's view; null before the view exists. */
    protected View findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    /** Drops the scheduler and its pending operations; getScheduler makes a new one. */
    protected void closeScheduler() {
        // Locks on the fragment, as getScheduler does, so no other call can receive a scheduler
        // while it is being destroyed.
        synchronized (this) {
            if (mScheduler != null) {
                mScheduler.destroy();
                mScheduler = null;
            }
        }
    }

    /** Puts this fragment into the container of the given manager, tagged with its class name. */
    protected void add(android.support.v4.app.FragmentManager fm, int containerViewId) {
        // Does nothing when the fragment is already added, so a repeated call adds nothing.
        if (!isAdded()) {
            fm.beginTransaction().add(containerViewId, this, getClass().getName()).commitAllowingStateLoss();
            // Callers use the views right after (e.g. InputBarFragment.setHideReminderFlag).
            fm.executePendingTransactions();
        }
    }

    /** Takes this fragment out of its manager again. */
    protected void remove() {
        if (isAdded()) {
            // getFragmentManager is used only when isAdded is true.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * @return true when the fragment handled the back key
     */
    public boolean onBackPressed() {
        return false;
    }

    public OperationSender getScheduler() {
        synchronized (this) {
            // Created lazily with whatever getActivity returns at the first call. After
            // closeScheduler, the next call creates a new one.
            if (mScheduler == null)
                mScheduler = new OperationSender(getActivity());
            return mScheduler;
        }
    }

    public Context getAppContext() {
        if (getActivity() != null)
            return getActivity().getApplicationContext();
        // Falls back to AppContext.getContext while the fragment is detached.
        return me.garsavio.support.AppContext.getContext();
    }

    public void show() {
        try {
            // An exception from a missing manager or from the commit is swallowed, so show and
            // hide do nothing while the fragment is detached.
            getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    public void hide() {
        try {
            getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    public void showToast(String msg) {
        FragmentActivity a = getActivity();
        if (a instanceof CYBaseCompatActivity)
            ((CYBaseCompatActivity) a).showToast(msg);
        else if (a != null)
            Toast.makeText(a, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int msgId) {
        // Looked up only while attached, because getString needs the host's resources.
        if (getActivity() != null)
            showToast(getString(msgId));
    }

    public void showDialog(DialogFragment dialog, String tag) {
        FragmentActivity a = getActivity();
        // Without a CYBaseCompatActivity host the dialog is shown directly. DialogFragment.show
        // uses a plain commit, so unlike showDialogAllowingStateLoss it throws after the host's
        // state has been saved.
        if (a instanceof CYBaseCompatActivity)
            ((CYBaseCompatActivity) a).showDialog(dialog, tag);
        else if (a != null)
            dialog.show(a.getSupportFragmentManager(), tag);
    }

    public void showDialogAllowingStateLoss(DialogFragment dialog, String tag) {
        FragmentActivity a = getActivity();
        // The CYBaseCompatActivity path makes the same call as showDialog; only the fallback
        // commits allowing state loss.
        if (a instanceof CYBaseCompatActivity)
            ((CYBaseCompatActivity) a).showDialog(dialog, tag);
        else if (a != null)
            a.getSupportFragmentManager().beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    public void dismissDialog(String tag) {
        FragmentActivity a = getActivity();
        // Only a CYBaseCompatActivity host can dismiss by tag; otherwise nothing happens.
        if (a instanceof CYBaseCompatActivity)
            ((CYBaseCompatActivity) a).dismissDialog(tag);
    }

    public void showProgressDialog() {
        // The progress dialog helpers likewise do nothing unless the host is a
        // CYBaseCompatActivity.
        FragmentActivity a = getActivity();
        if (a instanceof CYBaseCompatActivity)
            ((CYBaseCompatActivity) a).showProgressDialog();
    }

    public void showProgressDialog(String message) {
        FragmentActivity a = getActivity();
        if (a instanceof CYBaseCompatActivity)
            ((CYBaseCompatActivity) a).showProgressDialog(message);
    }

    public void dismissProgressDialog() {
        FragmentActivity a = getActivity();
        if (a instanceof CYBaseCompatActivity)
            ((CYBaseCompatActivity) a).dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup happens when the fragment is destroyed, not when only its view is. Unregistering
        // needs the activity, so it is skipped when getActivity is null.
        closeScheduler();
        if (mReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
