/*
 * Academic forum screen that hosts the forum list as a child fragment and sends taps on its header
 * to the review list activity.
 */
package me.garsavio.doctorgroup.home;

import android.os.Bundle;
import android.view.View;

import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.doctorgroup.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;

@ContentView(idStr = "fragment_academic_forum")
public class AcademicForumFragment extends G7Fragment {

    private final static String ACADEMIC_FORUM_LIST = AcademicForumListFragment.class
            .getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looking the child up by its tag first keeps a recreated fragment, for example after a
        // configuration change, from adding a second list on top of the one the child manager
        // restored.
        AcademicForumListFragment fragment = (AcademicForumListFragment) getChildFragmentManager()
                .findFragmentByTag(ACADEMIC_FORUM_LIST);

        if (fragment == null) {
            fragment = new AcademicForumListFragment();
            fragment.setAutoLoadingFlag(true);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.academic_forum_list_container, fragment, ACADEMIC_FORUM_LIST)
                    .commit();
        }
    }

    /**
     * The header layout and its button both lead to the same screen.
     */
    @ClickResponder(idStr = { "academic_forum_header_top_layout", "academic_forum_header_button" })
    protected void onHeaderImageClick(View v) {
        NV.o(getActivity(), AcademicReviewListActivity.class);
    }
}
