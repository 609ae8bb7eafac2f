/*
 * Calls NV.or with the activity, 0 and IssueTopicCreateActivity; it holds only an Activity, so any
 * screen can use it, as EmptyViewClickListener does.
 */
package me.garsavio.GarsavioDoctorClient.Module.Topic;

import android.app.Activity;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.my.services.IssueTopicCreateActivity;

/**
 * Opens the topic poster (the built one posts to /api/v5/doctor_topic/create too).
 */
class NewTopicClickListener implements View.OnClickListener {
    private final Activity mActivity;

    NewTopicClickListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        NV.or(mActivity, 0, IssueTopicCreateActivity.class);
    }
}
