/*
 * Hosts CommentScoreListFragment below a title bar whose centre text shows the comment score
 * title.
 */
package me.garsavio.GarsavioDoctorClient.Module.Comment.Score;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity30;
import me.garsavio.GarsavioDoctorClient.R;

public class CommentScoreListActivity extends FragmentWraperActivity30 {
    @Override
    protected Fragment createFragment(Class<? extends Fragment> fragmentClass) {
        // Ignores the requested class and always builds CommentScoreListFragment.
        return super.createFragment(CommentScoreListFragment.class);
    }

    @Override
    protected void onContentViewSet() {
        super.onContentViewSet();
        // Attaches the title bar to the header container; this bar supplies the title_center_text
        // view that onContinueCreate looks up and makes visible.
        getLayoutInflater().inflate(R.layout.view_title_bar, (ViewGroup) findViewById(R.id.fragment_wraper_linearlayout_header), true);
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        TextView centerTitleView = (TextView) findViewById(R.id.title_center_text);
        centerTitleView.setVisibility(View.VISIBLE);
        centerTitleView.setText(R.string.comment_home_score);
    }
}
