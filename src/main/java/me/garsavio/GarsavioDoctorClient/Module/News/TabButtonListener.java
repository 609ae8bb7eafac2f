/*
 * Walks every conference tab button, marks only the tapped one selected, stores its index as the
 * activity's type, then asks the activity to rebuild its view.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.view.View;
import android.widget.TextView;

/**
 * Selects the tapped tab of the conference screen (white text on the selected one) and shows it.
 */
class TabButtonListener implements View.OnClickListener {
    private final ConferenceActivity mActivity;

    TabButtonListener(ConferenceActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < ConferenceActivity.TAB_BUTTON_IDS.length; i++) {
            TextView tab = (TextView) mActivity.findViewById(ConferenceActivity.TAB_BUTTON_IDS[i]);
            // Matched by view id; tapping the third button sets mType to 2.
            boolean selected = tab.getId() == v.getId();
            tab.setSelected(selected);
            // Opaque white for the selected tab, dark grey for the others.
            tab.setTextColor(selected ? 0xffffffff : 0xff333333);
            if (selected) {
                mActivity.mType = i;
            }
        }
        mActivity.reloadView();
    }
}
