/*
 * Forwards clicks on a view to ConfirmPhotoActivity.onConfirmBtnClicked after reporting the click
 * through NBSEventTrace.onClickEvent. The processor reference is stored but not read here.
 */
package me.garsavio.support.utils;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmPhotoClickListener implements View.OnClickListener
{
    final ConfirmPhotoActivity$$Processor processor;
    final ConfirmPhotoActivity target;

    ConfirmPhotoClickListener(final ConfirmPhotoActivity$$Processor processor, final ConfirmPhotoActivity target) {
        this.processor = processor;
        this.target = target;
    }

    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        this.target.onConfirmBtnClicked(view);
    }
}
