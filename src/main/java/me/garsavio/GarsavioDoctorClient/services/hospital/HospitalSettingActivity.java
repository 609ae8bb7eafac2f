/*
 * Lets the user switch a priced service on or off and choose its price, then posts the choice.
 * onCreate loads the stored price, and LoadPricesCallback puts it in mPrices and calls setViews.
 * Checking the switch there makes SwitchCheckedListener enable the price field. Tapping the field
 * opens a popup of prices from ClinicDataManager. Each popup row writes its text into the field,
 * and save posts that number, or "-1" when the switch is off. Back presses show a confirm dialog
 * first.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.services.CommonCustomDialog;
import me.garsavio.GarsavioDoctorClient.services.ServicePriceInfo;
import me.garsavio.GarsavioDoctorClient.services.ServicePriceOperation;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.CYClinicActionBar;
import me.garsavio.support.template.ClinicDataManager;

@ContentView(id = R.layout.hospital_setting)
public class HospitalSettingActivity extends CYBaseCompatActivity {
	@ViewBinding(id=R.id.hospital_tb_switch)
	ToggleButton mSwitchButton;

	@ViewBinding(id=R.id.hospital_tv_price_list)
	TextView mPriceView;
	
	@IntentArgs(key="ba")
	boolean mIsFromNavi = false;
	
	/**
	 * Filled by LoadPricesCallback. It stays null until that load succeeds, and setViews does
	 * nothing while it is null.
	 */
	ServicePriceInfo mPrices;
	/**
	 * Rebuilt on every showPriceList call. PriceItemClickListener reads it to close the popup
	 * after a pick.
	 */
	PopupWindow mPopupWindow;

	/**
	 * Suffix added to every displayed price. Its leading space is what lets save recover the bare
	 * number with split(" ")[0].
	 */
	private final String PRICE_TAG = " \u5143/\u5929";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.hospital_guidance_setting);

		CYClinicActionBar actionBar = getCYClinicActionBar();
		if (actionBar != null) {
			TextView right = actionBar.getRightText();
			right.setText(R.string.save);
			right.setVisibility(View.VISIBLE);
			right.setOnClickListener(new SaveClickListener(this));
		}

		// Starts unchecked with the price field disabled. The listener is added only afterward, so
		// this first setChecked does not reach it.
		mSwitchButton.setChecked(false);
		mPriceView.setEnabled(false);
		mSwitchButton.setOnCheckedChangeListener(new SwitchCheckedListener(this));
		// The switch keeps this off state until the load callback runs setViews.
		loadPrices();
	}

    @ClickResponder(id = R.id.hospital_tv_price_list)
	void onClickPriceList(View view){
		showPriceList();
	}

    final void setViews() {
		if (mPrices != null) {
			// "-1" marks the service as off. Any other value is shown as the price plus PRICE_TAG,
			// and checking the switch here fires SwitchCheckedListener, which enables the price
			// field.
			if (!mPrices.hospitalPrice.equals("-1")) {
				mSwitchButton.setChecked(true);
				mPriceView.setText(mPrices.hospitalPrice + PRICE_TAG);
			}
			else {
				mSwitchButton.setChecked(false);
			}
		}
	}

	private void loadPrices() {
		showProgressDialog(getString(R.string.loading));
		getScheduler().sendOperation(new ServicePriceOperation(new LoadPricesCallback(this, this)));
	}

	@Override
	public void onBackPressed(){
		CommonCustomDialog dialog = new CommonCustomDialog();
		dialog.setDialogTitle(getString(R.string.hint), true);
		dialog.setDialogContent(getString(R.string.back_without_save_confirm), true);
		dialog.setOnCommonDialogClickListener(new BackConfirmListener(this));
		showDialog(dialog, "");
	}

	// Leaves the screen without saving, bypassing the confirm dialog
	final void confirmBack() {
		// Calls the superclass directly, since this class's onBackPressed would only show the
		// dialog again.
		super.onBackPressed();
	}

	final void save() {
		// "-1" is what gets posted when the switch is off.
		String price = "-1";
		if (mSwitchButton.isChecked()) {
			price = mPriceView.getText().toString().trim();
			// The field still showing the please_select_price text means no price was picked, so
			// the save stops with a toast.
			if (price.equals(getString(R.string.please_select_price))) {
				showToast(R.string.please_select_one_price);
				return;
			}
		}

		showProgressDialog(getString(R.string.loading));
		getScheduler().sendOperation(new ServicePriceOperation(new SaveCallback(this, this, price),
				HttpMethod.POST,
				6,
				new String[]{ price.split(" ")[0] }));
	}

	final void showPriceList() {
		// The popup takes the price field's width so its rows line up under the field.
		int spinnerWidth = mPriceView.getWidth();
		// The up arrow marks the popup as open. PopupDismissListener puts the down arrow back.
		mPriceView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.setting_spinner_arrow_up), null);

		View container = getLayoutInflater().inflate(R.layout.layout_setting_spinner_container, null);
		LinearLayout ll = (LinearLayout) container.findViewById(R.id.setting_spinner_ll_container);

		List priceList = ClinicDataManager.sharedInstance().getHospitalPriceArray();
		if (priceList != null && priceList.size() > 0) {
			int size = priceList.size();
			for (int i = 0; i < size; i++) {
				// Each row shows the list element's text plus PRICE_TAG, and that same text goes
				// into the field when the row is tapped.
				String price = priceList.get(i) + PRICE_TAG;

				TextView tv = (TextView) getLayoutInflater().inflate(R.layout.cell_services_setting_spinner, null);
				tv.setText(price);
				tv.setOnClickListener(new PriceItemClickListener(this, price));

				ll.addView(tv);
			}
		}

		// Passing true makes the popup focusable, so it takes key and touch input while it is
		// shown.
		mPopupWindow  = new PopupWindow(container, spinnerWidth, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setOutsideTouchable(true);
		// A background drawable, even one with no bitmap, lets touches outside the popup dismiss
		// it on older platform versions.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap)null));
		mPopupWindow.setOnDismissListener(new PopupDismissListener(this));

		// The popup is shown only when prices were already available.
		if (priceList != null && priceList.size() > 0) {
	        mPopupWindow.showAsDropDown(mPriceView, 0, 1);
		}
		else {
			showProgressDialog(getString(R.string.get_price_list));
			// With no prices yet, they are requested, and PriceListLoadListener calls
			// showPriceList again once the request finishes without error.
			ClinicDataManager.sharedInstance().getDailyRequest(this, new PriceListLoadListener(this));
		}
	}
}
