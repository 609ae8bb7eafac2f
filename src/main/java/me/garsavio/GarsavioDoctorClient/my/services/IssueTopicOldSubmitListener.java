/*
 * Validates the older create form on submit. An empty title shows a title prompt; otherwise an
 * empty body shows a content prompt. sendTopic is called only when both are present.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class IssueTopicOldSubmitListener implements View.OnClickListener {
    final IssueTopicCreateActivityOld activity;

    IssueTopicOldSubmitListener(IssueTopicCreateActivityOld issueTopicCreateActivityOld) {
        this.activity = issueTopicCreateActivityOld;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // TextUtils.isEmpty treats only zero-length text as empty, so a title made of spaces
        // passes this check.
        if (TextUtils.isEmpty(this.activity.mTextTitle.getText().toString())) {
            this.activity.showToast("请输入标题");
        } else if (TextUtils.isEmpty(this.activity.mTextContent.getText().toString())) {
            this.activity.showToast("请输入内容");
        } else {
            this.activity.sendTopic();
        }
    }
}
