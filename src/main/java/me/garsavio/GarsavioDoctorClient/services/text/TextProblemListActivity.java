/*
 * Screen that hosts the text consultation list, with a settings button added to its action bar.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.CYClinicActionBar;

/**
 * 图文问诊列表活动
 */
@ContentView(id = R.layout.activity_text_problem_list)
public class TextProblemListActivity extends CYBaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.text_ask);

        // With no action bar, no settings button is set up; otherwise its right-hand text view
        // gets the setting label and OpenSettingClickListener.
        CYClinicActionBar actionBar = getCYClinicActionBar();
        if (actionBar != null) {
            TextView settingButton = actionBar.getRightText();
            settingButton.setText(R.string.setting);
            settingButton.setVisibility(View.VISIBLE);
            settingButton.setOnClickListener(new OpenSettingClickListener(this));
        }
    }
}
