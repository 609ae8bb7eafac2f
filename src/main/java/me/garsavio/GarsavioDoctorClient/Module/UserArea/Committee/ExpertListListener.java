/*
 * Callback for the expert detail request. Both paths dismiss the "loading" dialog first. Content
 * of type Expert hides the empty view and fills four text views; a wrong type or a failure calls
 * showError, whose panel EmptyViewClickListener retries from.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Committee;

import android.view.View;
import android.widget.TextView;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.Global.CommitteeModels;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * Shows the loaded expert (name, titles, introduction); a failed load shows the retry panel.
 */
class ExpertListListener implements WebOperation.OperationCallback {
    private final CommitteeExpertDetailActivity mActivity;

    ExpertListListener(CommitteeExpertDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        mActivity.dismissDialog("loading");
        Object content = response == null ? null : response.getResponseContent();
        if (!(content instanceof CommitteeModels.Expert)) {
            mActivity.showError();
            return;
        }
        CommitteeModels.Expert expert = (CommitteeModels.Expert) content;
        // Hidden here on success because the retry click leaves it visible. The lookups by id
        // expect these views in the activity's layout, and the casts expect them to be TextViews.
        mActivity.findViewById(R.id.empty_view).setVisibility(View.GONE);
        ((TextView) mActivity.findViewById(R.id.name)).setText(expert.mName);
        ((TextView) mActivity.findViewById(R.id.title)).setText(expert.mTitle);
        ((TextView) mActivity.findViewById(R.id.academic_title)).setText(expert.mAcademicTitle);
        ((TextView) mActivity.findViewById(R.id.introduction)).setText(expert.mIntroduction);
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        mActivity.dismissDialog("loading");
        mActivity.showError();
    }
}
