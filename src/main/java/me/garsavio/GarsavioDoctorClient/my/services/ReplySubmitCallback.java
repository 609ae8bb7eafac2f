/*
 * Completes a reply submission for TopicDetailActivity. A TopicComment result hides the comment
 * editor and then calls onRefresh on the activity's fragment. Any other outcome shows a failure
 * toast.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import java.util.ArrayList;

import me.garsavio.support.network.NetworkOperation;

class ReplySubmitCallback implements NetworkOperation.OperationCallback {
    final TopicDetailActivity activity;

    ReplySubmitCallback(TopicDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception)
    {
        this.activity.showToast("提交失败");
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
    {
        // A null result, null content, or content of any other type is treated as a failure, so
        // the toast shows in those cases too.
        if ((result == null) || (result.getResponseContent() == null) || (!(result.getResponseContent() instanceof TopicComment)))
        {
            operationExecutedFailed(operation, null);
        }
        else{
            // The editor is hidden before the fragment refresh starts.
            this.activity.hideCommentEdit();
            ArrayList list = new ArrayList();
            TopicComment comment = (TopicComment)result.getResponseContent();
            list.add(comment);
            this.activity.mFragment.onRefresh();
        }
    }
}
