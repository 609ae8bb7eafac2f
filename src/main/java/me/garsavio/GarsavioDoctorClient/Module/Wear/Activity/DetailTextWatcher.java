/*
 * Text watcher that mirrors one EditText into a shared draft map under a fixed key. Only
 * afterTextChanged acts; the other two callbacks are deliberately empty.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.HashMap;

/**
 * Keeps the text of an input under its draft key.
 */
class DetailTextWatcher implements TextWatcher {
    private final HashMap<String, String> mMap;
    private final String mKey;
    private final EditText mEditText;

    DetailTextWatcher(WearReportDetailActivity activity, HashMap<String, String> map, String key, EditText editText) {
        mMap = map;
        mKey = key;
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Copies the whole current text after every edit, replacing the previous value. An emptied
        // field stores an empty string rather than removing the key.
        mMap.put(mKey, mEditText.getText().toString());
    }
}
