/*
 * Keeps the send and more buttons mutually exclusive as the text changes: non-empty text shows
 * send and hides more, and empty text does the reverse.
 */
package me.garsavio.doctorgroup.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
    final GroupChatInputBarFragment fragment;
    InputTextWatcher(GroupChatInputBarFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length checked is that of the text after the change, so clearing the field with
        // setText brings the more button back.
        boolean isInputNotEmpty = s.length() > 0;
        fragment.mSendView.setVisibility(isInputNotEmpty ? View.VISIBLE : View.GONE);
        fragment.mMoreView.setVisibility(isInputNotEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
