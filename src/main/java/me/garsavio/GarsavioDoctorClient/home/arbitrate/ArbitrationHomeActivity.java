/*
 * Home screen for arbitration. It sets its title and sends taps on three areas to NV.o, passing a
 * different target class for each. The handlers are tied to view ids through @ClickResponder.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id=R.layout.activity_arbitration_home)
public class ArbitrationHomeActivity extends CYBaseCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(getString(R.string.service_arbitration));
	}

	@ClickResponder(id = R.id.my_arbitration_problem_layout)
	protected void onArbitrationClick(final View view) {
		// Passes the "type" key with TYPE_MY_ARBITRATES. ArbitrationQuestionListActivity reads
		// that value into mType to choose its title and list mode.
		NV.o(this, ArbitrationQuestionListActivity.class, "type", ArbitrationQuestionListFragment.TYPE_MY_ARBITRATES);
	}

	@ClickResponder(id = R.id.my_arbitration_points_layout)
	protected void onArbitrationPoints(final View view) {
		NV.o(this, ArbitrationScoreActivity.class);
	}

	@ClickResponder(id = R.id.start_arbitration)
	protected void onStartArbitration(final View view) {
		NV.o(this, ProblemArbitrateActivity.class);
	}
}
