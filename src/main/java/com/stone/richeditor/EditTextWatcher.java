/*
 * Watches one EditText of a RichTextEditor and, after every change to its text, sets that field's
 * hint again. It shows the editor's hint or an empty string, depending on how many children the
 * editor has at that moment.
 */
package com.stone.richeditor;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

// 保持提示文字只出现在唯一的输入框中
class EditTextWatcher implements TextWatcher {
	/**
	 * Read on every change for its current child count and its hint string.
	 */
	final RichTextEditor editor;
	final EditText editText;

	EditTextWatcher(RichTextEditor editor, EditText editText) {
		this.editor = editor;
		this.editText = editText;
	}

	/**
	 * Both callbacks before the change are empty; the hint depends only on the state after the
	 * edit.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The hint shows only while this edit is the editor's sole child.
		editText.setHint(editor.getChildCount() == 1 && editor.getChildAt(0) == editText ? editor.hint : "");
	}
}
