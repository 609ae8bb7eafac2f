/*
 * Hosts the phone consultation list screen. It sets the title and turns the action bar's
 * right-hand text into a settings entry handled by OpenSettingClickListener.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.CYClinicActionBar;

/**
 *
 * 电话咨询列表.
 */

@ContentView(id = R.layout.activity_phone_problem_list)
public class PhoneProblemListActivity extends CYBaseCompatActivity {
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.phone_ask);
        CYClinicActionBar mActionbar = getCYClinicActionBar();
        // When there is no action bar, no settings entry is shown and the screen still opens.
        if (mActionbar != null) {
            TextView txt = mActionbar.getRightText();
            txt.setText(R.string.setting);
            txt.setVisibility(View.VISIBLE);
            txt.setOnClickListener(new OpenSettingClickListener(this));
        }
    }
}
