/*
 * Runs every old screen's creation in one fixed order, so each subclass hook can rely on the steps
 * before it. mProcessor, looked up once per instance, chooses between generated code and
 * reflection at each step, and the receivers created during creation are unregistered in
 * onDestroy. Also gives shared helpers: one reused Toast, and DialogFragments added and found by
 * tag, with every progress dialog under one fixed tag.
 */
package me.garsavio.G7Annotation.Activities;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Annotation.StartupScreen;
import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;
import me.garsavio.G7Annotation.Navigator.UrlRouter;
import me.garsavio.G7Annotation.Utils.ReflectUtils;
import me.garsavio.G7Annotation.Utils.ViewBinder;
import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Base activity of the old screens. onCreate: login check, extras, content view, onContentViewSet,
 * views and clicks, broadcast receivers, onContinueCreate. A subclass with its own generated
 * processor is handled by it, others by ViewBinder's reflection on the annotations.
 */
public abstract class G7Activity extends FragmentActivity {

    /** URL of the login screen (@ActivityUrl), which replays an_login_url after logging in. */
    public static final String LOGIN_URL = "g7://account/login";
    /**
     * Keys under which the login screen receives this screen's URL and its original extras.
     */
    public static final String EXTRA_LOGIN_URL = "an_login_url";
    public static final String EXTRA_LOGIN_BUNDLE = "an_login_bundle";
    private static final String PROGRESS_DIALOG_TAG = "progress_dialog";

    /**
     * Null when the class has no generated processor; each step of onCreate branches on it.
     */
    private ActivityProcessor mProcessor;
    private BroadcastReceiver mProcessorReceiver;
    private BroadcastReceiver mActionReceiver;
    /**
     * Created once and reused, so a new message replaces the toast on screen instead of queuing
     * another.
     */
    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the login check fails the activity is already finishing, so no later step,
        // onContinueCreate included, runs.
        if (!checkPrerequisite()) {
            return;
        }
        mProcessor = (ActivityProcessor) ViewBinder.getOwnProcessor(getClass());
        if (mProcessor != null) {
            // Called before the extras and the content view, so any window change it makes comes
            // ahead of the layout.
            mProcessor.makeFullScreen(this);
        }
        parseExtras();
        if (mProcessor != null) {
            mProcessor.setContentView(this);
        } else {
            int layout = ViewBinder.getContentViewLayout(getClass(), this);
            // A layout of 0 means none was found; setContentView is then skipped.
            if (layout != 0) {
                setContentView(layout);
            }
        }
        // Runs after the content view and before binding, so views are not bound yet inside it.
        onContentViewSet();
        if (mProcessor != null) {
            mProcessor.bindViews(this);
            mProcessorReceiver = mProcessor.createBroadcastReceiver(this);
        } else {
            // Without a processor, reflection binds views and click handlers, and no processor
            // receiver is created.
            ViewBinder.bindView(this, this);
            ViewBinder.bindClicks(this, this);
        }
        // Registered on both paths, so a class with a processor may hold two receivers; onDestroy
        // unregisters each.
        mActionReceiver = ViewBinder.registerBroadcastActions(this, this);
        onContinueCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Each receiver is unregistered and cleared only if it was created, before
        // super.onDestroy.
        if (mProcessorReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mProcessorReceiver);
            mProcessorReceiver = null;
        }
        if (mActionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mActionReceiver);
            mActionReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * A @LoginRequired screen opened while logged out starts the login screen with this screen's
     * URL and extras, finishes, and returns false.
     */
    protected boolean checkPrerequisite() {
        Class<?> cls = getClass();
        // Passes when the class lacks @LoginRequired, is a @StartupScreen, or hasLoggedIn() is
        // true; e.g. a @LoginRequired screen that is also a @StartupScreen never redirects.
        if (!cls.isAnnotationPresent(LoginRequired.class) || cls.isAnnotationPresent(StartupScreen.class)
                || hasLoggedIn()) {
            return true;
        }
        if (isFinishing()) {
            // Already sent to the login screen (onResume checks again).
            return false;
        }
        // The login screen is found through UrlRouter; when nothing answers the URL, a warning is
        // logged and this screen still finishes.
        Intent login = UrlRouter.getIntentFromURL(this, LOGIN_URL);
        if (login != null) {
            ActivityUrl url = cls.getAnnotation(ActivityUrl.class);
            if (url != null) {
                // Only screens with @ActivityUrl send their URL; others send their extras alone.
                login.putExtra(EXTRA_LOGIN_URL, url.url());
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                // The whole extras Bundle is nested as a single extra.
                login.putExtra(EXTRA_LOGIN_BUNDLE, getIntent().getExtras());
            }
            startActivity(login);
        } else {
            Log.w("G7Activity", "no login screen at " + LOGIN_URL);
        }
        // Finishing even without a login screen keeps a logged-out user off this screen.
        finish();
        return false;
    }

    /**
     * Returns true by default, so no screen redirects until a subclass overrides this.
     */
    protected boolean hasLoggedIn() {
        return true;
    }

    /** Fills the @IntentArgs fields from the intent extras. */
    protected void parseExtras() {
        // A missing intent or missing extras gives null, which is passed on as is.
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (mProcessor != null) {
            mProcessor.parseExtras(this, extras);
        } else {
            ViewBinder.parseExtras(this, extras);
        }
    }

    protected void onContentViewSet() {
    }

    /**
     * The last step of onCreate, given the saved state; extras and views are ready by now.
     */
    protected void onContinueCreate(Bundle savedInstanceState) {
    }

    public void showToast(String msg) {
        if (mToast == null) {
            // Made with empty text and then given each message by setText, so one Toast object
            // serves every call.
            mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        }
        mToast.setText(msg);
        mToast.show();
    }

    public void showToast(int msgId) {
        showToast(getString(msgId));
    }

    public void showDialog(DialogFragment dialog, String tag) {
        // Both fields are private state of the support DialogFragment, set by reflection; if they
        // are absent the NoSuchFieldException is logged and the dialog is not added.
        try {
            // Lets a dialog that was dismissed before be added again.
            ReflectUtils.setFieldValue(dialog, "mDismissed", false);
            ReflectUtils.setFieldValue(dialog, "mShownByMe", true);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(dialog, tag);
            // commitAllowingStateLoss does not throw after onSaveInstanceState; the dialog may
            // then be lost if the activity is restored.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.w("G7Activity", "cannot show dialog " + tag, e);
        } catch (NoSuchFieldException e) {
            Log.w("G7Activity", "cannot show dialog " + tag, e);
        } catch (IllegalAccessException e) {
            Log.w("G7Activity", "cannot show dialog " + tag, e);
        }
    }

    /** Shows a progress dialog with that text under tag. */
    public void showDialog(int stringId, String tag) {
        showDialog(new ProgressDialogFragment().setTitle(getString(stringId)), tag);
    }

    public void dismissDialog(String tag) {
        // An unknown tag does nothing, and a fragment under the tag that is not a DialogFragment
        // is left alone.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            try {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            } catch (IllegalStateException e) {
                Log.w("G7Activity", "cannot dismiss dialog " + tag, e);
            }
        }
    }

    public void showProgressDialog() {
        // All progress variants share PROGRESS_DIALOG_TAG, so dismissProgressDialog closes
        // whichever was shown.
        showDialog(new ProgressDialogFragment(), PROGRESS_DIALOG_TAG);
    }

    public void showProgressDialog(DialogInterface.OnCancelListener listener) {
        showDialog(new ProgressDialogFragment().setOnCancelListener(listener), PROGRESS_DIALOG_TAG);
    }

    public void showProgressDialog(String message) {
        showDialog(new ProgressDialogFragment().setTitle(message), PROGRESS_DIALOG_TAG);
    }

    public void dismissProgressDialog() {
        dismissDialog(PROGRESS_DIALOG_TAG);
    }
}
