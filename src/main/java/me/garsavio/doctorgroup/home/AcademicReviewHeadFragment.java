/*
 * Search header for the review list that hides the search box and shows one clinic filter. The
 * filter is backed by a FirstClassClinicAdapter popup that is created in initSelect and shown
 * under the select bar on tap.
 */
package me.garsavio.doctorgroup.home;

import android.view.View;

import me.garsavio.doctorgroup.R;
import me.garsavio.support.base.CYSearchHeadFragment;
import me.garsavio.support.utils.AndroidUtils;

/**
 * 讲座搜索头部，带科室筛选
 */
public class AcademicReviewHeadFragment extends CYSearchHeadFragment {

    private FirstClassClinicAdapter mClinicSelectWindow = null;

    @Override
    protected void initViewShow() {
        isShowSearch(false);
        isShowSelect(true);
        showSelect(1);
    }
    
    @Override
    protected void initSelect() {
        setSelect1Text(getString(R.string.academic_review_select_text));
        mClinicSelectWindow = new FirstClassClinicAdapter(getAppContext());
        mClinicSelectWindow.setSelectListener(new ClinicSelectListener(this));
        mClinicSelectWindow
                .setOnDismissListener(new ReviewHeadPopupDismissListener(this));
    }

    @Override
    protected void showSelectWindow1(View v) {
        // The popup exists only after initSelect has run; before that, a tap does nothing.
        if (mClinicSelectWindow != null) {
            // A null or empty clinic list shows a no-data toast instead of an empty popup.
            if (mClinicSelectWindow.mDataList == null 
                    || mClinicSelectWindow.mDataList.isEmpty()) {
                showToast(R.string.no_data);
            } else {
                changeSelectTextviewUI(mSelectTextView1, true);
                // The popup opens half a dp below the select bar.
                mClinicSelectWindow.showAsDropDown(mSelectLayout, 0,
                        AndroidUtils.dpToPx(getActivity(), 0.5f));
            }
        }
    }
    
    @Override
    protected void showSelectWindow2(View v) {
        
    }
}
