/*
 * Change listener for the first picker wheel of RegisterInfoActivityOld. It ignores the positions
 * it receives and lets the activity reload the second wheel according to mCurrentEditType.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

import me.garsavio.GarsavioDoctorClient.R;

/**
 * Turning the first wheel reloads the second: the cities of the province, or the sub
 * departments of the department group.
 */
class WheelChangeListener implements OnWheelChangedListener {
    private final RegisterInfoActivityOld mActivity;

    WheelChangeListener(RegisterInfoActivityOld activity) {
        mActivity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Any other edit type, such as the hospital field, triggers no reload.
        if (mActivity.mCurrentEditType == R.id.city_field) {
            mActivity.loadCityListWheel();
        } else if (mActivity.mCurrentEditType == R.id.department_field) {
            mActivity.loadSecDeptWheel();
        }
    }
}
