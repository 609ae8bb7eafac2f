/*
 * Click handler shared by the activity's segment buttons. It writes the chosen type into the
 * activity's mCurType and swaps the list's adapter before asking the activity to load.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Message;

import android.view.View;
import android.widget.ListView;

import me.garsavio.GarsavioDoctorClient.R;

/**
 * Switches between notices (segment 0) and personal messages (segment 1): each has its own adapter,
 * so the switch shows that list and loads it (from the cache when it holds items).
 */
class SegmentButtonListener implements View.OnClickListener {
    private final MessageCenterActivity mActivity;

    SegmentButtonListener(MessageCenterActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be an Integer segment index. A missing tag fails on unboxing.
        int type = (Integer) v.getTag();
        // Tapping the segment already shown returns early, so that list is not reloaded.
        if (type == mActivity.mCurType) {
            return;
        }
        mActivity.mCurType = type;
        mActivity.getNavigationBar().setCenterSegementIndex(type);
        ((ListView) mActivity.findViewById(R.id.list_view)).setAdapter(mActivity.getAdapter(Integer.valueOf(type)));
        // Runs after the adapter swap so the load fills the list now on screen. What the two false
        // flags select is decided by loadData.
        mActivity.loadData(false, false);
    }
}
