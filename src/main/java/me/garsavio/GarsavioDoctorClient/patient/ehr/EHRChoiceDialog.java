/*
 * Builds a plain ListView of mTexts each time its view is created; callers set the texts and
 * listener before showing it, and taps go to a ChoiceItemClickListener that holds this dialog.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Single-choice list of texts for a record field; a tap reports the text and its value (its
 * position unless values are given) and closes the dialog.
 */
public class EHRChoiceDialog extends DialogFragment {

    public interface OnChoiceListener {
        void onItemClick(String text, int value);
    }

    /**
     * Empty defaults, so a dialog shown without setTexts displays an empty list instead of
     * failing.
     */
    String[] mTexts = new String[0];
    int[] mValues = new int[0];
    OnChoiceListener mListener;

    /**
     * Resets the values to the positions, for example ("A", "B", "C") gives {0, 1, 2}. Calling it
     * after the view exists does not refresh the list, because the adapter reads mTexts only when
     * onCreateView runs.
     */
    public void setTexts(String... texts) {
        mTexts = texts;
        mValues = new int[texts.length];
        for (int i = 0; i < texts.length; i++) {
            mValues[i] = i;
        }
    }

    public void setListener(OnChoiceListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, mTexts));
        list.setOnItemClickListener(new ChoiceItemClickListener(this));
        return list;
    }
}
