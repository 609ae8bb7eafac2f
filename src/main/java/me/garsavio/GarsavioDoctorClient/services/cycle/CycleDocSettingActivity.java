/*
 * Screen where the user turns the cycle service on or off and picks its prices per week, month,
 * quarter, half year and year. onCreate disables the price controls and loads the saved prices;
 * LoadPricesCallback stores them in mPrices and calls setViews. The five selected prices live in
 * mWeek through mYear, which every call to generatePriceString overwrites; setViews, the popup
 * rows and the customize dialog all set them through it. save sends those fields, or all "-1" when
 * the switch is off, and SavePricesCallback finishes the screen.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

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

@ContentView(id = R.layout.activity_period_doc_setting)
public class CycleDocSettingActivity extends CYBaseCompatActivity {

    public static final String UNIT_WEEK = "元/周";
    public static final String UNIT_MONTH = "元/月";
    public static final String UNIT_QUARTER = "元/季度";
    public static final String UNIT_MONTH6 = "元/半年";
    public static final String UNIT_YEAR = "元/年";

    /**
     * Read from the "ba" extra; after a successful save that opens the service, true sends the
     * user to CycleDocPayListActivity instead of MainActivity.
     */
    @IntentArgs(key = "ba")
    boolean mIsFromNavi;

    @ViewBinding(id = R.id.period_doc_tb_switch)
    ToggleButton mSwitchButton;

    @ViewBinding(id = R.id.period_doc_tv_price_list)
    TextView mPriceView;

    @ViewBinding(id = R.id.cycle_doc_tv_customize_price)
    TextView mCustomizeBtn;

    /**
     * Popup built by the latest showPriceList call; PriceItemClickListener dismisses it after a
     * pick.
     */
    PopupWindow mPopupWindow;

    /**
     * Prices loaded from the server; null until LoadPricesCallback succeeds, and setViews does
     * nothing while it is null.
     */
    ServicePriceInfo mPrices;

    /**
     * Currently selected price per period, written only by generatePriceString; null means that
     * period is not offered, and save sends "-1" for it.
     */
    private String mWeek = null, mMonth = null, mQuarter = null, mMonth6 = null, mYear = null;

    @ClickResponder(id = R.id.period_doc_tv_price_list)
    void onClickPriceList(View v) {
        showPriceList();
    }

    @ClickResponder(id = R.id.cycle_doc_tv_customize_price)
    void onClickPriceCustomize(View v) {

        // A new dialog each time; confirming it goes through PriceSetListener, which writes both
        // the price text and the selected fields.
        CycleDocPriceSetDialog customizeDialog = new CycleDocPriceSetDialog();
        customizeDialog.isFromZiXunTaoCan = true;
        customizeDialog.setOnCyclePriceSetListener(new PriceSetListener(this));

        showDialog(customizeDialog, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cycle_doc_setting);

        CYClinicActionBar actionBar = getCYClinicActionBar();
        // Save lives in the action bar's right text; without an action bar it is not set up.
        if (actionBar != null) {
            TextView right = actionBar.getRightText();
            right.setText(R.string.save);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(new SaveClickListener(this));
        }

        // Starts closed with both controls disabled by hand, because the switch listener is only
        // attached on the next lines and so does not see this setChecked.
        mSwitchButton.setChecked(false);
        mPriceView.setEnabled(false);
        mCustomizeBtn.setEnabled(false);

        mSwitchButton.setOnCheckedChangeListener(new SwitchCheckedListener(this));

        // Runs after the listener is attached, so when setViews later checks the switch the price
        // controls become enabled.
        loadPrices();
    }

    /**
     * Always asks before leaving, whether or not anything changed; only the dialog's confirm goes
     * through to the platform back handling.
     */
    @Override
    public void onBackPressed() {
        CommonCustomDialog dialog = new CommonCustomDialog();
        dialog.setDialogTitle(getString(R.string.hint), true);
        dialog.setDialogContent(getString(R.string.back_without_save_confirm), true);
        dialog.setOnCommonDialogClickListener(new BackConfirmListener(this));
        showDialog(dialog, "");
    }

    // Leaves the screen without asking again; used once the user confirmed.
    void superOnBackPressed() {
        super.onBackPressed();
    }

    final void setViews() {
        if (mPrices == null)
            return;

        // Open when any of the five loaded prices differs from "-1"; for example
        // {"-1","30","-1","-1","-1"} checks the switch and shows " 30元/月".
        if (checkIsOpen(new String[] {
                mPrices.weekPrice,
                mPrices.monthPrice,
                mPrices.quaterPrice,
                mPrices.month6Price,
                mPrices.yearPrice
        })) {
            mSwitchButton.setChecked(true);
            mPriceView.setText(generatePriceString(mPrices.weekPrice, mPrices.monthPrice, mPrices.quaterPrice, mPrices.month6Price, mPrices.yearPrice));
        } else {
            // When closed the price text and the selected fields are left unchanged.
            mSwitchButton.setChecked(false);
        }
    }

    /**
     * Builds the display text from the prices that are neither empty nor "-1", each prefixed by a
     * space, and as a side effect stores the same values in mWeek through mYear. Example: ("30",
     * "-1", "", null, "300") gives " 30元/周 300元/年", sets mWeek to "30" and mYear to "300", and
     * clears the other three. Callers that only want the text must restore the fields afterwards,
     * as showPriceList does.
     */
    final String generatePriceString(String week, String month, String quarter, String month6, String year) {

        StringBuffer buffer = new StringBuffer();
        if (TextUtils.isEmpty(week) || "-1".equals(week)) {
            mWeek = null;
        } else {
            buffer.append(String.format(" %s元/周", week));
            mWeek = week;
        }
        if (TextUtils.isEmpty(month) || "-1".equals(month)) {
            mMonth = null;
        } else {
            buffer.append(String.format(" %s元/月", month));
            mMonth = month;
        }
        if (TextUtils.isEmpty(quarter) || "-1".equals(quarter)) {
            mQuarter = null;
        } else {
            buffer.append(String.format(" %s元/季度", quarter));
            mQuarter = quarter;
        }
        if (TextUtils.isEmpty(month6) || "-1".equals(month6)) {
            mMonth6 = null;
        } else {
            buffer.append(String.format(" %s元/半年", month6));
            mMonth6 = month6;
        }
        if (TextUtils.isEmpty(year) || "-1".equals(year)) {
            mYear = null;
        } else {
            buffer.append(String.format(" %s元/年", year));
            mYear = year;
        }
        return buffer.toString();
    }

    /**
     * LoadPricesCallback dismisses this progress dialog on both success and failure.
     */
    private void loadPrices() {
        showProgressDialog(getString(R.string.loading));
        getScheduler().sendOperation(new ServicePriceOperation(new LoadPricesCallback(this, this)));
    }

    /**
     * Returns true as soon as one entry is not exactly "-1"; a null or empty entry counts as open,
     * and an empty array gives false, so save's all-"-1" array means closed.
     */
    final boolean checkIsOpen(String[] priceStrings) {
        boolean isOpen = false;
        for (int index = 0; index < priceStrings.length; ++index) {
            if (!"-1".equals(priceStrings[index])) {
                isOpen = true;
                break;
            }
        }
        return isOpen;
    }

    final void save() {
        String priceStr = mPriceView.getText().toString().trim();
        // The trimmed text is only a guard: an open service with nothing shown is refused, while
        // the values sent come from the selected fields.
        if (mSwitchButton.isChecked() && TextUtils.isEmpty(priceStr)) {
            showToast(R.string.please_input_price);
            return;
        }

        // Order is week, month, quarter, half year, year, and a closed switch sends all five as
        // "-1"; with the switch on and only mWeek = "30" the array is {"30","-1","-1","-1","-1"}.
        String[] priceArray = new String[] { "-1", "-1", "-1", "-1", "-1" };
        if (mSwitchButton.isChecked()) {
            priceArray[0] = TextUtils.isEmpty(mWeek) ? "-1" : mWeek;
            priceArray[1] = TextUtils.isEmpty(mMonth) ? "-1" : mMonth;
            priceArray[2] = TextUtils.isEmpty(mQuarter) ? "-1" : mQuarter;
            priceArray[3] = TextUtils.isEmpty(mMonth6) ? "-1" : mMonth6;
            priceArray[4] = TextUtils.isEmpty(mYear) ? "-1" : mYear;
        }
        showProgressDialog(getString(R.string.loading));
        // The same array goes to SavePricesCallback, so the open/closed decision after the save
        // matches what was sent.
        getScheduler().sendOperation(
                new ServicePriceOperation(
                        new SavePricesCallback(this, this, priceArray),
                        HttpMethod.POST,
                        3,
                        priceArray));
    }

    /**
     * Shows a drop-down of preset price rows under mPriceView, taken from the shared
     * ClinicDataManager price list; if that list is empty the popup is built but not shown, the
     * list is requested, and PriceListLoadListener calls this method again on success.
     */
    final void showPriceList() {
        // Captured so the popup is exactly as wide as the price view; the up arrow set next is
        // swapped back by PopupDismissListener.
        int width = mPriceView.getWidth();
        mPriceView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.setting_spinner_arrow_up), null);

        String strPriceList = null;
        View popupW = this.getLayoutInflater().inflate(R.layout.layout_setting_spinner_container, null);

        LinearLayout contentLinear = (LinearLayout) popupW
                .findViewById(R.id.setting_spinner_ll_container);

        ClinicDataManager.FamilyDoctorPrices familyDoctorPrice =
                ClinicDataManager.sharedInstance().getDoctorPriceList();
        if (familyDoctorPrice != null && familyDoctorPrice.weekPriceList != null && familyDoctorPrice.weekPriceList.size() > 0) {
            // Building the item texts overwrites the selected prices, so they are restored afterwards.
            String savedWeek = mWeek, savedMonth = mMonth, savedQuarter = mQuarter, savedMonth6 = mMonth6, savedYear = mYear;
            // One row per entry of weekPriceList; the other four lists are read at the same index,
            // so each must be at least as long or get throws IndexOutOfBoundsException.
            for (int i = 0; i < familyDoctorPrice.weekPriceList.size(); i++) {
                String[] itemPrices = new String[] {
                        "" + String.valueOf(familyDoctorPrice.weekPriceList.get(i)),
                        "" + String.valueOf(familyDoctorPrice.monthPriceList.get(i)),
                        "" + String.valueOf(familyDoctorPrice.quarterPriceList.get(i)),
                        "" + String.valueOf(familyDoctorPrice.month6PriceList.get(i)),
                        "" + String.valueOf(familyDoctorPrice.yearPriceList.get(i))
                };
                strPriceList = generatePriceString(itemPrices[0], itemPrices[1], itemPrices[2], itemPrices[3], itemPrices[4]);
                TextView textView = (TextView) getLayoutInflater().inflate(
                        R.layout.cell_services_setting_spinner_large, null);
                textView.setText(strPriceList);
                textView.setOnClickListener(new PriceItemClickListener(this, strPriceList, itemPrices));
                contentLinear.addView(textView);
            }
            generatePriceString(savedWeek, savedMonth, savedQuarter, savedMonth6, savedYear);
        }

        mPopupWindow = new PopupWindow(popupW, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setOutsideTouchable(true);
        // An empty bitmap background together with outside touch lets taps outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        mPopupWindow.setOnDismissListener(new PopupDismissListener(this));

        if (familyDoctorPrice == null || familyDoctorPrice.weekPriceList == null || familyDoctorPrice.weekPriceList.size() <= 0) {
            showProgressDialog(getString(R.string.get_price_list));
            ClinicDataManager.sharedInstance().getDailyRequest(this, new PriceListLoadListener(this));
        } else {
            // Dropped one pixel below the price view.
            mPopupWindow.showAsDropDown(mPriceView, 0, 1);
        }
    }

}
