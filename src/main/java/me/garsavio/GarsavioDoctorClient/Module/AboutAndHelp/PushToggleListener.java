/*
 * Reacts to a push-setting toggle: it restyles the button, records the new state in BadgeManager
 * at once, and for the paid and free toggles posts the state to the server with ApiRequest on the
 * fragment's scheduler. When the post fails, the failure callback writes the opposite value back
 * into BadgeManager. It also shows a toast if the fragment is still attached.
 */
package me.garsavio.GarsavioDoctorClient.Module.AboutAndHelp;

import android.graphics.Color;
import android.widget.CompoundButton;

import java.util.Locale;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.Global.BadgeManager;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.network.HttpMethod;

/**
 * A push toggle of the account screen: keeps the choice in the badge manager and, for paid (p)
 * and free (f) problem pushes, sends it to the server; the push sound is a setting of the device.
 * A failed send is told with a toast and the kept choice is set back.
 */
class PushToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final AboutAndHelpFragment mFragment;
    private final BadgeManager mBadgeManager;

    PushToggleListener(AboutAndHelpFragment fragment, BadgeManager badgeManager) {
        mFragment = fragment;
        mBadgeManager = badgeManager;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Checked gives dark text with 10px of left padding; unchecked gives light text with 10px
        // of right padding.
        buttonView.setTextColor(Color.parseColor(isChecked ? "#333333" : "#fefefd"));
        if (isChecked) {
            buttonView.setPadding(10, 0, 0, 0);
        } else {
            buttonView.setPadding(0, 0, 10, 0);
        }
        set(buttonView.getId(), isChecked);
        // Only the paid and free toggles map to a server type; any other toggle, which set treats
        // as the sound setting, is kept on the device only.
        String type = buttonView.getId() == R.id.my_clinic_togglebutton_paid_push ? "p"
                : buttonView.getId() == R.id.my_clinic_togglebutton_free_push ? "f" : null;
        // When the fragment is not attached, nothing is sent and the choice stays only in
        // BadgeManager.
        if (type == null || !mFragment.isAdded()) {
            return;
        }
        // For the paid toggle switched on, this gives
        // ...change_settings/?settings_type=p&settings_val=1; Locale.US keeps %d in ASCII digits.
        String url = String.format(Locale.US, "/api/clinic/doctor/change_settings/?settings_type=%s&settings_val=%d", type, isChecked ? 1 : 0);
        new ApiRequest(url, null, HttpMethod.POST, new WebOperation.OperationCallback() {
            @Override
            public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
            }

            @Override
            public void operationExecutedFailed(WebOperation op, Exception exception) {
                set(buttonView.getId(), !isChecked);
                // The failure can arrive after the user has left the screen, so the toast is shown
                // only while the fragment is still added.
                if (mFragment.isAdded()) {
                    android.widget.Toast.makeText(mFragment.getActivity(), R.string.general_load_list_failed, android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        }).sendOperation(mFragment.getScheduler());
    }

    /**
     * Maps a toggle id to its BadgeManager setter; every id other than paid or free falls through
     * to the push-sound setting.
     */
    private void set(int id, boolean enabled) {
        if (id == R.id.my_clinic_togglebutton_paid_push) {
            mBadgeManager.setPaidPushEnabled(enabled);
        } else if (id == R.id.my_clinic_togglebutton_free_push) {
            mBadgeManager.setFreePushEnabled(enabled);
        } else {
            mBadgeManager.setPushSoundEnabled(enabled);
        }
    }
}
