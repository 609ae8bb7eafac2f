/*
 * Paged list of academic activities, each a DoctorGroup. It fetches pages from the doctor group
 * activity list path, filtered by the selected clinic, and opens an activity's detail screen on
 * tap. Its mode comes from the hosting activity: mFrom 1 is search mode, which resets the clinic
 * filter and turns off pull-to-refresh, while mFrom 0 logs a tracking event on each tap.
 */
package me.garsavio.doctorgroup.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.doctorgroup2.DoctorGroup;
import me.garsavio.support.base.CYSearchListFragment;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.base.FromSourceAware;
import me.garsavio.support.network.NetworkOperation;

public class AcademicForumListFragment extends CYSearchListFragment<DoctorGroup> {

    private static final String tag = AcademicForumListFragment.class.getSimpleName();

    @Override
    protected void onAttachCoutinue() {
        super.onAttachCoutinue();
        // Only hosts that implement FromSourceAware change mFrom; otherwise it keeps the value the
        // base class holds.
        if (mActivity instanceof FromSourceAware) {
            mFrom = ((FromSourceAware) mActivity).getFrom();
            if (mFrom == 1) {
                // In search mode the clinic filter starts as "-1", which is sent as the clinic_no
                // query parameter.
                mSelectedKeyWord1 = "-1";
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getAdapter().addViewHolder(DoctorGroup.class, AcademicItemViewHolder.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading more pages by scrolling is turned off in both modes.
        getListView().setLoadMoreEnabled(false);

        if (mFrom == 1) { // 讲座搜索 不需要下拉刷新
            getListView().setRefreshEnabled(false);
        } else {
            getListView().setRefreshEnabled(true);
        }
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int offset) {
        // The offset becomes a 1-based page number. For example, with 20 rows per page, an offset
        // of 40 gives 40 / 20 + 1 = page 3.
        int page = offset / getPageCount() + 1;
        String path = String.format("/chat_group/doctor_group/activity_list/" +
                "?page=%1$s" +
                "&clinic_no=%2$s",
                page,
                mSelectedKeyWord1);

        return new AcademicForumListRequest(this, path, null);
    }


    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        DoctorGroup academicItem = (DoctorGroup) parent.getAdapter().getItem(position);

        if (academicItem != null) {

            if (mFrom == 0) { // 入口
                EventTracker.getInstance(getAppContext()).addEvent("医生集团-近期讲座详情页");
            }
            NV.o(getActivity(),
                    "me.garsavio.GarsavioDoctorClient.ACTION_GROUP_ACADEMIC_DETAIL",
                    "group_id", academicItem.mActivityInfo.mGroupId,
                    "academic_id", academicItem.mActivityInfo.mID,
                    "ARG_ACTIVITY_TITLE", academicItem.mActivityInfo.mActivityName,
                    "group_name", academicItem.mActivityInfo.mGroupName);
        }
    }

}
