/*
 * Drives the score activity from model status changes. A loaded model fills the view and closes
 * the progress dialog. Loading opens the dialog, and an error only closes it.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.model.BaseModel;

/**
 * 问题仲裁积分模型监听器
 */
class ArbitrationScoreModelListener implements BaseModel.OnModelStatusChangedListener {
    final ArbitrationScoreActivity activity;

    ArbitrationScoreModelListener(ArbitrationScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModelStatusChanged(BaseModel model, int status, Exception e) {
        // 3: 加载完成, 2: 加载中, 5: 加载失败
        if (status == BaseModel.STATUS_LOADED) {
            // The model's data is cast to ArbitrationScoreData, so the model must be the one built
            // for the score request.
            ArbitrationScoreData data = (ArbitrationScoreData) model.getData();
            activity.fillView(data);
            activity.dismissProgressDialog();
        } else if (BaseModel.STATUS_LOADING == status) {
            activity.showProgressDialog(activity.getString(R.string.loading));
        } else if (BaseModel.STATUS_ERROR == status) {
            // An error only removes the dialog; the view keeps whatever it showed before.
            activity.dismissProgressDialog();
        }
    }
}
