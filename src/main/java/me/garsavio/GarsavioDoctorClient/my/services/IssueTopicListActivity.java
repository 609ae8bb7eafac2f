/*
 * Hosts the issue topic list fragment under a titled action bar, with a button that opens
 * IssueTopicCreateActivity for a result.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id = R.layout.activity_issue_topic_list)
public class IssueTopicListActivity extends CYBaseCompatActivity {
    /**
     * Filled from the support fragment with id issue_topic_list; onActivityResult reloads it.
     */
    @ViewBinding(id = R.id.issue_topic_list)
    protected IssueTopicListFragment mListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.topic_entry_title);
    }

    @ClickResponder(id = 2131624335)
    protected void onCreateBtnClick(View v) {
        // Opened for result with request code 0; the list refreshes when a topic was created
        NV.or(this, 0, IssueTopicCreateActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // IssueTopicCreateActivity returns RESULT_OK when it closes after its own request 0
        // succeeds. Any other result goes to the base class.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            this.mListFragment.onRefresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
