/*
 * Forwards taps on an academic forum view to AcademicForumFragment.onHeaderImageClick. It does the
 * same work as the other header image listener in this package, and it keeps a processor reference
 * that it never uses.
 */
package me.garsavio.doctorgroup.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AcademicForumHeaderImageListener implements View.OnClickListener {
    final AcademicForumFragment$$Processor processor;
    final AcademicForumFragment host;

    AcademicForumHeaderImageListener(AcademicForumFragment$$Processor academicforumfragment$$processor, AcademicForumFragment academicforumfragment) {
        this.processor = academicforumfragment$$processor;
        this.host = academicforumfragment;
    }

    @Override
    public void onClick(View view) {
        // The view is reported to NBSEventTrace first, then passed on unchanged to the host.
        NBSEventTrace.onClickEvent(view);
        this.host.onHeaderImageClick(view);
    }
}
