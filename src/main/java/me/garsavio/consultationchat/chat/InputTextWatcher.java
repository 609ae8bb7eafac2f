/*
 * Keeps the input bar showing exactly one of its send and more buttons. The send button shows
 * while the field holds any text, and the more button shows while the field is empty. Only
 * onTextChanged acts.
 */
package me.garsavio.consultationchat.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
    final ConsultationInputBarFragment fragment;

    InputTextWatcher(ConsultationInputBarFragment fragment) {
        this.fragment = fragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean hasText;

        if (s.length() > 0)
            hasText = true;
        else
            hasText = false;

        // GONE rather than INVISIBLE, so the hidden button gives up its space.
        fragment.mSendView.setVisibility(hasText ? View.VISIBLE : View.GONE);
        fragment.mMoreView.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }

    public void afterTextChanged(Editable s) {

    }
}
