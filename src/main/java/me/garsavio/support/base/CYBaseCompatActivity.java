/*
 * Base activity that wires up annotation processing, a custom action bar and shared helpers.
 * onCreate runs the generated processor for the concrete subclass on the intent extras and keeps
 * the broadcast receiver it creates. It builds the action bar and, in test mode, starts the mock
 * host toggle. A lazily created OperationSender lives until onDestroy, which closes it and
 * unregisters the receiver. Also provides one reused centered toast, tag-based dialog fragments
 * with a shared "progress_dialog" tag, an optional double-back exit, and EventTracker start/stop
 * calls.
 */
package me.garsavio.support.base;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.G7Annotation.OS.SafeHandler;
import me.garsavio.G7Annotation.Utils.ReflectUtils;
import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.R;
import me.garsavio.support.app.AppEnvironment;
import me.garsavio.support.debug.MockHostToggle;
import me.garsavio.support.network.OperationSender;

public abstract class CYBaseCompatActivity extends AppCompatActivity {

    public static final String DIALOG_FOR_MAKE_SURE = "dialog_for_make_sure";

    public static final int RESULT_FINISH = 11;
    private BroadcastReceiver mBroadcastReceiver = null;

    private long mLastBackTime = 0;

    public CYClinicActionBar mActionBar;

    protected OperationSender mScheduler;

    private SafeHandler mSafeHandler = null;
    private Toast mToast = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the subclass has no processor; then no extras are processed and no receiver
        // exists.
        ActivityProcessor processor = (ActivityProcessor) ProcessorLocator.adaptProcessor(this.getClass());
        if (processor != null) {
            processor.generalProcess(this, getIntent().getExtras());
            mBroadcastReceiver = processor.createBroadcastReceiver(this);
        }
        // Returns null when the theme has no support action bar, so the back button step is
        // skipped.
        CYClinicActionBar ab = getCYClinicActionBar();
        if (ab != null)
            ab.showBackBtn(showBackBtn());

        if(AppEnvironment.isOnTest()){
            new MockHostToggle().init(this);
        }
    }

    protected boolean showBackBtn() {
        return true;
    }

    public CYClinicActionBar getCYClinicActionBar() {
        // Cached after the first build, so the custom view and click listeners are set up only
        // once.
        if (mActionBar != null)
            return mActionBar;
        ActionBar ab = getSupportActionBar();
        if (ab == null)
            return null;
        ab.setDisplayShowCustomEnabled(true);
        // The custom view must be in place first, because the CYClinicActionBar constructor reads
        // getCustomView.
        ab.setCustomView(R.layout.view_action_bar);
        mActionBar = new CYClinicActionBar(this);

        // Subclasses supply listeners by overriding the three getters; the null defaults leave
        // those views without a handler.
        mActionBar.getRightText().setOnClickListener(getRightTextClickListener());
        mActionBar.getRightImage().setOnClickListener(getRightImageClickListener());
        mActionBar.getRightSecondText().setOnClickListener(getRightSecondTextClickListener());
        return mActionBar;
    }

    protected View.OnClickListener getRightSecondTextClickListener() {
        return null;
    }

    protected View.OnClickListener getRightTextClickListener() {
        return null;
    }

    protected View.OnClickListener getRightImageClickListener() {
        return null;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (getCYClinicActionBar() != null)
            getCYClinicActionBar().setTitle(title);
    }

    /*
     * get the scheduler of this activity, creating it on first use
     */
    public OperationSender getScheduler() {
        // Locks on the activity so concurrent first calls share one sender, and creation cannot
        // interleave with closeScheduler.
        synchronized (this) {
            if (mScheduler == null) {
                mScheduler = new OperationSender(this);
            }
            return mScheduler;
        }
    }

    /**
     * close the scheduler, free its resource
     */
    public void closeScheduler() {
        synchronized (this) {
            if (mScheduler != null) {
                mScheduler.destroy();
                // Clearing the field lets a later getScheduler call build a fresh sender.
                mScheduler = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeScheduler();
        if (mBroadcastReceiver != null) {
            // Clearing the field keeps the receiver from being unregistered a second time.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    protected boolean isDoubleBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (this.isDoubleBack()) {
            long cur = System.currentTimeMillis();
            // A first press, or one more than 2000 ms after the last toast, shows the hint and
            // records the time. Example: a toast at t=0, then a press at t=1500 exits; a press at
            // t=2500 instead shows the toast again.
            if ((cur - mLastBackTime) > 2 * 1000) {
                Toast.makeText(this, "再按一次返回键退出示例应用", Toast.LENGTH_SHORT).show();
                mLastBackTime = cur;
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /*
     * show toast message
     * just for the reuse of toast
     */
    public void showToast(String msg, int duration) {
        // One Toast is reused, so later calls replace its text instead of queueing; duration only
        // takes effect when it is first created.
        if (mToast == null) {
            mToast = Toast.makeText(this, "", duration);
        }
        mToast.setText(msg);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public void showToast(int msgId, int duration) {
        if (mToast == null)
            mToast = Toast.makeText(this, "", duration);
        mToast.setText(msgId);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(int msgId) {
        showToast(msgId, Toast.LENGTH_SHORT);
    }

    public void showDialog(DialogFragment newFragment) {
        // The default tag is the fragment's class name, so dismissDialog must be given that same
        // name.
        showDialog(newFragment, newFragment.getClass().getName());
    }

    public void showDialog(DialogFragment newFragment, String tag) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            // Tried to re-add a dialog with the same tag, need to make
            // mDismissed false.
            ReflectUtils.setFieldValue(newFragment, "mDismissed", false);
            // Sets by reflection the private flags that DialogFragment.show sets itself, since the
            // fragment is added through a raw transaction instead.
            ReflectUtils.setFieldValue(newFragment, "mShownByMe", true);

            FragmentTransaction ft = manager.beginTransaction();
            ft.add(newFragment, tag);
            // Allows committing after onSaveInstanceState without throwing; such a dialog may not
            // survive state restore.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {
            ignored.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void showDialog(String message, String tag) {
        ProgressDialogFragment newFragment = new ProgressDialogFragment();
        newFragment.setTitle(message);
        showDialog(newFragment, tag);
    }

    public void showDialog(int stringId, String tag) {
        String text = getString(stringId);
        showDialog(text, tag);
    }

    public void dismissDialog(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            // Assumes whatever is registered under the tag is a DialogFragment.
            DialogFragment df = (DialogFragment) fragment;
            try {
                df.dismiss();
            } catch (IllegalStateException ignored) {
                ignored.printStackTrace();
            }
        }
    }

    public void showProgressDialog() {
        // The cast selects the String overload, giving a progress dialog with a null title.
        showProgressDialog((String) null);
    }

    public void showProgressDialog(DialogInterface.OnCancelListener listener) {
        ProgressDialogFragment newFragment = new ProgressDialogFragment();
        newFragment.setOnCancelListener(listener);
        // The fixed tag is what dismissProgressDialog looks up.
        this.showDialog(newFragment, "progress_dialog");
    }

    public void showProgressDialog(String message) {
        ProgressDialogFragment newFragment = new ProgressDialogFragment();
        newFragment.setTitle(message);
        this.showDialog(newFragment, "progress_dialog");
    }

    public void dismissProgressDialog() {
        dismissDialog("progress_dialog");
    }

    protected SafeHandler getSafeHandler() {
        if (mSafeHandler == null)
            mSafeHandler = new SafeHandler(this);
        return mSafeHandler;
    }

    protected boolean checkInterceptBackPressed() {
        boolean result = false;
        // Uses || with the call first, so every CYBaseClinicFragment gets onBackPressed; the
        // result is true if any one of them handled it.
        for(Fragment f: getSupportFragmentManager().getFragments()) {
            if(f instanceof CYBaseClinicFragment) {
                result = ((CYBaseClinicFragment)f).onBackPressed() || result;
            }
        }
        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventTracker is told of each start and stop in step with the activity lifecycle.
        EventTracker.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventTracker.onStop();
    }
}
