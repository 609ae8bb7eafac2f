/*
 * Lets the user switch phone service on or off, pick a per-minute price, mark service time as set,
 * and see the TongdaoGonghua option when the server offers it. onCreate resets the switch,
 * disables the price view and starts loading prices through ServicePriceOperation. setViews later
 * copies mPrices into the views. showPriceList builds a drop-down of prices from
 * ClinicDataManager, or fetches them when there are none. A 4098 result from the time screen sets
 * the shared mTimeSet flag, which save() checks before it posts TelPriceRequest.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;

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
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.support.utils.ApkInstaller;

@ContentView(id = R.layout.activity_phone_problem_setting)
public class PhoneProblemSettingActivity extends CYBaseCompatActivity {


    /**
     * Filled from the "ba" intent extra by the generated processor; without the extra it stays
     * false.
     */
    @IntentArgs(key = "ba")
    boolean mIsFromNavi = false;

    @ViewBinding(id = R.id.phone_problem_tv_price_list)
    TextView mPriceView;

    @ViewBinding(id = R.id.phone_problem_tb_switch)
    ToggleButton mSwitchButton;

    @ViewBinding(id = R.id.phone_problem_ll_time_set)
    LinearLayout mTimeSetLayout;

    @ViewBinding(id = R.id.phone_problem_tv_is_set)
    TextView mTimeIsSetView;

    @ViewBinding(id = R.id.phone_problem_tv_hint)
    TextView mPhoneHintView;
    @ViewBinding(id = R.id.tongdaogonghua_switch_layout)
    LinearLayout mTongdaoGonghuaSwitchLayout;
    @ViewBinding(id = R.id.tongdaogonghua_switch_button)
    ToggleButton mTongdaoGonghuaSwitchButton;

    @ViewBinding(id = R.id.tongdaogonghua_time_set_layout)
    LinearLayout mTongdaoGonghuaTimeSetLayout;
    @ViewBinding(id = R.id.tongdaogonghua_time_set_tv)
    TextView mTongdaoGonghuaTimeSetTV;

    @ViewBinding(id = R.id.description_tv)
    TextView mDescriptionTV;
    @ViewBinding(id = R.id.bottom_line_tv)
    TextView mBottomLineTV;

    /**
     * 选择价格时显示的列表
     */
    PopupWindow mPopupWindow;

    /**
     * The leading space matters: save() splits on " ", so "30 元/分钟" yields "30" as the bare price
     * sent to the server.
     */
    private final String PRICE_TAG = " 元/分钟";

    /**
     * 加载到的服务项目设置
     */
    ServicePriceInfo mPrices;

    /**
     * 是否设置过专用时间
     */
    private boolean mTimeSet = false;

    /**
     * Set to true only in setViews, when the loaded prices carry TongdaoGonghua info.
     */
    boolean mHasTongdaoGonghua = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.phone_ask_setting);
        CYClinicActionBar clinicActionBar = getCYClinicActionBar();

        if (clinicActionBar != null) {
            final TextView rightTV = clinicActionBar.getRightText();
            rightTV.setText(R.string.save);
            rightTV.setVisibility(View.VISIBLE);
            rightTV.setOnClickListener(new SaveClickListener(this));
        }

        // The switch starts off and the price view disabled until setViews applies the loaded
        // values.
        mSwitchButton.setChecked(false);
        mPriceView.setEnabled(false);

        // The listener is attached after the reset above, so that reset does not reach it; the
        // setChecked calls in setViews do.
        mSwitchButton.setOnCheckedChangeListener(new PriceEnableListener(this));

        loadPrices();

        // The hint joins two string resources with a line break; phone_010 is the same number that
        // onClickSavePhone saves.
        mPhoneHintView.setText(getString(R.string.garsavio_phone_tips) + "\n" + getString(R.string.phone_010));
    }

    /**
     * 设置窗口内容
     */
    final void setViews() {
        // With no loaded prices, every view keeps its onCreate state.
        if (mPrices != null) {
            if (mPrices.phonePrice.equals("-1")) {
                // -1是关闭电话服务
                mSwitchButton.setChecked(false);
            } else {
                mSwitchButton.setChecked(true);
                // For example a phonePrice of "30" is shown as "30 元/分钟", the same form that the
                // price list items and save() use.
                mPriceView.setText(mPrices.phonePrice + PRICE_TAG);
            }

            // mTimeSet is only ever switched to true, here or in onActivityResult, and never back
            // to false.
            if (mPrices.mTimeInfo != null && mPrices.mTimeInfo.mInqueryTimeSet) {
                mTimeIsSetView.setText("已设置");
                mTimeSet = true;
            } else {
                mTimeIsSetView.setText("未设置");
            }

            if (mPrices.mTongdaoGonghuaInfo != null) {

                mHasTongdaoGonghua = true;

                mTongdaoGonghuaSwitchLayout.setVisibility(View.VISIBLE);
                mTongdaoGonghuaTimeSetLayout.setVisibility(View.VISIBLE);

                mDescriptionTV.setVisibility(View.VISIBLE);
                mBottomLineTV.setVisibility(View.VISIBLE);

                mTongdaoGonghuaSwitchButton.setChecked( mPrices.mTongdaoGonghuaInfo.mIsOpen);
                // The TongdaoGonghua time label reads the same mTimeSet flag as the phone time
                // label, so one time setting counts for both services.
                mTongdaoGonghuaTimeSetTV.setText( mTimeSet ? "已设置": "未设置" );
            }
        }
    }

    private void loadPrices() {
        // The progress dialog stays up until the callback given this activity handles the result.
        showProgressDialog(getString(R.string.loading));

        ServicePriceOperation op = new ServicePriceOperation(new PriceLoadCallback(this, this));
        getScheduler().sendOperation(op);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the screen directly; it asks for confirmation, and
        // ConfirmDialogListener acts on the user's choice.
        CommonCustomDialog dialog = new CommonCustomDialog();
        dialog.setDialogTitle(getString(R.string.hint), true);
        dialog.setDialogContent(getString(R.string.back_without_save_confirm), true);
        dialog.setOnCommonDialogClickListener(new ConfirmDialogListener(this));
        showDialog(dialog, "");
    }

    /**
     * 保存设置
     */
    final void save() {
        String price;
        // Checks run in order: with the switch on, the price view must not still show the
        // please_select_price prompt, and then time must be set. With the switch off, the price
        // becomes "-1".
        if (mSwitchButton.isChecked()) {
            price = mPriceView.getText().toString().trim();
            if (price.equals(getString(R.string.please_select_price))) {
                showToast(R.string.please_select_one_price);
                return;
            } else {
                if (!mTimeSet) {
                    showToast(R.string.set_service_time);
                    return;
                }
            }
        } else {
            price = "-1";// -1是关闭电话服务
        }

        // Even with phone service off, turning TongdaoGonghua on still requires the service time
        // to be set.
        if( mTongdaoGonghuaSwitchButton.isChecked() && !mTimeSet) {
            showToast(R.string.set_service_time);
            return;
        }


        // The request body gets only the first space-separated token ("30 元/分钟" gives "30", and
        // "-1" stays "-1"), while the full string also goes to the request and to the save
        // callback.
        getScheduler().sendBlockOperation(this, new TelPriceRequest(this, getCallBack(price),
                HttpMethod.POST, 2, new String[]{price.split(" ")[0]}, price), R.string.submitting);
    }

    private NetworkOperation.OperationCallback getCallBack(String price) {
        return new SaveResultCallback(this, this, price);
    }

    /**
     * 显示价格列表
     */
    final void showPriceList() {
        Resources res = getResources();
        // The popup is given the price view's current width so the list lines up under it.
        int width = mPriceView.getWidth();

        // 设置箭头向上的样式显示
        Drawable arrowUp = res.getDrawable(R.drawable.setting_spinner_arrow_up);
        // The arrow flips to point up while the list is open; PriceDismissListener is registered
        // below to handle the state after it closes.
        mPriceView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUp, null);
        LayoutInflater inflater = getLayoutInflater();
        View container = inflater.inflate(R.layout.layout_setting_spinner_container, null);
        LinearLayout contentLayout = (LinearLayout) container.findViewById(R.id.setting_spinner_ll_container);

        // Each price becomes one inflated row whose PriceItemClickListener holds the full display
        // text, for example "50 元/分钟".
        ArrayList<Integer> data = ClinicDataManager.sharedInstance().getTelPriceArray();

        if (data != null && data.size() > 0) {
            String priceText;
            for (int i = 0; i < data.size(); i++) {
                priceText = data.get(i) + PRICE_TAG;
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.cell_services_setting_spinner, null);
                tv.setText(priceText);
                tv.setOnClickListener(new PriceItemClickListener(this, priceText));
                contentLayout.addView(tv);
            }
        }

        // The window is focusable, and each call replaces mPopupWindow with a new instance.
        mPopupWindow = new PopupWindow(container, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        // 使窗口可点击外部区域关闭
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // 处理外部事件关闭后的状态
        mPopupWindow.setOnDismissListener(new PriceDismissListener(this));
        // With no price data the popup is built but not shown; a progress dialog appears and the
        // daily request is sent, with PriceDataListener receiving the response.
        if (data != null && data.size() > 0) {
            mPopupWindow.showAsDropDown(mPriceView, 0, 1);
        } else {
            showProgressDialog(getString(R.string.get_price_list));
            ClinicDataManager.sharedInstance().getDailyRequest(this, new PriceDataListener(this));
        }
    }

    @ClickResponder(id = R.id.phone_problem_tv_price_list)
    void onClickPriceList(View sender) {
        showPriceList();
    }

    @ClickResponder(id = R.id.phone_problem_ll_time_set)
    void onInqueryClickTimeSet(View sender) {
        // 设置服务专用时间
        if (mSwitchButton.isChecked()) {
            // Opens the time setting screen only while phone service is switched on; request code
            // 4098 is matched in onActivityResult.
            NV.or(this, 4098, ClinicPhoneTimeSettingActivity.class);
        }
    }

    @ClickResponder(id = R.id.tongdaogonghua_time_set_layout)
    void onTongdaoGonghuaClickTimeSet(View sender) {
        // 设置服务专用时间
        if (mTongdaoGonghuaSwitchButton.isChecked()) {
            // Both time rows open the same screen with the same request code, so a result from
            // either one marks both labels as set.
            NV.or(this, 4098, ClinicPhoneTimeSettingActivity.class);
        }
    }


    @ClickResponder(id = R.id.phone_problem_tv_save_num)
    void onClickSavePhone(View sender) {
        ApkInstaller.savePhone(this, getString(R.string.phone_010));
    }

    @ClickResponder(id = R.id.description_tv)
    void onDescriptionClicked(View sender) {
        // This needs mPrices and its TongdaoGonghua info to be present; the description view is
        // made visible only in setViews when that info exists.
        NV.o(this, CommonWebViewActivity40.class, "url", mPrices.mTongdaoGonghuaInfo.mH5Url, "c3", "同道共话使用规则");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the time screen (4098) is handled here; any other result goes to
        // the base class.
        if (requestCode == 4098 && resultCode == Activity.RESULT_OK) {
            mTimeSet = true;
            mTimeIsSetView.setText("已设置");

            mTongdaoGonghuaTimeSetTV.setText("已设置");
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }


}
