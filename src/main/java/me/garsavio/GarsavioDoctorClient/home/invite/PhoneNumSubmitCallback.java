/*
 * Handles the reply to submitting a phone number on ExaminationCardPhoneNumFragment. It shows the
 * outcome as a toast and then resets the input.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.utils.KeyboardUtils;

class PhoneNumSubmitCallback implements NetworkOperation.OperationCallback {
    final ExaminationCardPhoneNumFragment fragment;

    PhoneNumSubmitCallback(ExaminationCardPhoneNumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception e) {
        // A transport failure shows the default network error toast and leaves the input as it is.
        fragment.showToast(fragment.getString(R.string.default_network_error));
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if ((result != null) && (result.getResponseContent() != null)) {
            ExaminationCardPhoneNumFragment.TrialRegisterResult registerResult = (ExaminationCardPhoneNumFragment.TrialRegisterResult) result.getResponseContent();
            // Success shows the card-obtained toast. A failure shows the server's errMsg only when
            // it is non-empty. In both cases the number field is cleared and the keyboard is
            // hidden. A null result or null content changes nothing.
            if (registerResult.success) {
                fragment.showToast(R.string.electric_card_get_success);
            } else if (!TextUtils.isEmpty(registerResult.errMsg)) {
                fragment.showToast(registerResult.errMsg);
            }
            fragment.mPhoneNumber.setText("");
            KeyboardUtils.hideSoftInput(fragment.getActivity());
        }
    }
}
