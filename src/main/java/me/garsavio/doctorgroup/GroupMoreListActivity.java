/*
 * Shows the doctor group list screen on the search list base class, supplying its container id and
 * title and recording a view event once the list is set up.
 */
package me.garsavio.doctorgroup;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYSearchListActivity;
import me.garsavio.support.base.EventTracker;

@ContentView(idStr = "activity_group_more_list")
public class GroupMoreListActivity extends CYSearchListActivity {

    @Override
    protected void initListViewContinue() {
        // The event is recorded only after the base list setup has finished.
        super.initListViewContinue();
        // 添加UV统计
        EventTracker.getInstance(this).addEvent("\u533b\u751f\u96c6\u56e2\u5217\u8868\u9875");
    }

    @Override
    protected int getContainerId() {
        return R.id.group_more_content_layout;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cy_doctor_group);
    }
}
