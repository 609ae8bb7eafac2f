/*
 * The dialog attaches only to an activity that implements MaxServiceListener, because onAttach
 * casts the host. The cancel button gets a DialogDismissClickListener and the confirm button a
 * MaxServiceConfirmClickListener that holds this dialog and the count field. isValidServiceCnt is
 * the rule for the typed count, and mServiceType is the vertical type set before showing.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;

/**
 * Asks for the most patients a private-doctor service takes. The host activity is the
 * MaxServiceListener that gets the count.
 */
public class SetMaxServiceDialog extends DialogFragment {

    public interface MaxServiceListener {
        void setMaxServiceCount(String verticalType, int count);
    }

    String mServiceType;
    MaxServiceListener clickOKListener;

    public void setServiceType(String serviceType) {
        mServiceType = serviceType;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity without MaxServiceListener makes this cast throw ClassCastException when
        // the dialog attaches.
        clickOKListener = (MaxServiceListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_set_max_service, container, false);
        EditText count = (EditText) view.findViewById(R.id.set_max_service_et_count);
        view.findViewById(R.id.set_max_service_btn_cancel).setOnClickListener(new DialogDismissClickListener(this));
        view.findViewById(R.id.set_max_service_btn_confirm).setOnClickListener(new MaxServiceConfirmClickListener(this, count));
        return view;
    }

    /** A whole number from 1 to 9999. */
    final boolean isValidServiceCnt(String count) {
        // Trace: "" fails isEmpty; "12a" and "10000" fail the regex; "0000" matches but parses to
        // 0 and fails; "0042" parses to 42 and passes. With at most four digits, parseInt can
        // never overflow.
        return !TextUtils.isEmpty(count) && count.matches("[0-9]{1,4}") && Integer.parseInt(count) > 0;
    }
}
