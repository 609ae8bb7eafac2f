/*
 * Builds its view in code: a padded vertical layout with the tip text above a centred button. The
 * tip is carried across recreation through the saved state under the key "tip".
 */
package me.garsavio.doctorgroup.apply;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.doctorgroup.R;

/**
 * Tells the doctor why a group cannot be joined; one button closes it.
 */
public class ConfirmDialog extends DialogFragment {

    private String mTip;

    /**
     * Returns this, so the tip can be set in the same expression that creates the dialog.
     */
    public ConfirmDialog setTip(String tip) {
        this.mTip = tip;
        return this;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tip", mTip);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A tip already set on the instance wins. The saved value is used only when the field is
        // null, as after the fragment is recreated.
        if (mTip == null && savedInstanceState != null) {
            mTip = savedInstanceState.getString("tip");
        }
        // 16 dp converted to pixels, e.g. 32 px at density 2.0.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView tip = new TextView(getActivity());
        tip.setText(mTip);
        layout.addView(tip);
        TextView button = new TextView(getActivity());
        button.setText(R.string.i_know);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, pad, 0, 0);
        button.setOnClickListener(new ConfirmDialogDismissListener(this));
        layout.addView(button);
        return layout;
    }
}
