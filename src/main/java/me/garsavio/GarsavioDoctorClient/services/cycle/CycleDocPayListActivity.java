/*
 * Shows the cycle purchase order list under its own title. When the base activity provides a
 * CYClinicActionBar, the bar's right text becomes a visible settings entry that is handled by
 * OpenSettingClickListener.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.CYClinicActionBar;

/**
 * 周期购买订单列表
 * 
 * 
 */
@ContentView(id = R.layout.activity_period_doc)
public class CycleDocPayListActivity extends CYBaseCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.cycle_doc_pay_record);
		CYClinicActionBar actionBar = getCYClinicActionBar();
		// With no action bar, the screen still works but has no settings entry.
		if (actionBar != null) {
			TextView rightText = actionBar.getRightText();
			rightText.setText(R.string.setting);
			rightText.setVisibility(View.VISIBLE);
			rightText.setOnClickListener(new OpenSettingClickListener(this));
		}
	}
}
