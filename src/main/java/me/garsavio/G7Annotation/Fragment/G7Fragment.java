/*
 * Builds the fragment's view in onCreateView through one of two paths and owns the two local
 * broadcast receivers created along the way. Both receivers are unregistered at the start of every
 * onCreateView and again in onDestroy, so a view rebuilt after a back-stack return leaves no old
 * receiver registered. initView is the subclass hook; showToast reuses one Toast for every
 * message.
 */
package me.garsavio.G7Annotation.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import me.garsavio.G7Annotation.Utils.ViewBinder;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * Base fragment of the old screens. onCreateView: arguments into @IntentArgs fields, the
 * @ContentView layout, views and clicks, broadcast receivers, then initView. A subclass with its
 * own generated processor is handled by it, others by ViewBinder's reflection.
 */
public class G7Fragment extends Fragment {

    private BroadcastReceiver mProcessorReceiver;
    private BroadcastReceiver mActionReceiver;
    private Toast mToast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Null when getClass has no processor of its own; the cast takes any processor that is
        // found to be a V4FragmentProcessor.
        V4FragmentProcessor processor = (V4FragmentProcessor) ViewBinder.getOwnProcessor(getClass());
        if (getActivity() != null) {
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
            if (mProcessorReceiver != null) manager.unregisterReceiver(mProcessorReceiver);
            if (mActionReceiver != null) manager.unregisterReceiver(mActionReceiver);
        }
        View view;
        if (processor != null) {
            processor.parseExtras(this, getArguments());
            view = processor.createView(this, inflater, container);
            if (view != null) {
                processor.bindViews(this, view);
            }
            mProcessorReceiver = processor.createBroadcastReceiver(this);
        } else {
            ViewBinder.parseExtras(this, getArguments());
            int layout = ViewBinder.getContentViewLayout(getClass(), inflater.getContext());
            // A layout id of 0 means no layout, so onCreateView returns a null view and skips
            // binding and initView.
            view = layout == 0 ? null : inflater.inflate(layout, container, false);
            if (view != null) {
                ViewBinder.bindView(view, this);
                ViewBinder.bindClicks(view, this);
            }
        }
        if (getActivity() != null) {
            // Registered on both paths; without an activity there is no context for
            // LocalBroadcastManager, so nothing is registered.
            mActionReceiver = ViewBinder.registerBroadcastActions(getActivity(), this);
        }
        if (view != null) {
            initView(view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
            if (mProcessorReceiver != null) manager.unregisterReceiver(mProcessorReceiver);
            if (mActionReceiver != null) manager.unregisterReceiver(mActionReceiver);
        }
        // Clearing the references after unregistering keeps a later call from unregistering the
        // same receivers twice.
        mProcessorReceiver = null;
        mActionReceiver = null;
        super.onDestroy();
    }

    protected void initView(View root) {
    }

    public Context getAppContext() {
        return getActivity() == null ? null : getActivity().getApplicationContext();
    }

    public View findViewById(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    public void showToast(String msg) {
        if (getActivity() == null) return;
        if (mToast == null) {
            // Created once from the application context with empty text; later calls only swap the
            // text, so rapid calls update one toast instead of queueing several.
            mToast = Toast.makeText(getAppContext(), "", Toast.LENGTH_SHORT);
        }
        mToast.setText(msg);
        mToast.show();
    }

    public void showToast(int msgId) {
        if (getActivity() == null) return;
        showToast(getString(msgId));
    }
}
