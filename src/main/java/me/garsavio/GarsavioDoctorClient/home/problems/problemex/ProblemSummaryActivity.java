/*
 * Sets the title and the right action-bar text, then adds the fragment into the content view, but
 * only on the first creation.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.base.CYBaseCompatActivity;

/**
 * Hosts ProblemSummaryFragment (which reads its "b2", "d1", "key_time" arguments from this
 * activity's extras); the action-bar text opens the summary introduction page.
 */
public class ProblemSummaryActivity extends CYBaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.problem_summary_title);
        // The action bar may be absent, so the right text is set up only when it exists.
        if (getCYClinicActionBar() != null) {
            getCYClinicActionBar().getRightText().setText(R.string.problem_summary_introduction);
            getCYClinicActionBar().getRightText().setVisibility(View.VISIBLE);
        }
        // After a recreation the fragment manager restores the existing fragment, so adding one
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            ProblemSummaryFragment fragment = new ProblemSummaryFragment();
            // The whole extras bundle, possibly null, becomes the fragment's arguments.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    protected View.OnClickListener getRightTextClickListener() {
        // Returns a new listener on each call, holding this activity.
        return new ProblemSummaryIntroClickListener(this);
    }
}
