/*
 * Acts both as the click handler of the template text and as the item handler of the drop-down it
 * opens. It shares the popup with the activity through mPopupWindow, so the popup built in onClick
 * is the one dismissed in onItemClick.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Widget.WearPopupWindow;

/**
 * "选择模板" drops down the template titles; the picked one fills the input with its text.
 */
class TemplateSelectListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final WearReportDetailActivity mActivity;
    private final ArrayList<String> mTitles;
    private final HashMap<String, String> mTemplates;
    private final EditText mEditText;
    private final TextView mTemplateText;

    TemplateSelectListener(WearReportDetailActivity activity, ArrayList<String> titles, HashMap<String, String> templates,
                           EditText editText, TextView templateText) {
        mActivity = activity;
        mTitles = titles;
        mTemplates = templates;
        mEditText = editText;
        mTemplateText = templateText;
    }

    @Override
    public void onClick(View v) {
        // A new popup is built on every click and stored in mPopupWindow, because onItemClick
        // later dismisses it through that field.
        mActivity.mPopupWindow = new WearPopupWindow(mActivity, mTitles, this);
        mActivity.mPopupWindow.showAsDropDown(mTemplateText);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mTitles, the same list the popup shows, and the title then looks up its
        // text. For example, position 1 picks the second title and fills the input with that
        // title's template. A title missing from mTemplates sets null, which empties the input.
        mEditText.setText(mTemplates.get(mTitles.get(position)));
        mActivity.mPopupWindow.dismiss();
    }
}
