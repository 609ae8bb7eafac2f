/*
 * Titles the list screen from mType and hosts a CommentListFragment that receives the same intent
 * extras.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CYBaseCompatActivity;

public class CommentListActivity extends CYBaseCompatActivity {

	@IntentArgs(key="key_type")
    protected String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The comparison ignores case. Any other value, including null, leaves the default title.
        if ("type_commented".equalsIgnoreCase(mType)) {
            this.setTitle(R.string.comment_home_commented);
        } else if ("type_doubt".equalsIgnoreCase(mType)) {
            this.setTitle(R.string.comment_home_question);
        } else if ("type_agree".equalsIgnoreCase(mType)) {
            this.setTitle(R.string.comment_home_agree);
        }

        // After recreation the fragment manager restores the fragment, so adding it again would
        // create a duplicate. The tag joins the fragment's class name with mType.
        if (savedInstanceState != null) return;
        CommentListFragment fragment = new CommentListFragment();
        fragment.setArguments(this.getIntent().getExtras());
        this.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, fragment.getClass().getName() + mType).commit();
    }
}
