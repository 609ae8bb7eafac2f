/*
 * Starts a member search when the soft keyboard's search key is pressed: it reads the search box
 * text, hides the keyboard and passes the keyword to the activity's resetSearch.
 */
package me.garsavio.doctorgroup.member;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import me.garsavio.support.utils.KeyboardUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final GroupMemberSearchFragment fragment;

    SearchEditorActionListener(GroupMemberSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions are ignored.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            String keyword = fragment.mMemberSearchView.getText().toString();
            KeyboardUtils.hideSoftInput(fragment.mActivity);
            fragment.mActivity.resetSearch(keyword);
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
