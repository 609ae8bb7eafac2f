/*
 * Opens the problem chat for a tapped bill row, but only when the row's item is a DetailItem that
 * carries a problem id.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.qa.activity.ProblemChatActivity;
import me.garsavio.support.utils.score.ScoreManager;

/**
 * A bill row that came from a problem opens that problem.
 */
class IncomeItemClickListener implements AdapterView.OnItemClickListener {
    private final IncomeSettlementDetailActivity mActivity;

    IncomeItemClickListener(IncomeSettlementDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows of other types are ignored, as are rows whose mProblemId is null or empty;
        // TextUtils.isEmpty covers both cases.
        if (item instanceof ScoreManager.DetailItem && !TextUtils.isEmpty(((ScoreManager.DetailItem) item).mProblemId)) {
            NV.o(mActivity, ProblemChatActivity.class, "b2", ((ScoreManager.DetailItem) item).mProblemId);
        }
    }
}
