/*
 * Extends the common web view screen with a title from service_my_order and a right-hand action
 * bar label. The label is made visible, and its clicks go to OrderEntryStatisticClickListener.
 * mOrderInformation is filled from the arg_data extra before onCreate uses the screen.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.my.MyInformation.OrderInfo;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CommonWebViewActivity40;

public class OrderEntryActivity extends CommonWebViewActivity40
{
	@IntentArgs(key = "arg_data")
    protected OrderInfo mOrderInformation;
	
    protected TextView rightNavTv = null;
    String mOrderUrl = "";
    
	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		this.setTitle(R.string.service_my_order);

        rightNavTv = this.getCYClinicActionBar().getRightText();
        // The label text is set in code, and setVisibility makes sure it shows regardless of its
        // prior state.
        rightNavTv.setText("订单统计");
        rightNavTv.setVisibility(View.VISIBLE);
        rightNavTv.setOnClickListener(new OrderEntryStatisticClickListener(this));
	}
}
