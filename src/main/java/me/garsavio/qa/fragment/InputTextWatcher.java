package me.garsavio.qa.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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
        // Send and more swap places. With text, send shows and more hides.
        // When empty, more shows and send hides.
        boolean hasText = s.length() > 0;
        int moreVisibility = View.GONE;
        this.fragment.mSendView.setVisibility(hasText ? View.VISIBLE : View.GONE);
        if (!hasText) {
            moreVisibility = View.VISIBLE;
        }
        this.fragment.mMoreView.setVisibility(moreVisibility);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
