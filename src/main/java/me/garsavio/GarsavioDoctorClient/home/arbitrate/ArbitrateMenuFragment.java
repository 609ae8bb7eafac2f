/*
 * Shows a dialog built from the dialog_cannot_arbitrate layout with three tappable options.
 * newInstance stores the caller's click listener, and onCreateDialog wires the views. onStart and
 * onStop report this fragment's simple class name to NBSApplicationStateMonitor, so the fragment
 * is tracked like an activity.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.GarsavioDoctorClient.R;

@NBSInstrumented
public class ArbitrateMenuFragment extends DialogFragment implements TraceFieldInterface {
    /**
     * newInstance sets this field, and it is package-visible, so ArbitrateMenuConfirmListener,
     * which is built with this fragment, can reach it.
     */
    View.OnClickListener listener;
    /**
     * One listener instance is created with the fragment and serves both the i_cannot_arbitrate
     * and need_change_clinic options.
     */
    private View.OnClickListener delegate = new ArbitrateMenuConfirmListener(this);

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The layout is inflated with no parent, so its root layout parameters from XML are not
        // applied.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cannot_arbitrate, null);
        inflate.findViewById(R.id.i_cannot_arbitrate).setOnClickListener(this.delegate);
        inflate.findViewById(R.id.need_change_clinic).setOnClickListener(this.delegate);
        // Cancel gets its own listener, separate from the shared one used by the two options
        // above.
        inflate.findViewById(R.id.cancel).setOnClickListener(new ArbitrateMenuDismissListener(this));
        builder.setView(inflate);
        return builder.create();
    }

    /**
     * Build the fragment through this factory rather than the constructor, because this is where
     * listener gets set.
     */
    public static ArbitrateMenuFragment newInstance(View.OnClickListener onClickListener) {
        ArbitrateMenuFragment arbitrateMenuFragment = new ArbitrateMenuFragment();
        arbitrateMenuFragment.listener = onClickListener;
        return arbitrateMenuFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports under the name "ArbitrateMenuFragment" and is paired with activityStopped in
        // onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
    }
}
