/*
 * Hosts a NewProblemFragment in the activity's content area under a fixed tag, with a fixed title.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.os.Bundle;

import me.garsavio.support.base.CYBaseCompatActivity;

public class NewProblemActivity extends CYBaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("积分题库");

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            NewProblemFragment fragment = new NewProblemFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, NEW_PROBLEM_FRAGMENT).commit();
        }
    }

    private static final String NEW_PROBLEM_FRAGMENT = "new_problem_fragment";
}
