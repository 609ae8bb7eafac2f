/*
 * Handles a successful home info response. It stores the content on the fragment as mHomeInfo,
 * which PersonalDoctorClickListener reads later. It then sets three badges to VISIBLE or GONE from
 * the matching flags and refreshes the banner.
 */
package me.garsavio.GarsavioDoctorClient.home.homemsg;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.home.HomeInfo;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class MainPageHomeInfoCallback extends ErrorToastListener {
    final MainPageFragment f;

    MainPageHomeInfoCallback(MainPageFragment f, Context context) {
        super(context);
        this.f = f;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A null content still overwrites mHomeInfo, which clears any earlier value and leaves the
        // badges and banner as they were.
        f.mHomeInfo = (HomeInfo) result.getResponseContent();
        if (f.mHomeInfo != null) {
            f.mHeaderHolder.problemBadge.setVisibility(f.mHomeInfo.newProblemBadge ? View.VISIBLE : View.GONE);
            f.mHeaderHolder.privateDoctorBadge.setVisibility(f.mHomeInfo.privateDoctorBadge ? View.VISIBLE : View.GONE);
            f.mPersonalMsgBadge.setVisibility(f.mHomeInfo.personalMsgBadge ? View.VISIBLE : View.GONE);

            f.updateBanner(f.mHomeInfo.bannerInfos);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception ex) {
    }

}
