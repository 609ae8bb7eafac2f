/*
 * Receives the answer for one conference tab. The type given at construction tells which list
 * field a list answer belongs to. A detail goes to updateItem, guests or hotels are stored on the
 * activity, and the view is redrawn only if the tab is still the one selected. A request failure
 * shows the error panel, again only for the selected tab.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import java.util.ArrayList;

import me.garsavio.Common.Network.WebOperation;

/**
 * Keeps the loaded tab's data on the conference screen (detail, guests or hotels) and shows it;
 * a failed or empty answer shows the error panel.
 */
class ConferenceDetailListener implements WebOperation.OperationCallback {
    private final ConferenceActivity mActivity;
    private final int mType;

    ConferenceDetailListener(ConferenceActivity activity, int type) {
        mActivity = activity;
        mType = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        // A detail is accepted whatever mType is, so tabs 0, 1 and 3 all land here.
        if (content instanceof ConferenceOperation.ConferenceDetail) {
            mActivity.updateItem((ConferenceOperation.ConferenceDetail) content);
        } else if (content instanceof ArrayList && mType == 2) {
            mActivity.guestArray = (ArrayList<ConferenceOperation.ConferenceItem>) content;
        } else if (content instanceof ArrayList && mType == 4) {
            mActivity.hotelArray = (ArrayList<ConferenceOperation.ConferenceItem>) content;
        } else {
            mActivity.showError();
            return;
        }
        // An answer for a tab that is no longer selected is still stored, but not shown. For
        // example, hotels (4) arriving while tab 2 is open fill hotelArray and leave the screen
        // alone.
        if (mType == mActivity.mType) {
            mActivity.reloadView();
        }
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        // A failure for a tab that is not selected is ignored.
        if (mType == mActivity.mType) {
            mActivity.showError();
        }
    }
}
