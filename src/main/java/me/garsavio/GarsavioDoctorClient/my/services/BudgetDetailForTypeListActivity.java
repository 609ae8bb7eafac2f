/*
 * Hosts the income list for one type and one month. Both strings come from intent extras, and the
 * type also chooses the title. The hosted list fragment casts its activity to this class and reads
 * the two values through the getters.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CYBaseCompatActivity;

/**
 * 预算 详细列表
 */
@ContentView(id = R.layout.activity_budget_for_type_list)
public class BudgetDetailForTypeListActivity extends CYBaseCompatActivity {
    @IntentArgs(key = "budget_type")
    protected String mType;

    @IntentArgs(key = "budget_current_month")
    protected String mCurrMonth;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With no type the default title is kept. getTitleByType also handles null, but it is
        // reached here only with a non-null type.
        if (mType != null) {
            setTitle(getTitleByType());
        }
    }

    /**
     * Read by BudgetDetailForTypeListFragment in its onCreate. It may return null if the extra was
     * absent.
     */
    public String getType() {
        return mType;
    }
    public String getCurrMonth(){
        return mCurrMonth;
    }
    /**
     * Matches the type case-insensitively against nine known keys. Any other value falls back to
     * the bill_detail string. For example, "pd_paid_user" (which the list fragment does handle)
     * gets that fallback title.
     */
    private String getTitleByType() {
        String res;
        if (mType == null) {
            res = "";
        } else if ("graph_word".equalsIgnoreCase(mType)) {
            res = getString(R.string.income_graph_text);
        } else if ("video".equalsIgnoreCase(mType)) {
            res = getString(R.string.income_video);
        } else if ("register_apply".equalsIgnoreCase(mType)) {
            res = getString(R.string.income_register_apply);
        } else if ("family_doctor".equalsIgnoreCase(mType)) {
            res = getString(R.string.income_consult_set);
        } else if ("telephone".equalsIgnoreCase(mType)) {
            res = getString(R.string.income_phone);
        } else if ("problem_review".equalsIgnoreCase(mType)) {
            res = getString(R.string.income_comment_problem);
        } else if ("doctor_invite_user".equalsIgnoreCase(mType)) {
            res = getString(R.string.income_invite_patient);
        } else if ("hospital_guide".equalsIgnoreCase(mType)) {
            res = getString(R.string.hospital_guide);
        } else if ("other".equalsIgnoreCase(mType)) {
            res = getString(R.string.income_other);
        } else {
            res = getString(R.string.bill_detail);
        }

        return res;
    }
}
