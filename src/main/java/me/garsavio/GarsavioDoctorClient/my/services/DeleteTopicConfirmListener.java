/*
 * Dialog item listener for a topic's options. Only the first item, position 0, calls deleteTopic
 * on the fragment for the topic captured at construction; any other item does nothing here.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.DialogInterface;

import me.garsavio.problem.ProblemArticle;

class DeleteTopicConfirmListener implements DialogInterface.OnClickListener {
    final IssueTopicListFragment fragment;
    final ProblemArticle topic;

    DeleteTopicConfirmListener(IssueTopicListFragment issueTopicListFragment, ProblemArticle problemArticle) {
        this.fragment = issueTopicListFragment;
        this.topic = problemArticle;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int position) {
        if (position == 0) {
            this.fragment.deleteTopic(this.topic);
        }
    }
}
