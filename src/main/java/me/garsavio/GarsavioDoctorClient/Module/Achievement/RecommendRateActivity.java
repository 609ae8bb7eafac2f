/*
 * Loads the doctor's homepage data and shows a shared loading or error panel while it waits.
 * loadData puts empty_view into its loading state and sends an ApiRequest whose result goes to
 * PhotoChosenCallback. showError switches the same panel to the failure message and makes it
 * tappable through LoadInfoListener.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.Module.AirClinic.DoctorHomepageActivity;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * Screen titled 推荐指数. On create it requests the detail record for the doctor id held by
 * UserSession.
 */
@ContentView(id = R.layout.activity_recommend_rate)
public class RecommendRateActivity extends CYDoctorNetworkActivity {
    @ViewBinding(idStr = "recommend_rate_textview_recommend_rate_hint")
    protected TextView mRecommendRateHintView;
    @ViewBinding(idStr = "recommend_rate_textview_recommend_rate")
    protected TextView mRecommendRateView;
    @ViewBinding(idStr = "recommend_rate_textview_skills_hint")
    protected TextView mSkillHintView;
    @ViewBinding(idStr = "recommend_rate_textview_skills")
    protected TextView mSkillsView;
    @ViewBinding(idStr = "recommend_rate_textview_attitude_hint")
    protected TextView mAttitudeHintView;
    @ViewBinding(idStr = "recommend_rate_textview_attitude")
    protected TextView mAttitudeView;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        getNavigationBar().setTitle("推荐指数");
        loadData();
    }

    protected void loadData() {
        // The panel is put into its loading state before the request goes out, so a fast response
        // cannot be overwritten by it.
        showLoading();
        // The id is inserted with %s into the path, and the response is parsed into
        // DoctorHomepageActivity.HomepageData.
        new ApiRequest(String.format(Locale.getDefault(), "/api/v4/doctor/%s/detail", UserSession.getDocId()), DoctorHomepageActivity.HomepageData.class, new PhotoChosenCallback(this)).sendOperation(getScheduler());
    }

    /**
     * Package-private, so other classes in this package can call it. It reuses the loading views:
     * the spinner is hidden and loading_tip shows the failure text.
     */
    final void showError() {
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_progress).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.loading_tip)).setText(getString(R.string.general_load_list_failed));
        findViewById(R.id.empty_view).setOnClickListener(new LoadInfoListener(this));
    }

    private void showLoading() {
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.loading_tip)).setText(getString(R.string.loading_hint));
        // The listener is cleared because showError may have set a retry listener earlier, and a
        // tap during loading would otherwise start a second request.
        findViewById(R.id.empty_view).setOnClickListener(null);
    }

    @Override
    public void retryLoadingList() {
    }
}
