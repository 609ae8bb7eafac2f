/*
 * Set by OthersPopupWindow$$Processor on the report row; traces the click, then calls the window's
 * onReportClick, which dismisses the popup.
 */
package me.garsavio.qa.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReportClickListener implements View.OnClickListener {

    final OthersPopupWindow$$Processor processor;
    final OthersPopupWindow window;

    ReportClickListener(OthersPopupWindow$$Processor processor,OthersPopupWindow w){
        this.processor = processor;
        this.window = w;
    }
        @Override
        public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            window.onReportClick(v);
        }
    }
