/*
 * Hosts a single problem list: onCreate titles the screen from mTitle and places a
 * SimpleProblemListFragment in simple_problem_fl_container, handing mType on under the "b1" key
 * that the fragment's processor reads.
 */
package me.garsavio.GarsavioDoctorClient.services.points;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id = R.layout.activity_simple_problem_list)
public class SimpleProblemListActivity extends CYBaseCompatActivity {

    @IntentArgs(key = "c3")
    String mTitle;

    @IntentArgs(key = "b1")
    String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(mTitle);

        SimpleProblemListFragment fragment = new SimpleProblemListFragment();
        Bundle bundle = new Bundle();
        // If mType is null, the fragment's processor falls back to its default, so the list shows
        // unreplied problems ("1").
        bundle.putString("b1", mType);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace rather than add, so running onCreate again, as after recreation, leaves one
        // fragment in the container instead of stacking another.
        transaction.replace(R.id.simple_problem_fl_container, fragment);
        transaction.commit();
    }
}
