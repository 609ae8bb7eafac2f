/*
 * Header of the video list screen that lets the user filter by tag. initView builds a
 * VideoTagPopupWindow whose select and dismiss listeners call back into this fragment. Tapping the
 * tag view opens the popup under the chooser layout and marks the filter active. A selection
 * passes the chosen tag to the host activity's resetSearch, and dismissing the popup marks the
 * filter inactive again.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.GarsavioDoctorApp;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.utils.AndroidUtils;

/**
 * 视频-列表查询header fragment
 *
 */
@ContentView(id = R.layout.fragment_video_study_list_search)
public class VideoStudyListHeaderFragment extends CYBaseClinicFragment {

    @ViewBinding(idStr = "video_study_choose_layout")
    protected View mChooseLayout;
    @ViewBinding(idStr = "video_study_choose_tag")
    protected TextView mChooseTagView;
    private VideoTagPopupWindow mTagChooseWindow = null;
    VideoStudyListActivity mActivity;
    public String mCurrentClinicNo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity, so
        // only VideoStudyListActivity can host it.
        mActivity = (VideoStudyListActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        renderSelectView();
    }

    private void renderSelectView() {
        mTagChooseWindow = new VideoTagPopupWindow(GarsavioDoctorApp.getAppContext());
        // 设置回调监听
        mTagChooseWindow.setSelectListener(new VideoStudyTagSelectListener(this));

        mTagChooseWindow.setOnDismissListener(new VideoStudyTagDismissListener(this));
    }

    /**
     * 改变脸下后的筛选条件的状态
     */
    protected void changeFilterUI(TextView textView, boolean activated) {
        // Active uses colour A1 with an up arrow, inactive uses A4 with a down arrow, and the
        // arrow is placed on the right side only.
        textView.setTextColor(getResources().getColor(activated ? R.color.A1 : R.color.A4));
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
                activated ? R.drawable.blue_arrow_up : R.drawable.black_arrow_down), null);
    }

    @ClickResponder(idStr = "video_study_choose_tag")
    protected void showVideoTagFilter(View v) {
        // Nothing happens until initView has built the popup. With a null or empty tag list the
        // user gets a toast instead of an empty dropdown.
        if (mTagChooseWindow != null) {
            if (mTagChooseWindow.mDataList != null && !mTagChooseWindow.mDataList.isEmpty()) {
                changeFilterUI(mChooseTagView, true);
                // Anchored below the chooser layout and shifted down by half a dp, converted to
                // pixels for the current screen.
                mTagChooseWindow.showAsDropDown(mChooseLayout, 0, AndroidUtils.dpToPx(getActivity(), 0.5f));
            } else {
                showToast(R.string.video_study_choose_no_tag);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before the base class runs its own teardown, so the fragment drops its activity
        // reference.
        mActivity = null;
        super.onDestroy();
    }
}
