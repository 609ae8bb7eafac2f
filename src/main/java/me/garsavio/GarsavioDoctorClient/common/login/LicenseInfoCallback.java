/*
 * Stores the fetched license card photo data on RegisterUploadLicenseActivity and refreshes its
 * view.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.common.login.api.GetCardPhotoRequest.ImageCardPhotoResult;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.support.network.listener.ErrorToastListener;

class LicenseInfoCallback extends ErrorToastListener {
    final RegisterUploadLicenseActivity activity;

    LicenseInfoCallback(RegisterUploadLicenseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
        // The superclass success handler is not called here. The response content must be an
        // ImageCardPhotoResult.
        this.activity.mData = (ImageCardPhotoResult) result.getResponseContent();
        // A license_url extra on the launching intent replaces the cardPhotoUrl from the server,
        // so the photo given by the caller takes priority.
        if (this.activity.getIntent().hasExtra("license_url")) {
            this.activity.mData.cardPhotoUrl = this.activity.getIntent().getStringExtra("license_url");
        }
        this.activity.updateView();
    }
}
