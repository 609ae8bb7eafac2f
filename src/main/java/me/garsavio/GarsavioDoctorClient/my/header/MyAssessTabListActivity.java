/*
 * Shows a doctor's assessments in three tabs (very satisfied, satisfied and not satisfied), each
 * with its count in the tab label. The AssessInfo passed in the launch intent supplies the counts
 * and the good rate. Every tab is a MyAssessTabListFragment that receives its type code and the
 * good rate as arguments. The activity also works without the extra: the labels keep their layout
 * text and the rate stays 0.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.my.MyInformation;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CYViewPagerActivity;

public class MyAssessTabListActivity extends CYViewPagerActivity {
    @IntentArgs(key = "arg_data")
    protected MyInformation.AssessInfo mAssessInfo = null;
    private CheckedTextView mNotSatisfied = null;
    /**
     * Copied from mAssessInfo in onCreate and passed to every tab fragment; it stays 0.0 when no
     * extra was given.
     */
    private double mGoodRate = 0.0d;
    private CheckedTextView mSatisfied = null;
    private CheckedTextView mVerySatisfied = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_datum_my_assess);
        if (this.mAssessInfo != null) {
            this.mGoodRate = this.mAssessInfo.assess_good_rate;
        }
    }

    @Override
    protected boolean showBackBtn() {
        return true;
    }

    @Override
    protected RadioGroup initTabs(LinearLayout head) {
        // Inflated without a parent, then inserted at index 0 of head so the tabs sit above
        // whatever head already holds.
        View view = getLayoutInflater().inflate(R.layout.activity_assess_list_tabs, null);
        this.mVerySatisfied = (CheckedTextView) view.findViewById(R.id.problems_assess_very_satisfied);
        this.mSatisfied = (CheckedTextView) view.findViewById(R.id.problems_assess_satisfied);
        this.mNotSatisfied = (CheckedTextView) view.findViewById(R.id.problems_assess_not_satisfied);
        if (this.mAssessInfo != null) {
            // Each label is a format string filled with its count; for example, 12 good
            // assessments puts 12 into the very-satisfied label.
            this.mVerySatisfied.setText(String.format(getString(R.string.very_satisfied_num), Integer.valueOf(this.mAssessInfo.assess_good_count)));
            this.mSatisfied.setText(String.format(getString(R.string.satisfied_num), Integer.valueOf(this.mAssessInfo.assess_normal_count)));
            this.mNotSatisfied.setText(String.format(getString(R.string.not_satisfied_num), Integer.valueOf(this.mAssessInfo.assess_bad_count)));
        }
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.problems_assess_radio_group);
        head.addView(view, 0);
        return radioGroup;
    }

    /**
     * Reads the rate straight from mAssessInfo rather than from mGoodRate, and returns 0.0 when no
     * extra was given.
     */
    public double getGoodRate() {
        return this.mAssessInfo != null ? this.mAssessInfo.assess_good_rate : 0.0d;
    }

    @Override
    protected Fragment getFragment(int id) {
        MyAssessTabListFragment fragment;
        Bundle bundle;
        // Tab ids 0, 1 and 2 map to type codes 6, 7 and 8, and any other id falls back to the
        // very-satisfied list. The keys b1 and rate match the fragment's type argument and its
        // SATISFIED_RATE constant.
        switch (id) {
            case 0:
                fragment = new MyAssessTabListFragment();
                bundle = new Bundle();
                bundle.putString("b1", MyAssessTabListFragment.PROBLEM_TYPE_VERY_SATISFIED);
                bundle.putDouble("rate", this.mGoodRate);
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new MyAssessTabListFragment();
                bundle = new Bundle();
                bundle.putString("b1", MyAssessTabListFragment.PROBLEM_TYPE_SATISFIED);
                bundle.putDouble("rate", this.mGoodRate);
                fragment.setArguments(bundle);
                break;
            case 2:
                fragment = new MyAssessTabListFragment();
                bundle = new Bundle();
                bundle.putString("b1", MyAssessTabListFragment.PROBLEM_TYPE_NOT_SATISFIED);
                bundle.putDouble("rate", this.mGoodRate);
                fragment.setArguments(bundle);
                break;
            default:
                fragment = new MyAssessTabListFragment();
                bundle = new Bundle();
                bundle.putString("b1", MyAssessTabListFragment.PROBLEM_TYPE_VERY_SATISFIED);
                bundle.putDouble("rate", this.mGoodRate);
                fragment.setArguments(bundle);
                break;
        }
        return fragment;
    }
}
