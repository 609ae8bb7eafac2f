/*
 * Forwards clicks on a view to GarsavioShareDialog.onFrendsShareClicked after reporting the click
 * through NBSEventTrace.onClickEvent. The processor reference is stored but not read here.
 */
package me.garsavio.support.utils;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FriendsShareClickListener implements View.OnClickListener
{
    final GarsavioShareDialog$$Processor processor;
    final GarsavioShareDialog target;

    FriendsShareClickListener(final GarsavioShareDialog$$Processor processor, final GarsavioShareDialog target) {
        this.processor = processor;
        this.target = target;
    }

    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        this.target.onFrendsShareClicked(view);
    }
}
