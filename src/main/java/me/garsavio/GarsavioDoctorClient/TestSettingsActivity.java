/*
 * Lists the test servers from R.array.servers as radio buttons and checks the one whose index is
 * stored under "test_server", the same preference that GarsavioDoctorApp.initDefaultHost reads at
 * start-up. TestServerChangeListener handles changes.
 */
package me.garsavio.GarsavioDoctorClient;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.ServerConfig;

@ContentView(id=R.layout.activity_test_setting)
public class TestSettingsActivity extends CYBaseCompatActivity {

	@ViewBinding(idStr="test_rg_server")
	protected RadioGroup mRgServers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final String[] testHosts = getResources().getStringArray(R.array.servers);

		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
		// The listener is set before the buttons are added and checked, so the initial setChecked
		// can also reach it.
		mRgServers.setOnCheckedChangeListener(new TestServerChangeListener(this, testHosts));

		// Defaults to index 0, the first server in the array.
		int currentServer = PreferenceUtils.get(this, "test_server", 0);
		for (int i = 0; i < testHosts.length; ++i) {
			String name = testHosts[i];
			RadioButton rb = new RadioButton(this);
			rb.setText(name);
			mRgServers.addView(rb, params);
			if (i == currentServer) {
				// Re-applies the stored test host, in the same way GarsavioDoctorApp.initDefaultHost
				// does.
				ServerConfig.switchHost(testHosts[i]);
				rb.setChecked(true);
			}
		}
	}
}
