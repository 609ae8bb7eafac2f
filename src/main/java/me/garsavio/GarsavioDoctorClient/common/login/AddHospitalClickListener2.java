/*
 * Handles a click on the search screen's add-hospital control. It opens a SearchAddHospitalDialog
 * that holds this listener, so the dialog can reach the activity, then logs an analytics event.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.base.EventTracker;

class AddHospitalClickListener2 implements View.OnClickListener {
    final SearchHospitalActivity activity;

    AddHospitalClickListener2(SearchHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        final SearchAddHospitalDialog dialog = new SearchAddHospitalDialog(this);
        // The tag is AddHospitalDialog's class name, which is also the tag
        // FragmentAddHospitalClickListener uses.
        this.activity.showDialog(dialog, AddHospitalDialog.class.getName());
        EventTracker.getInstance(view.getContext()).addEvent("基本信息-选择医院-搜索添加");
    }
}
