/*
 * Copies a fixed plain-text string to the system clipboard and then closes the clinic dialog this
 * listener was built with. The click is first reported to NBSEventTrace instrumentation.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.utils.CYClinicDialog;

class ClinicCopyClickListener implements View.OnClickListener {
    final ArbitratePanelPresenterFragment fragment;
    final CYClinicDialog clinicDialog;

    ClinicCopyClickListener(ArbitratePanelPresenterFragment fragment, CYClinicDialog cyClinicDialog) {
        this.fragment = fragment;
        this.clinicDialog = cyClinicDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // From API 11, the android.content ClipboardManager takes a labelled ClipData; older
        // releases only offer the android.text variant with setText.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The fragment must be attached here, since getActivity() is dereferenced to reach the
            // system service.
            android.content.ClipboardManager cmb = (ClipboardManager) fragment.getActivity().getApplicationContext()
                    .getSystemService(fragment.getActivity().CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("wechat",
                    "example-account"));
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) fragment.getActivity().getApplicationContext()
                    .getSystemService(fragment.getActivity().CLIPBOARD_SERVICE);
            cmb.setText("example-account");
        }
        clinicDialog.dismiss();
    }
}
