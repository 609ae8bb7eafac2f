/*
 * Forwards clicks on a view to GarsavioShareDialog.onWeiboShareClicked after reporting the click
 * through NBSEventTrace.onClickEvent. The processor reference is stored but not read here.
 */
package me.garsavio.support.utils;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class WeiboShareClickListener implements View.OnClickListener
{
    final GarsavioShareDialog$$Processor processor;
    final GarsavioShareDialog target;

    WeiboShareClickListener(final GarsavioShareDialog$$Processor processor, final GarsavioShareDialog target) {
        this.processor = processor;
        this.target = target;
    }

    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        this.target.onWeiboShareClicked(view);
    }
}
