/*
 * Passes clicks from an academic forum view to the host fragment's onHeaderImageClick. Each click
 * is reported to NBSEventTrace before it is forwarded, and the stored processor is never read
 * here.
 */
package me.garsavio.doctorgroup.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AcademicForumHeaderImageClickListener implements View.OnClickListener {
    final AcademicForumFragment$$Processor processor;
    final AcademicForumFragment host;

    AcademicForumHeaderImageClickListener(AcademicForumFragment$$Processor academicforumfragment$$processor, AcademicForumFragment academicforumfragment) {
        this.processor = academicforumfragment$$processor;
        this.host = academicforumfragment;
    }

    @Override
    public void onClick(View view) {
        // The click is reported before the host handles it, so it is recorded even if the host's
        // handler throws.
        NBSEventTrace.onClickEvent(view);
        this.host.onHeaderImageClick(view);
    }
}
