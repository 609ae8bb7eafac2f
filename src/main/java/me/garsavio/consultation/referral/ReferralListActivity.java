/*
 * Hosts the referral history list by adding a ReferralListFragment into android.R.id.content on
 * first creation.
 */
package me.garsavio.consultation.referral;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import me.garsavio.consultation.R;
import me.garsavio.support.base.CYBaseCompatActivity;

public class ReferralListActivity extends CYBaseCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.referral_history);
        // On re-creation the fragment manager restores the fragment added earlier, so adding it
        // again would stack a second copy.
        if (savedInstanceState != null) return;

        ReferralListFragment fragment = new ReferralListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(android.R.id.content, fragment, "group_referral_list_fragment");
        fragmentTransaction.commit();
    }

}
