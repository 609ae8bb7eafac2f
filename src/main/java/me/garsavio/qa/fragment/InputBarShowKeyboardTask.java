/*
 * Runnable that shows the soft keyboard for the fragment's edit text through KeyboardUtils, using
 * whatever activity the fragment has when the task runs.
 */
package me.garsavio.qa.fragment;

import me.garsavio.support.utils.KeyboardUtils;

class InputBarShowKeyboardTask implements Runnable {
    final InputBarFragment fragment;

    InputBarShowKeyboardTask(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        KeyboardUtils.showSoftKeyBoard(fragment.getActivity(), fragment.mEditText);
    }
}
