/*
 * Lets the doctor switch the add-registration service on or off and set its price. onCreate starts
 * with the inputs off and sends a GET ServicePriceOperation with a PriceOperationCallback, and
 * setViews fills the form from mPrices once it is set. save checks the form and posts either the
 * entered price or DEFAULT when the switch is off. The service time is set in
 * AddRegTimeSettingActivity under request code 4096, and leaving by the back key first asks for
 * confirmation.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.services.CommonCustomDialog;
import me.garsavio.GarsavioDoctorClient.services.ServicePriceInfo;
import me.garsavio.GarsavioDoctorClient.services.ServicePriceOperation;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.CYClinicActionBar;
import me.garsavio.support.utils.InputValidator;

@ContentView(id=R.layout.activity_add_reg_setting)
public class AddRegSettingActivity extends CYBaseCompatActivity {
    @IntentArgs(key="ba")
    boolean mIsFromNavi = false;
    @ViewBinding(id=R.id.add_reg_et_price_list)
    TextView mPriceView;
    /**
     * Not assigned in this class; setViews does nothing while it is null.
     */
    ServicePriceInfo mPrices;
    @ViewBinding(id=R.id.add_reg_tb_switch)
    ToggleButton mSwitchButton;
    @ViewBinding(id=R.id.add_reg_tv_is_set)
    TextView mTimeIsSetView;
    @ViewBinding(id=R.id.add_reg_ll_time_set)
    LinearLayout mTimeSetLayout;
    /**
     * Becomes true when a register price already exists or the time screen returns RESULT_OK, and
     * save refuses to turn the service on without it.
     */
    private boolean mTimeSet = false;

    @ClickResponder(id=2131624115)
    void onClickTimeSet(View view) {
        // 4096 is the request code that onActivityResult checks for.
        NV.or(this, 4096, AddRegTimeSettingActivity.class);
    }

    @ClickResponder(id=2131624114)
    void onClickPriceUnit(View view) {
        // Tapping the unit label only moves focus to the price field.
        this.mPriceView.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.add_reg_setting);
        CYClinicActionBar actionBar = getCYClinicActionBar();
        if (actionBar != null) {
            TextView tvSetting = actionBar.getRightText();
            tvSetting.setText(R.string.save);
            tvSetting.setVisibility(View.VISIBLE);
            tvSetting.setOnClickListener(new SaveClickListener(this));
        }
        // The form starts off and disabled until prices load; the change listener is attached
        // after setChecked(false), so that first call does not reach it.
        this.mSwitchButton.setChecked(false);
        this.mPriceView.setEnabled(false);
        this.mTimeSetLayout.setEnabled(false);
        this.mSwitchButton.setOnCheckedChangeListener(new CheckedChangeListener(this));

        loadPrices();
    }

    /**
     * A register price other than "-1" means the service is on, and that price also counts as the
     * time being set; when the price is "-1", the switch, the label and mTimeSet are reset.
     */
    final void setViews() {
        if (mPrices != null) {
            if (!mPrices.registerPrice.equals(ServicePriceInfo.DEFAULT)) {
                this.mSwitchButton.setChecked(true);
                this.mPriceView.setText(this.mPrices.registerPrice);
                this.mTimeIsSetView.setText("已设置");
                this.mTimeSet = true;
                Editable etext = this.mPriceView.getEditableText();
                // Places the cursor after the last character of the loaded price.
                Selection.setSelection(etext, etext.length());
            } else {
                this.mSwitchButton.setChecked(false);
                this.mTimeIsSetView.setText("未设置");
                this.mTimeSet = false;
            }
        }
    }

    private void loadPrices() {
        String hint = getString(R.string.loading);
        showProgressDialog(hint);
        getScheduler().sendOperation(new ServicePriceOperation(new PriceOperationCallback(this,
                this)));
    }

    /**
     * Passes 1 and 9999 as the bounds to InputValidator.betweenRange.
     */
    private boolean checkPrice(String price) {
        return InputValidator.betweenRange(price, 1, 9999);
    }

    /**
     * With the switch off, no check runs and "-1" is posted as the register price. With it on, the
     * checks run in order (empty, out of range, time not set), and the first one that fails shows
     * a toast and returns before any request; for example "0" fails the range check.
     */
    final void save() {
        String price = ServicePriceInfo.DEFAULT;
        if (this.mSwitchButton.isChecked()) {
            price = this.mPriceView.getText().toString().trim();
            if (TextUtils.isEmpty(price)) {
                showToast("请填写服务价格");
                return;
            }

            if (!checkPrice(price)) {
                showToast(R.string.price_error_1_9999);
                return ;
            }

            if (!this.mTimeSet) {
                showToast(R.string.set_service_time);
                return ;
            }
        }
        String hint = getString(R.string.loading);
        showProgressDialog(hint);
        // The callback gets the price that was posted.
        ServicePriceOperation operation = new ServicePriceOperation(new SaveOperationCallback
                (this, this, price),
                HttpMethod.POST,
                ServicePriceOperation.SERVICE_TYPE_REGISTER, new String[]{price});
        getScheduler().sendOperation(operation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result leaves mTimeSet unchanged.
        if (requestCode == 4096 && resultCode == RESULT_OK) {
            // Only the time flag and its label change; the switch and price are left as they are.
            this.mTimeSet = true;
            this.mTimeIsSetView.setText("已设置");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key always opens this dialog instead of closing the screen.
        CommonCustomDialog dialog = new CommonCustomDialog();
        dialog.setDialogTitle(getString(R.string.hint), true);
        dialog.setDialogContent(getString(R.string.back_without_save_confirm), true);
        dialog.setOnCommonDialogClickListener(new ConfirmDialogListener(this));
        showDialog(dialog, "");
    }

    /**
     * Exposes the base back behaviour to other classes, since the onBackPressed override only
     * shows the dialog.
     */
    void superOnBackPressed() {
        super.onBackPressed();
    }
}
