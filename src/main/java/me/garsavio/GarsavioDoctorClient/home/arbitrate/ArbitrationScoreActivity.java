/*
 * Shows arbitration points. onCreate starts an ArbitrationScoreRequest whose status listener,
 * ArbitrationScoreModelListener, is built with this activity. fillView then writes the total and
 * appends one row per monthly score item to mItemContainer.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id=R.layout.activity_arbitration_score)
public class ArbitrationScoreActivity extends CYBaseCompatActivity {
    @ViewBinding(id = R.id.arbitration_score_layout)
    LinearLayout mItemContainer;
    @ViewBinding(id = R.id.arbitration_score_tv_total)
    TextView mTotalTv;

    @Override // me.garsavio.support.base.CYBaseCompatActivity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(getString(R.string.my_arbitration_points));
        // The load runs on every creation, including recreation, so each recreation issues a new
        // request.
        loadScore();
    }

    private void loadScore() {
        // The request is built with the application context rather than the activity.
        ArbitrationScoreRequest arbitrationScoreRequest = new ArbitrationScoreRequest(getApplicationContext());
        arbitrationScoreRequest.setOnModelStatusChangedListener(new ArbitrationScoreModelListener(this));
        arbitrationScoreRequest.loadData();
    }

    /**
     * Package-visible, so classes in this package such as ArbitrationScoreModelListener can call
     * it with the loaded data.
     */
    final void fillView(ArbitrationScoreData arbitrationScoreData) {
        // A null result leaves the screen untouched; when data is present, scoreItems must be
        // non-null for size() to work.
        if (arbitrationScoreData != null) {
            // Prefixing "" turns the value into a String, so setText shows it as text rather than
            // taking an int as a resource id.
            this.mTotalTv.setText("" + arbitrationScoreData.total);
            int size = arbitrationScoreData.scoreItems.size();
            for (int i = 0; i < size; i++) {
                View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.cell_arbitration_score, null);
                ArbitrationScoreData.ScoreItem scoreItem = arbitrationScoreData.scoreItems.get(i);
                TextView textView = (TextView) inflate.findViewById(R.id.cell_arbitration_score_month_tv);
                TextView countView = (TextView) inflate.findViewById(R.id.cell_arbitration_score_tv_num);
                TextView sumView = (TextView) inflate.findViewById(R.id.cell_arbitration_score_tv_score);
                countView.setText("" + scoreItem.count);
                sumView.setText("" + scoreItem.sum);
                // The month is the format argument of the my_arbitration_month_points string.
                textView.setText(getString(R.string.my_arbitration_month_points, scoreItem.month));
                // Rows are appended, never cleared, so calling fillView twice lists each month
                // twice.
                this.mItemContainer.addView(inflate);
            }
        }
    }
}
