/*
 * Stores on the activity whether a recommendation exists once the price model finishes loading.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import me.garsavio.support.model.BaseModel;

class RecommendStatusListener implements BaseModel.OnModelStatusChangedListener {
    final TextProblemSettingActivity activity;

    RecommendStatusListener(TextProblemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModelStatusChanged(BaseModel baseModel, int status, Exception exception) {
        // Other statuses and the exception are ignored, so hasBeenRecommand keeps its earlier
        // value until a load succeeds; that flag gates the price comparisons in the preset and
        // custom price paths.
        if (status == BaseModel.STATUS_LOADED) {
            this.activity.hasBeenRecommand = ((ServicePriceLoader.ServicePriceResult) baseModel.getData()).hasRecommend;
        }
    }
}
