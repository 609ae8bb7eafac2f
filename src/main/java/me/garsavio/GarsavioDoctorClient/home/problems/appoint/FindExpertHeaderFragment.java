/*
 * The filter bar above the expert list, where three tappable labels open drop-down windows for
 * clinic area, department and time. initView resolves the city and requests the filter options
 * with ClinicDoctorsRequest. mSelectInfoDetail is read as the loaded options: processData prepends
 * a leading label to each list, and renderSelectView builds the three windows. Each tap handler
 * checks the data, marks its label as selected with selectFilter and shows its window under the
 * tapped layout.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.utils.AndroidUtils;

@ContentView(idStr = "fragment_offline_clinic_filter")
public class FindExpertHeaderFragment extends CYBaseClinicFragment {


    @ViewBinding(idStr = "offline_clinic_filter_clinic_tv")
    TextView mClinicTv;
    @ViewBinding(idStr = "offline_clinic_filter_department_tv")
    TextView mDepartmentTv;
    @ViewBinding(idStr = "offline_clinic_filter_time_tv")
    TextView mTimeTv;

    protected String mCity = "";

    ClinicFilterData mSelectInfoDetail;

    private SelectPopupWindow mAreaWindow = null;
    private SelectPopupWindow mDepartmentWindow = null;
    private TimeFilterWindow mTimeFilterWindow;
    OfflineClinicListMainActivity mActivity;

    @Override
    protected void initView(View root) {
        // Order matters: initData must set mCity before loadSelectInfo sends it.
        super.initView(root);
        initData();
        loadSelectInfo();
    }

    private void initData() {
        String currentCity = PreferenceUtils.get(getAppContext(), "city", "");
        String selectCity = PreferenceUtils.get(getAppContext(), "city_select", "");
        if (!TextUtils.isEmpty(selectCity)) {
            mCity = selectCity;
        } else {
            mCity = currentCity;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mActivity supplies mClinicDoctorId for the filter request, so onAttach must run before
        // initView.
        mActivity = (OfflineClinicListMainActivity) activity;
    }

    /**
     * Replaces any earlier windows. The area window lists locationList and the department window
     * lists clinicList, each with its own dismiss and select listeners; the time window takes no
     * list.
     */
    final void renderSelectView(ClinicFilterData firstPageData) {

        mAreaWindow = new SelectPopupWindow(getActivity(), firstPageData.locationList);
        mAreaWindow.setOnDismissListener(new FilterDismissListener(this));
        mAreaWindow.setSelectListener(new ClinicFilterListener(this));

        mDepartmentWindow = new SelectPopupWindow(getActivity(), firstPageData.clinicList);
        mDepartmentWindow.setOnDismissListener(new DepartmentDismissListener(this));
        mDepartmentWindow.setSelectListener(new DepartmentFilterListener(this));

        mTimeFilterWindow = new TimeFilterWindow(getActivity());
        mTimeFilterWindow.setOnDismissListener(new TimeDismissListener(this));
        mTimeFilterWindow.setSelectListener(new TimeFilterListener(this));
    }

    private void loadSelectInfo() {
        // The request carries the city and the host's clinic doctor id, and SelectInfoCallback
        // holds this fragment and its activity.
        new ClinicDoctorsRequest(mCity, mActivity.mClinicDoctorId, new SelectInfoCallback(this, getActivity())).sendOperation(getScheduler());
    }

    /**
     * Null lists become empty ones, so the leading label can always go in at index 0. Each call
     * inserts the label again.
     */
    final void processData() {
        if (mSelectInfoDetail.clinicList == null) {
            mSelectInfoDetail.clinicList = new ArrayList<>();
        }
        if (mSelectInfoDetail.locationList == null) {
            mSelectInfoDetail.locationList = new ArrayList<>();
        }
        mSelectInfoDetail.clinicList.add(0, getResources().getString(R.string.offline_clinic_filter_department));
        mSelectInfoDetail.locationList.add(0, getResources().getString(R.string.offline_clinic_filter_clinic));
    }

    public boolean checkData() {
        // Missing options trigger a fresh request and return false, so that tap shows nothing.
        if (mSelectInfoDetail == null) {
            loadSelectInfo();
            return false;
        } else {
            return true;
        }
    }

    @ClickResponder(idStr = "offline_clinic_filter_clinic_layout")
    protected void showClinicFilter(View anchor) {

        // Both the data and the window must exist, otherwise the tap is ignored; the popup opens
        // 0.5 dp below the anchor.
        if (checkData() && mAreaWindow != null) {
            selectFilter(mClinicTv, true);
            mAreaWindow.showAsDropDown(anchor, 0, AndroidUtils.dpToPx(getActivity(), 0.5F));
        }
    }

    @ClickResponder(idStr = "offline_clinic_filter_department_layout")
    protected void showDepartmentFilter(View anchor) {
        if (checkData() && mDepartmentWindow != null) {
            selectFilter(mDepartmentTv, true);
            mDepartmentWindow.showAsDropDown(anchor, 0, AndroidUtils.dpToPx(getActivity(), 0.5F));
        }
    }

    @ClickResponder(idStr = "offline_clinic_filter_time_layout")
    protected void showTimeFilter(View anchor) {
        if (checkData() && mTimeFilterWindow != null) {
            selectFilter(mTimeTv, true);
            mTimeFilterWindow.showAsDropDown(anchor, 0, AndroidUtils.dpToPx(getActivity(), 0.5F));
        }
    }

    final void selectFilter(TextView target, boolean select) {
        // A selected label gets dark gray text with an up arrow; an unselected one gets black text
        // with a down arrow.
        target.setTextColor(getResources().getColor(select ? android.R.color.darker_gray : R.color.text_black));
        target.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(select ? R.drawable.green_arrow_up : R.drawable.black_arrow_down), null);
    }

    @Override
    public void onDestroy() {
        // Drops the reference to the host activity once the fragment is destroyed.
        mActivity = null;
        super.onDestroy();
    }
}
