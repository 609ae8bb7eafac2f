/*
 * Runs a search when the keyboard's search action fires: the fragment's current keyword is stored,
 * then the activity restarts its search with it.
 */
package me.garsavio.support.base;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final CYSearchHeadFragment fragment;

    SearchEditorActionListener(CYSearchHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            fragment.mSearchKeyWord = fragment.getSearchKeyWord();
            fragment.mActivity.resetSearch(fragment.mSearchKeyWord);
        }
        // Returning false leaves the event unconsumed, so default editor handling still runs for
        // every action, search included.
        return false;
    }
}
