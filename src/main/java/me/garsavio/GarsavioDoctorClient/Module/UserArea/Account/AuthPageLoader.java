/*
 * Meant for a worker thread: fetches the authorize URL from the activity's web view client and
 * posts the outcome to the activity's handler.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account;

/**
 * Asks the Weibo client for its authorize page off the main thread and hands it (or its absence)
 * to the page handler.
 */
class AuthPageLoader implements Runnable {
    private final ThirdPartyLoginActivity mActivity;

    AuthPageLoader(ThirdPartyLoginActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        String url = mActivity.getSinaWebViewClient().getAuthorizeUrl();
        // A null URL becomes FAILED with a null obj; otherwise OPEN_PAGE carries the URL as obj.
        mActivity.handler.obtainMessage(url == null ? PageHandler.FAILED : PageHandler.OPEN_PAGE, url).sendToTarget();
    }
}
