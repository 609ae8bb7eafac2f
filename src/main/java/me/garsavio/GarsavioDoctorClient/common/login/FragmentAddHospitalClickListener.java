/*
 * Handles the add-hospital control inside the hospital list fragment. It opens a
 * FragmentAddHospitalDialog through the fragment and logs an analytics event. The dialog tag is
 * AddHospitalDialog's class name, the same tag AddHospitalClickListener2 uses.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.base.EventTracker;

class FragmentAddHospitalClickListener implements View.OnClickListener {
    final SearchHospitalListFragment fragment;

    FragmentAddHospitalClickListener(SearchHospitalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        final FragmentAddHospitalDialog dialog = new FragmentAddHospitalDialog(this);
        this.fragment.showDialog(dialog, AddHospitalDialog.class.getName());
        EventTracker.getInstance(view.getContext()).addEvent("基本信息-选择医院-列表添加");
    }
}
