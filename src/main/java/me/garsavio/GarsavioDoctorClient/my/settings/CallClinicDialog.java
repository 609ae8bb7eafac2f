package me.garsavio.GarsavioDoctorClient.my.settings;

import me.garsavio.support.utils.ApkInstaller;
import me.garsavio.support.widget.MakeSureDialog;

/**
 * Confirming dials the clinic hotline through getActivity(), not through the activity field passed
 * in.
 */
public class CallClinicDialog extends MakeSureDialog {
    final MySettingEntryActivity activity;

    /**
     * Used by the framework when it re-creates the dialog; title and text come back from the arguments.
     */
    public CallClinicDialog() {
        this(null, null, null);
    }

    CallClinicDialog(MySettingEntryActivity activity, String title, String text) {
        super(title, text);
        this.activity = activity;
    }

    @Override
    protected void onMakeSure() {
        ApkInstaller.makeCall(getActivity(), "4005550100");
    }
}
