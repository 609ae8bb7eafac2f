/*
 * Fills the homepage from a HomepageData response, in this order: the good-at text, the text,
 * phone and add-registration prices through price, the family-doctor tile, and the three rating
 * rows through rate. A response of another type, or a failed request, leaves every view untouched.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.widget.TextView;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.Module.AirClinic.DoctorHomepageActivity.HomepageData;

/**
 * Shows the doctor detail on the homepage: what the doctor is good at, each service's price and
 * recommend rate (a price below 0 means the service is closed) and the three indexes.
 */
class RegInfoListener implements WebOperation.OperationCallback {
    private final DoctorHomepageActivity mActivity;

    RegInfoListener(DoctorHomepageActivity activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        if (!(content instanceof HomepageData)) {
            return;
        }
        HomepageData data = (HomepageData) content;
        mActivity.mTextGoodAt.setText(data.mGoodAt);
        price(data.mText, mActivity.mPriceText, mActivity.mRecommendText);
        price(data.mPhone, mActivity.mPricePhone, mActivity.mRecommendPhone);
        price(data.mAddHspReg, mActivity.mPriceAdd, mActivity.mRecommendAdd);
        // Without a family-doctor entry the tile keeps whatever it showed before. Its rate is set
        // even when no price exists, and the price shows only the weekly amount.
        if (data.mFamilyDoctor != null) {
            mActivity.mRecommendHomedoctor.setText(data.mFamilyDoctor.mRate);
            mActivity.mPriceHomedoctor.setText(data.mFamilyDoctor.mPrice == null ? "未开通"
                    : data.mFamilyDoctor.mPrice.mFWeekPrice + "元/周");
        }
        // Rates are shown only when the list holds at least NAMES.length entries; indexes 0 to 2
        // fill recommend, attitude and medicine, in that order.
        if (data.mDetails != null && data.mDetails.size() >= HomepageData.NAMES.length) {
            rate(data.getDetail(0), mActivity.mRateRecommend, mActivity.mHintRecommend);
            rate(data.getDetail(1), mActivity.mRateAttitude, mActivity.mHintAttitude);
            rate(data.getDetail(2), mActivity.mRateMedicine, mActivity.mHintMedicine);
        }
    }

    /**
     * A null price, or one below 0, shows the closed text and returns before the rate is set, so
     * rateView keeps its previous text; a price of 0 is shown as open.
     */
    private static void price(HomepageData.ServicePrice price, TextView priceView, TextView rateView) {
        if (price == null || price.mPrice < 0) {
            priceView.setText("未开通");
            return;
        }
        priceView.setText(price.mPrice + "元");
        rateView.setText(price.mRate);
    }

    private static void rate(HomepageData.ServiceDetail detail, TextView rateView, TextView hintView) {
        rateView.setText(detail.mDoctorRate);
        hintView.setText(detail.mHint);
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
    }
}
