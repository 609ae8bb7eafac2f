/*
 * Hosts ArbitrationQuestionListFragment over the whole content area. It takes its title from the
 * "type" extra and forwards that same type to the fragment as an argument.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CYBaseCompatActivity;

public class ArbitrationQuestionListActivity extends CYBaseCompatActivity {
    @IntentArgs(key = "type")
    protected String mType = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.mType.equals(ArbitrationQuestionListFragment.TYPE_MY_ARBITRATES)) {
            setTitle(getResources().getString(R.string.my_arbitration_problem));
        } else if (this.mType.equals(ArbitrationQuestionListFragment.TYPE_MY_QUESTION)) {
            setTitle(getResources().getString(R.string.my_question_by_arbitration));
        }
        // The fragment is added only on first creation; on recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (bundle == null) {
            ArbitrationQuestionListFragment arbitrationQuestionListFragment = new ArbitrationQuestionListFragment();
            Bundle arguments = new Bundle();
            arguments.putString("type", this.mType);
            arbitrationQuestionListFragment.setArguments(arguments);
            // Tagged with the fragment's class name; commitAllowingStateLoss lets the commit run
            // even after state has been saved.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, arbitrationQuestionListFragment, arbitrationQuestionListFragment.getClass().getName()).commitAllowingStateLoss();
        }
    }
}
