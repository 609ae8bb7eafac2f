/*
 * Screen that shows the add-registration list layout under the outpatient-plus title, and puts a
 * setting action in the action bar's right text whose clicks go to AddRegListClickListener.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.CYClinicActionBar;

@ContentView(id=R.layout.activity_add_reg_list)
public class AddRegListActivity extends CYBaseCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.outpatient_plus);
        CYClinicActionBar actionBar = getCYClinicActionBar();
        // With no action bar the screen still opens, only without the setting action.
        if (actionBar != null) {
            TextView tvSetting = actionBar.getRightText();
            tvSetting.setText(R.string.setting);
            tvSetting.setVisibility(View.VISIBLE);
            tvSetting.setOnClickListener(new AddRegListClickListener(this));
        }
    }
}
