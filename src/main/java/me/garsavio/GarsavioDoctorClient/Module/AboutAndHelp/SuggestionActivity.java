/*
 * Feedback screen reachable through its route URL. On create it titles the navigation bar and
 * shows a right-hand "提交" button whose taps go to SuggestionSubmitListener.
 */
package me.garsavio.GarsavioDoctorClient.Module.AboutAndHelp;

import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

/**
 * 用户反馈模块
 */
@ContentView(id = R.layout.feedback)
@ActivityUrl(url = "garsavio://my.clinic/feedback/")
public class SuggestionActivity extends me.garsavio.Common.Base.CYDoctorNetworkActivity {
    /**
     * Left empty because this screen has no list to reload.
     */
    @Override
    public void retryLoadingList() {

    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.getNavigationBar().setTitle(this.getString(R.string.feedback));
        this.getNavigationBar().setRightButtonVisibility(View.VISIBLE);
        this.getNavigationBar().setRightButton("提交", new SuggestionSubmitListener(this));
    }
}
