/*
 * Borderless EditText used as a text block inside RichTextEditor. Its input connection is wrapped
 * so that a soft-keyboard delete at the very start of the text moves focus to the previous
 * sibling. It then either removes this block when it is empty or drops a leading newline.
 */
package com.stone.richeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

// 编辑内容控件
class RichEditText extends EditText {

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RichEditText(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Zero padding and a fully transparent background make consecutive blocks read as one
        // document.
        setPadding(0, 0, 0, 0);
        setBackgroundColor(0x00000000);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new DeleteKeyConnection(super.onCreateInputConnection(outAttrs), false);
    }

    private class DeleteKeyConnection extends InputConnectionWrapper {

        public DeleteKeyConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        // 因为无法监听删除键，所以需要由此方法转发删除键事件
        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the key-up of DEL is intercepted, and only when the caret is at position 0 with
            // no selection and a previous sibling exists. For the first child, getChildAt(-1)
            // gives null, so the event passes through unchanged.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL
                    && event.getAction() == KeyEvent.ACTION_UP) {
                ViewGroup parent = (ViewGroup) getParent();
                int index = parent.indexOfChild(RichEditText.this);
                View lastView = parent.getChildAt(index - 1);
                if (getSelectionStart() == 0 && getSelectionEnd() == 0 && lastView != null) {
                    lastView.requestFocus();
                    // Focus moves before removal. When the parent is a RichTextEditor, its
                    // removeView override then merges the blocks that become adjacent.
                    if (getText().length() == 0) {
                        // 当删除键按下时，当前内容为空，删除当前EditText。
                        parent.removeView(RichEditText.this);
                    } else if (getText().charAt(0) == '\n') {
                        // 删除首部的换行符
                        getText().delete(0, 1);
                    }
                    // Returning true consumes the event, so the default delete is not applied.
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }
    }
}
