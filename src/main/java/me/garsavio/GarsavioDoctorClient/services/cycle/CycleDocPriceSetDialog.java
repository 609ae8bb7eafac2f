/*
 * Holds ten view fields that this class never assigns; bindViews from the annotation processor
 * runs over the inflated layout in onCreateView. onClickConfirm reads the five price fields
 * through text(), which gives an empty string for a field that is still null. The listener is
 * optional and typed as OnDialogClickListener, so the empty OnCyclePriceSetListener subtype is
 * accepted as well.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * Dialog to type custom prices for a week, a month, three months, six months and a year. Confirm
 * hands the five texts (trimmed, possibly empty) to the listener; either button closes it.
 */
public class CycleDocPriceSetDialog extends DialogFragment {

    /** Told when a button is tapped; prices in the order week, month, quarter, six months, year. */
    public interface OnDialogClickListener {
        void onCancelClick(View view);

        void onConfirmClick(View view, String week, String month, String quarter, String month6, String year);
    }

    public interface OnCyclePriceSetListener extends OnDialogClickListener {
    }

    /** True when opened from the consultation-package (cycle doctor) settings. */
    public boolean isFromZiXunTaoCan;

    /**
     * The EditText fields hold the five prices; each TextView beside one holds its label.
     */
    EditText mWeekView;
    TextView mWeekTV;
    EditText mMonthView;
    TextView mMonthTV;
    EditText mMonth3View;
    TextView mMonth3TV;
    EditText mMonth6View;
    TextView mMonth6TV;
    EditText mYearView;
    TextView mYearTV;

    private OnDialogClickListener mListener;

    public void setOnCyclePriceSetListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cycle_doc_price_set, container, false);
        ((V4FragmentProcessor) ProcessorLocator.adaptProcessor(getClass())).bindViews(this, view);
        return view;
    }

    /**
     * Dismisses first, without failing after state save, and then tells the listener if one is
     * set.
     */
    void onClickCancel(View view) {
        dismissAllowingStateLoss();
        if (mListener != null) {
            mListener.onCancelClick(view);
        }
    }

    void onClickConfirm(View view) {
        dismissAllowingStateLoss();
        if (mListener != null) {
            // Prices stay strings: " 30 " arrives as "30" and a blank field as "", so parsing and
            // range checks are up to the listener.
            mListener.onConfirmClick(view, text(mWeekView), text(mMonthView), text(mMonth3View),
                    text(mMonth6View), text(mYearView));
        }
    }

    /**
     * Null-safe so a view that was never bound yields "" instead of throwing.
     */
    private static String text(EditText view) {
        return view == null ? "" : view.getText().toString().trim();
    }
}
