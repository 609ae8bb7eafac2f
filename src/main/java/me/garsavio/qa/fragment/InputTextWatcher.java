package me.garsavio.qa.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final InputBarFragment fragment;

    InputTextWatcher(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Send and more swap places. With text, send shows (0, VISIBLE) and more hides (8, GONE).
        // When empty, more shows and send hides.
        boolean hasText = s.length() > 0;
        int i = 8;
        this.fragment.mSendView.setVisibility(hasText ? 0 : 8);
        if (!hasText) {
            i = 0;
        }
        this.fragment.mMoreView.setVisibility(i);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
