/*
 * Hosts the video order list under the video_ask title and turns the action bar's right-hand text
 * into a settings entry whose clicks go to ProblemSettingClickListener.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.CYClinicActionBar;

@ContentView(id = R.layout.activity_video_problem_list)
public class VideoProblemListActivity extends CYBaseCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.video_ask);
        CYClinicActionBar actionBar = getCYClinicActionBar();
        // Without the custom action bar, the settings entry is simply not shown.
        if (actionBar != null) {
            TextView mSettingTV = actionBar.getRightText();
            mSettingTV.setText(R.string.setting);
            mSettingTV.setVisibility(View.VISIBLE);
            mSettingTV.setOnClickListener(new ProblemSettingClickListener(this));
        }
    }

}
