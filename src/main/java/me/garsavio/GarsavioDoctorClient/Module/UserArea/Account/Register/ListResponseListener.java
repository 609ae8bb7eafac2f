/*
 * Handles a picker list reply for RegisterInfoActivityOld. It parses the text as a JSON array and
 * caches it in ClinicDataManager under the field being edited, with hospitals keyed by the current
 * mCityId. It then stores the array as the activity's wheel data and fills the first wheel for
 * that field. mCurrentEditType must still name the field the request was made for, because both
 * switches read it only when the reply arrives.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.request.FormRequest;
import me.garsavio.support.template.ClinicDataManager;

import org.json.JSONArray;

/**
 * Keeps a loaded picker list in ClinicDataManager and opens the picker for the field being
 * edited.
 */
class ListResponseListener implements WebOperation.OperationCallback {
    private final RegisterInfoActivityOld mActivity;

    ListResponseListener(RegisterInfoActivityOld activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        JSONArray data;
        // Cast, parse and cache share one try. A null or wrong-typed content, or text that is not
        // a JSON array, ends in the failure path before anything is cached or shown.
        try {
            String text = ((FormRequest.ParsedResult) content).response;
            data = new JSONArray(text);
            ClinicDataManager manager = ClinicDataManager.sharedInstance();
            switch (mActivity.mCurrentEditType) {
                case R.id.city_field:
                    manager.setProvinceCityList(text);
                    break;
                case R.id.hospital_field:
                    manager.setHospitalList(mActivity.mCityId, text);
                    break;
                case R.id.department_field:
                    manager.setDeptList(text);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            operationExecutedFailed(op, e);
            return;
        }
        // Set before the wheel loaders below run. An unknown edit type keeps the data but opens no
        // wheel.
        mActivity.mWheelData = data;
        switch (mActivity.mCurrentEditType) {
            case R.id.city_field:
                mActivity.loadProvinceListWheel();
                break;
            case R.id.hospital_field:
                mActivity.loadHospitalWheel();
                break;
            case R.id.department_field:
                mActivity.loadFirstDeptWheel();
                break;
            default:
                break;
        }
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        mActivity.showError(mActivity.mCurrentEditType);
    }
}
