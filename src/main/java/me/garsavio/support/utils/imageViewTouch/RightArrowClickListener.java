/*
 * Click listener that the processor sets on the right-arrow view. It records the click through
 * `NBSEventTrace.onClickEvent` and then calls the fragment's `rightSwitch`. The processor
 * reference is stored but not used by the click.
 */
package me.garsavio.support.utils.imageViewTouch;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RightArrowClickListener implements View.OnClickListener {
    final ImageViewpagerFragment$$Processor processor;
    final ImageViewpagerFragment fragment;

    RightArrowClickListener(ImageViewpagerFragment$$Processor imageViewpagerFragment$$Processor, ImageViewpagerFragment imageViewpagerFragment) {
        this.processor = imageViewpagerFragment$$Processor;
        this.fragment = imageViewpagerFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        fragment.rightSwitch(view);
    }
}
