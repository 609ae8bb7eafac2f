/*
 * Click listener that the processor sets on the left-arrow view. It records the click through
 * `NBSEventTrace.onClickEvent` and then calls the fragment's `leftSwitch`. The processor reference
 * is stored but not used by the click.
 */
package me.garsavio.support.utils.imageViewTouch;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LeftArrowClickListener implements View.OnClickListener {
    final ImageViewpagerFragment$$Processor processor;
    final ImageViewpagerFragment fragment;

    LeftArrowClickListener(ImageViewpagerFragment$$Processor imageViewpagerFragment$$Processor, ImageViewpagerFragment imageViewpagerFragment) {
        this.processor = imageViewpagerFragment$$Processor;
        this.fragment = imageViewpagerFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        fragment.leftSwitch(view);
    }
}
