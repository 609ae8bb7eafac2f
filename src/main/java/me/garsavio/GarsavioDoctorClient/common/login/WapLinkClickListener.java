/*
 * Handles the action button of GarsavioWapActivity. The action string given at construction picks
 * which screen opens, and an unknown action does nothing.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.home.comment.CommentDetailListActivity;
import me.garsavio.GarsavioDoctorClient.home.problems.newproblem.NewProblemActivity;
import me.garsavio.GarsavioDoctorClient.home.problems.newproblem.ProblemStatusSettingActivity;
import me.garsavio.GarsavioDoctorClient.my.services.TopicDetailActivity;
import me.garsavio.G7Annotation.Navigator.NV;

class WapLinkClickListener implements View.OnClickListener {
    final GarsavioWapActivity activity;
    final String action;

    WapLinkClickListener(GarsavioWapActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Handing out a problem opens NewProblemActivity, broadcasts the status change and closes
        // the web page. The other actions leave the page open.
        if ("problem_hand_out".equals(this.action)) {
            NV.o(this.activity, NewProblemActivity.class);
            this.activity.sendStatusChangeBroadcast();
            this.activity.finish();
        } else if ("problem_take_back".equals(this.action)) {
            NV.o(this.activity, ProblemStatusSettingActivity.class);
        } else if ("problem_arbitrate_result".equals(this.action)) {
            // Opens the comment list for the current problem, passing mProblemId under b2 and the
            // value type_commented under b1.
            NV.o(this.activity, CommentDetailListActivity.class, "b2", this.activity.mProblemId, "b1", "type_commented");
        } else if ("topic_reply".equals(this.action)) {
            // Opens the topic detail, passing mOtherId under ARG_ID.
            NV.o(this.activity, TopicDetailActivity.class, "ARG_ID", this.activity.mOtherId);
        }}
}
