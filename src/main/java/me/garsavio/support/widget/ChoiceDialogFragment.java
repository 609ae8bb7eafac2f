/*
 * Collects choices through chained setters and, only when the dialog is created, turns them into
 * an AlertDialog backed by an ArrayAdapter. All settings live in plain fields, so they must be set
 * before the dialog is shown.
 */
package me.garsavio.support.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A list of choices (added in order by addButton); the chosen index goes to the listener and the
 * dialog closes. hideTitle leaves the title out.
 */
public class ChoiceDialogFragment extends DialogFragment {
    /**
     * Read only in onCreateDialog, so changing it after the dialog exists has no effect.
     */
    public boolean hideTitle;
    private String mTitle;
    /**
     * mButtons and mIcons always have the same length, because addButton appends to both; index i
     * of one matches index i of the other, which lets the adapter find an icon by row position.
     */
    private final ArrayList<String> mButtons = new ArrayList<String>();
    private final ArrayList<Integer> mIcons = new ArrayList<Integer>();
    private DialogInterface.OnClickListener mListener;

    public ChoiceDialogFragment setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ChoiceDialogFragment addButton(String text) {
        // Icon id 0 means the row gets no left drawable.
        return addButton(0, text);
    }

    /** A choice with an icon left of its text (0 = none). */
    public ChoiceDialogFragment addButton(int iconId, String text) {
        mButtons.add(text);
        mIcons.add(iconId);
        return this;
    }

    public ChoiceDialogFragment setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored dialog has lost its choices and listener, so it closes rather than show
        // choices that do nothing.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (!hideTitle && mTitle != null) builder.setTitle(mTitle);
        // The adapter wraps mButtons itself, so its row count equals the number of addButton
        // calls; with no choices the dialog has no rows.
        builder.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, mButtons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // The icon is set on every getView call, because a recycled row may still carry
                // the previous row's icon; setCompoundDrawablesWithIntrinsicBounds treats 0 as no
                // drawable.
                view.setCompoundDrawablesWithIntrinsicBounds(mIcons.get(position), 0, 0, 0);
                return view;
            }
        }, mListener);
        return builder.create();
    }
}
