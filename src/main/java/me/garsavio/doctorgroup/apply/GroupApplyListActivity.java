/*
 * Hosts the application list for one group. On first creation it builds a GroupApplyListFragment,
 * puts mGroupId into its arguments under "group_id", and adds it to the apply_content_list
 * container.
 */
package me.garsavio.doctorgroup.apply;

import android.os.Bundle;

import me.garsavio.doctorgroup.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(idStr = "activity_group_apply_list")
public class GroupApplyListActivity extends CYBaseCompatActivity {

    @IntentArgs(key = "group_id")
    protected String mGroupId;
    private GroupApplyListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.apply_list);

        // After recreation the fragment manager has already restored the fragment, so it is only
        // looked up here. Adding a new one would place a second list in the same container.
        if (savedInstanceState != null) {
            fragment = (GroupApplyListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.apply_content_list);
            return;
        }
        fragment = new GroupApplyListFragment();
        Bundle args = new Bundle();
        args.putString("group_id", mGroupId);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.apply_content_list, fragment)
                .commit();
    }

}
