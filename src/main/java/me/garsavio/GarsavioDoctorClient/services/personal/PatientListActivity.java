/*
 * Shows the patient list screen of the personal doctor service. onCreate sets the title. When the
 * base activity supplies a clinic action bar, onCreate also turns the bar's right-hand text into a
 * visible settings button, which opens the settings screen through SettingButtonClickListener.
 * Without an action bar, no settings button appears.
 */
package me.garsavio.GarsavioDoctorClient.services.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.CYClinicActionBar;

@ContentView(id = R.layout.activity_patient_list)
public class PatientListActivity extends CYBaseCompatActivity {



    private CYClinicActionBar actionBar;


    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setTitle(R.string.pmd);

        actionBar = getCYClinicActionBar();

        if (actionBar != null) {
            TextView tv = actionBar.getRightText();
            tv.setText(R.string.setting);
            tv.setVisibility(View.VISIBLE);
            tv.setOnClickListener(new SettingButtonClickListener(this));
        }
    }


}
