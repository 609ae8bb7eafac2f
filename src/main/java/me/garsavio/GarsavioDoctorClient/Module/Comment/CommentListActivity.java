/*
 * Hosts CommentListFragment under a title bar whose text depends on the "b1" intent argument.
 */
package me.garsavio.GarsavioDoctorClient.Module.Comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity30;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.IntentArgs;

public class CommentListActivity extends FragmentWraperActivity30 {

    /**
     * List type read from the intent; it must not be null, because onContinueCreate calls equals
     * on it.
     */
    @IntentArgs(key="b1")
    private String mType;

    @Override
    protected Fragment createFragment(Class<? extends Fragment> cls) {
        return super.createFragment(CommentListFragment.class);
    }

    @Override
    protected void onContentViewSet() {
        super.onContentViewSet();
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup header = (ViewGroup) findViewById(R.id.fragment_wraper_linearlayout_header);
        // attachToRoot is true, so the title bar's views are added directly into the wrapper's
        // header container.
        inflater.inflate(R.layout.view_title_bar, header, true);
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        TextView title = (TextView) findViewById(R.id.title_center_text);
        title.setVisibility(View.VISIBLE);
        // Only the commented and question values get their own titles; any other value, including
        // the agree type, gets the agree title.
        if (mType.equals("fragment_comment_commented")) {
            title.setText(R.string.comment_home_commented);
        } else if (mType.equals("fragment_comment_question")) {
            title.setText(R.string.comment_home_question);
        } else {
            title.setText(R.string.comment_home_agree);
        }
    }
}
