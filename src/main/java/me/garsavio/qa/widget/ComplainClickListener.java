/*
 * Set by OthersPopupWindow$$Processor on the complain row; traces the click, then calls the
 * window's onComplainClick, which dismisses the popup.
 */
package me.garsavio.qa.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ComplainClickListener implements View.OnClickListener {

    final OthersPopupWindow$$Processor processor;
    final OthersPopupWindow window;

    ComplainClickListener(OthersPopupWindow$$Processor processor, OthersPopupWindow window){
        this.processor = processor;
        this.window = window;
    }
        @Override
        public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            window.onComplainClick(v);
        }
    }
