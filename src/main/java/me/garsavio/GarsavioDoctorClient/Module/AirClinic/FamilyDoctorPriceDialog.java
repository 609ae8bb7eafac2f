/*
 * Dialog for entering weekly and monthly family-doctor prices. onCreate inflates the layout, finds
 * the two fields and wires the OK and cancel buttons to listeners that receive this dialog.
 * checkDataIntegrity passes both field texts to InputValidator with bounds 1 and 9999.
 * PriceConfirmListener receives the two prices as strings.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.utils.InputValidator;

public class FamilyDoctorPriceDialog extends Dialog {

    /**
     * Both fields are null until onCreate has run, so checkDataIntegrity needs the dialog to have
     * been created first.
     */
    EditText mEditMonth;
    EditText mEditWeek;
    PriceConfirmListener mListener;
    private Context mContext;

    public FamilyDoctorPriceDialog(Context context, int theme, PriceConfirmListener listener) {
        super(context, theme);
        mContext = context;
        mListener = listener;
    }

    final boolean checkDataIntegrity() {
        // The week field is checked first; because of short-circuiting, the month field is not
        // checked when the week field fails.
        return checkPrice(mEditWeek) && checkPrice(mEditMonth);
    }

    private boolean checkPrice(EditText editText) {
        return InputValidator.betweenRange(editText.getText().toString(), 1, 9999);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_family_price);

        mEditWeek = (EditText) findViewById(R.id.dialog_family_price_week);
        mEditMonth = (EditText) findViewById(R.id.dialog_family_price_month);

        findViewById(R.id.dialog_family_price_ok).setOnClickListener(new NextStepClickListener(this));
        findViewById(R.id.dialog_family_price_cancel).setOnClickListener(new CancelClickListener(this));
    }

    public static interface PriceConfirmListener {
        public void onClick(String weekPrice, String monthPrice);
    }
}
