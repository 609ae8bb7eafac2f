/*
 * Screen hosting the hospital guide record list. It sets the title and, when an action bar is
 * present, turns its right-hand text into a settings button. Tapping that button goes through
 * OpenSettingClickListener to HospitalSettingActivity.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.CYClinicActionBar;

@ContentView(id = R.layout.activity_hospital_list)
public class HospitalListActivity extends CYBaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(R.string.hospital_guide_record);
        
        CYClinicActionBar actionBar = getCYClinicActionBar();
        // Without an action bar the settings button is skipped and the screen shows only the list.
        if (actionBar != null) {
            TextView right = actionBar.getRightText();
            right.setText(R.string.setting);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(new OpenSettingClickListener(this));
        }
    }
    
}
