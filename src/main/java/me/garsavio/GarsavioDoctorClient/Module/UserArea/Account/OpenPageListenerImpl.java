/*
 * Closes the activity's "loading" dialog once the third-party page reports that it has finished
 * opening.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account;

/**
 * The authorize page is up: the connecting tip goes away.
 */
class OpenPageListenerImpl implements ThirdPartyLoginActivity.OpenPageListener {
    private final ThirdPartyLoginActivity mActivity;

    OpenPageListenerImpl(ThirdPartyLoginActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onOpenThirdPartyPageFinished() {
        mActivity.dismissDialog("loading");
    }
}
