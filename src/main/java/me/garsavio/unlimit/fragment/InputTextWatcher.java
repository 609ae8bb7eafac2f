/*
 * Keeps the send and more buttons of the input bar mutually exclusive as text changes, by setting
 * the visibility fields of the fragment directly.
 */
package me.garsavio.unlimit.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
    final InputBarFragment fragment;

    InputTextWatcher(final InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the current length matters: any non-empty text shows send and hides more, and
        // clearing to zero characters reverses it.
        boolean hasText = s.length() > 0;
        fragment.mSendView.setVisibility(hasText ? View.VISIBLE : View.GONE);
        fragment.mMoreView.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
