/*
 * Review list screen built on the shared search list activity. It provides a content container and
 * a title, logs a tracking event on creation, and reports source 1 to fragments that ask through
 * FromSourceAware.
 */
package me.garsavio.doctorgroup.home;

import android.os.Bundle;

import me.garsavio.doctorgroup.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYSearchListActivity;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.base.FromSourceAware;

@ContentView(idStr = "activity_search_list")
public class AcademicReviewListActivity extends CYSearchListActivity implements
        FromSourceAware {

    private static final String tag = "AcademicReviewList";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.getInstance(this).addEvent("医生集团-精品讲座");
    }

    @Override
    protected int getContainerId() {
        return R.id.academic_review_content_layout;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.academic_forum_review_list_title);
    }

    /**
     * 获取入口来源
     */
    @Override
    public int getFrom() {
        // 1 is the value AcademicForumListFragment treats as search mode: it clears the clinic
        // filter to "-1" and disables refresh.
        return 1;
    }

}
