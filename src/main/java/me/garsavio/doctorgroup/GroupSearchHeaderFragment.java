/*
 * Search header with a text box and two filter buttons, one opening a clinic popup and one a
 * district popup. initSelect builds both popups once and attaches listeners. Those listeners write
 * the chosen keys back into this fragment's fields and call the activity's resetSelect. Each show
 * method hides the keyboard, marks its label active and drops its popup just below the filter row.
 */
package me.garsavio.doctorgroup;

import android.view.View;

import me.garsavio.support.base.CYSearchHeadFragment;
import me.garsavio.support.common.clinic.ClinicFilterPopup;
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.support.utils.AndroidUtils;
import me.garsavio.support.utils.KeyboardUtils;

/**
 * Search header offering clinic and district filters.
 */
public class GroupSearchHeaderFragment extends CYSearchHeadFragment {

    /**
     * Both popups stay null until initSelect runs, so the show methods check them before use.
     */
    private ClinicFilterPopup mClinicSelectWindow = null;
    private DistrictSelectWindow mDistrictSelectWindow = null;

    @Override
    protected void initViewShow() {
        isShowSearch(true);
        isShowSelect(true);
        showSelect(2);
    }

    @Override
    protected void initSelect() {
        setSelect1Text(getString(R.string.select_with_clinic));
        setSelect2Text(getString(R.string.select_with_district));

        mClinicSelectWindow = new ClinicFilterPopup(getActivity());
        mClinicSelectWindow.setSelectListener(new ClinicChosenListener(this));
        mClinicSelectWindow.setOnDismissListener(new ClinicSelectDismissListener(this));

        mDistrictSelectWindow = new DistrictSelectWindow(getActivity());
        mDistrictSelectWindow.setSelectListener(new DistrictSelectListener(this));
        mDistrictSelectWindow.setOnDismissListener(new DistrictSelectDismissListener(this));
    }

    @Override
    protected void showSelectWindow1(View view) {
        KeyboardUtils.hideSoftInput(getActivity());
        if (mClinicSelectWindow != null) {
            changeSelectTextviewUI(mSelectTextView1, true);
            // A half-dp vertical offset, converted to pixels, places the popup just under the
            // filter row's bottom edge.
            mClinicSelectWindow.showAsDropDown(mSelectLayout, 0, AndroidUtils.dpToPx(getActivity(), 0.5f));
        }
    }

    @Override
    protected void showSelectWindow2(View view) {
        KeyboardUtils.hideSoftInput(getActivity());
        if (mDistrictSelectWindow != null) {
            // The threshold is more than one because a loaded list holds the "all districts" entry
            // plus the districts. For example, one district gives size 2 and opens the popup,
            // while an empty list gives 0 and does not.
            if (mDistrictSelectWindow.mDataList != null && mDistrictSelectWindow.mDataList.size() > 1) {
                changeSelectTextviewUI(mSelectTextView2, true);
                mDistrictSelectWindow.showAsDropDown(mSelectLayout, 0, AndroidUtils.dpToPx(getActivity(), 0.5f));
            } else {
                showToast(R.string.no_data);
                // Instead of opening an empty popup, it shows a no-data toast and starts a fresh
                // clinic data request.
                ClinicDataManager.sharedInstance().getDailyRequest(getAppContext(), null);
            }
        }
    }
}
