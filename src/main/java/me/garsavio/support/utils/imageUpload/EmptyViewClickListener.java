/*
 * Hides the activity's empty placeholder view when it is tapped, after passing the click to
 * NBSEventTrace.
 */
package me.garsavio.support.utils.imageUpload;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.R;

class EmptyViewClickListener implements View.OnClickListener {

    final ImageUploadingActivity activity;

    EmptyViewClickListener(ImageUploadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        NBSEventTrace.onClickEvent(v);
        // The activity's layout must contain R.id.empty_view, or the next line throws on a null
        // view; GONE also frees its layout space.
        View viewEmpty = activity.findViewById(R.id.empty_view);
        viewEmpty.setVisibility(View.GONE);
    }
}
