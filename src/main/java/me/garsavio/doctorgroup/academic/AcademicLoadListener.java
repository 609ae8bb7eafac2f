/*
 * Reacts to load-status changes of the academic-activity detail model by updating the
 * AcademicActivityDetail screen it was built with. A loaded result is stored on the screen and,
 * when it is non-null and successful, drives the message list, invite code, slide images, action
 * bar and header. Every loaded or error status ends by dismissing the progress dialog that the
 * loading status opened.
 */
package me.garsavio.doctorgroup.academic;

import android.widget.Toast;

import me.garsavio.doctorgroup.R;
import me.garsavio.academic.AcademicActivityDetailResult;
import me.garsavio.support.model.BaseModel;

class AcademicLoadListener implements BaseModel.OnModelStatusChangedListener {
    final AcademicActivityDetail detail;

    AcademicLoadListener(AcademicActivityDetail detail)
    {
        this.detail = detail;
    }

    @Override
    public void onModelStatusChanged(BaseModel model, int status, Exception exception)
    {
        // STATUS_LOADED stores the loaded result, STATUS_ERROR reports a failure, and STATUS_LOADING shows the loading dialog;
        // other values are ignored.
        if (BaseModel.STATUS_LOADED == status) {
            detail.mAcademicDetailResult = ((AcademicActivityDetailResult) model.getData());
            // A null or unsuccessful result skips all screen updates, but the progress dialog
            // below is still dismissed.
            if ((detail.mAcademicDetailResult != null) && (detail.mAcademicDetailResult.mSuccess)) {
                // A "finished" activity, matched without regard to case, turns off load-more on
                // the message list and makes one direct loadMoreMessage call with 20.
                if ((detail.mAcademicDetailResult.academicActivityInfo != null) && detail.mAcademicDetailResult.academicActivityInfo.mStatus.equalsIgnoreCase("finished")) {
                    detail.mMessageListView.setLoadMoreEnabled(false);
                    detail.loadMoreMessage(20);
                }

                detail.mInviteCode = detail.mAcademicDetailResult.mInviteCode;

                AcademicActivityDetailResult.AcademicActivityInfo academicActivityInfo = detail.mAcademicDetailResult.academicActivityInfo;

                // Slides are replaced only when the new list is non-empty, so an empty or missing
                // list keeps the slides already shown.
                if ((academicActivityInfo != null) && (academicActivityInfo.mSlideList != null) && (academicActivityInfo.mSlideList.size() > 0)) {
                    // Clearing first keeps a reload from doubling the slide URLs.
                    detail.mSlideList.clear();

                    for (int i = 0; i < academicActivityInfo.mSlideList.size(); i++) {
                        detail.mSlideList.add(academicActivityInfo.mSlideList.get(i).mImgUrl);
                    }
                    detail.initSlideView();
                }
                detail.updateActionBar(detail.mAcademicDetailResult);
                detail.updateHeadView(detail.mAcademicDetailResult);
            }

            detail.dismissProgressDialog();
        }
        else if (BaseModel.STATUS_ERROR == status) {
            if (exception == null)
                detail.showToast("加载学术活动失败");
            else {
                // The exception's own text is shown instead of the generic failure toast.
                Toast.makeText(detail.getApplicationContext(), exception.toString(), Toast.LENGTH_SHORT).show();
            }

            detail.dismissProgressDialog();
        }
        else if (BaseModel.STATUS_LOADING == status)
            detail.showProgressDialog(detail.getString(R.string.loading));
    }
}
