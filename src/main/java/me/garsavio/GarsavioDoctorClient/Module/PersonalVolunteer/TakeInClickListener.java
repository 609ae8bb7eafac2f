/*
 * Delegates to the activity's create dialog; ChangeTimeClickListener subclasses this, so a change
 * here also changes the change-time button.
 */
package me.garsavio.GarsavioDoctorClient.Module.PersonalVolunteer;

import android.view.View;

/**
 * Signing up opens the date picker.
 */
class TakeInClickListener implements View.OnClickListener {
    private final PersonalVolunteerActivity mActivity;

    TakeInClickListener(PersonalVolunteerActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.showCreateVolunteerDialog();
    }
}
