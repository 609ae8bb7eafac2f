/*
 * Closes the patient screen when the bound view is clicked.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseFragmentClickListener implements View.OnClickListener {
    final PatientFragment fragment;

    CloseFragmentClickListener(final PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Finishing the host activity removes the fragment along with it.
        fragment.getActivity().finish();
    }
}
