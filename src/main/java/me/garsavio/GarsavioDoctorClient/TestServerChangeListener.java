/*
 * Test settings handler that saves the checked radio button's position as the "test_server"
 * preference and switches the server host to the URL at that same index.
 */
package me.garsavio.GarsavioDoctorClient;

import android.widget.RadioGroup;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.support.network.ServerConfig;

class TestServerChangeListener implements RadioGroup.OnCheckedChangeListener {
    final TestSettingsActivity activity;
    final String[] serverUrls;

    TestServerChangeListener(TestSettingsActivity testsettingsactivity, String as[])
    {
        this.activity = testsettingsactivity;
        this.serverUrls = as;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int selectIndex)
    {
        // The second argument is a view id, not an index, so the loop finds the child with that
        // id; when no child matches, nothing changes.
        for ( int i=0 ; i<radiogroup.getChildCount(); i++ )  {
            if (radiogroup.getChildAt(i).getId() == selectIndex) {
                PreferenceUtils.set(activity, "test_server", Integer.valueOf(i));
                ServerConfig.switchHost(this.serverUrls[i]);
                break;
            }
        }
    }
}
