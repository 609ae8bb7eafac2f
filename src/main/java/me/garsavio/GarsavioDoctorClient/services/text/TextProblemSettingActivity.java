/*
 * Settings screen for the text consultation service: one toggle turns the service on or off and
 * another the discount, and two dropdown fields pick a price and a discount rate. onCreate
 * disables both fields, then loads the saved prices through ServicePriceOperation and a
 * ServicePriceLoader, and setViews fills the toggles, fields and rule list from mPrices. Each
 * click builds a new PopupWindow from ClinicDataManager's price or discount array, and the price
 * list gets a custom-price row. save checks the toggles and field text, strips the unit suffixes
 * and posts the price and the discount, sending -1 for whatever is switched off.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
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
import me.garsavio.support.widget.AlertDialogFragment;

/**
 * 图文设置
 */
@ContentView(id = R.layout.activity_text_setting)
public class TextProblemSettingActivity extends CYBaseCompatActivity {

    /**
     * Filled from the ba intent extra by the processor; it stays false when the extra is absent.
     */
    @IntentArgs(key = "ba")
    boolean mIsFromNavi = false;

    /**
     * 价格列表
     */
    @ViewBinding(id = R.id.text_ask_tv_price_list)
    TextView mPriceView;
    /**
     * 折扣列表
     */
    @ViewBinding(id = R.id.text_discount_price_list)
    TextView mDiscountPriceView;

    /**
     * 两个 ToggleButton 一个是判断是否开通图文，一个是判断是否开启折扣
     */
    @ViewBinding(id = R.id.text_ask_tb_switch)
    ToggleButton mSwitchButton;
    @ViewBinding(id = R.id.text_discount_switch)
    ToggleButton mDiscountSwitchButton;

    /**
     * 价格下拉框
     */
    PopupWindow mPopupWindow;
    /**
     * Discount dropdown, built anew and replaced each time showDiscountList runs.
     */
    PopupWindow mDiscountPopupWindow;

    /**
     * 标记图文服务是否开通
     */
    boolean mServiceIsOpen;

    /**
     * 标记是否是推荐标签
     */
    boolean hasBeenRecommand;

    /**
     * 添加到价格（元/次）列表后
     */
    private final String PRICE_TAG = " 元/次";

    /**
     * 添加到折扣列表之后
     */
    private final String DISCOUNT_TAG = " 折";

    /**
     * Saved prices for this screen; setViews changes nothing while this is null.
     */
    ServicePriceInfo mPrices;

    /**
     * 规则列表
     */
    @ViewBinding(id = R.id.income_rules_items)
    protected ViewGroup mRuleItemsLayout;

    /**
     * 绑定价格列表点击事件.
     */
    @ClickResponder(id = R.id.text_ask_tv_price_list)
    void onClickPriceList(View view) {
        showPriceList();
    }

    /**
     * 绑定折扣列表点击事件.
     */
    @ClickResponder(id = R.id.text_discount_price_list)
    void onClickDiscountList(View view) {
        showDiscountList();
    }

    /**
     * 标记是否为第一次弹出提示
     */
    boolean mFirstToast = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must be set by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        setTitle(R.string.text_ask_setting);

        CYClinicActionBar actionBar = getCYClinicActionBar();
        if (actionBar != null) {
            TextView settingButton = actionBar.getRightText();
            settingButton.setText(R.string.save);
            settingButton.setVisibility(View.VISIBLE);
            settingButton.setOnClickListener(new SaveClickListener(this));
        }
        // 初始化 ToggleButton 为 false
        mSwitchButton.setChecked(false);
        mDiscountSwitchButton.setChecked(false);

        // Both fields start disabled, before any saved prices are known.
        mPriceView.setEnabled(false);
        mDiscountPriceView.setEnabled(false);

        // 打开关闭图文服务
        mSwitchButton.setOnCheckedChangeListener(new PriceSwitchListener(this));
        // 打开关闭折扣
        mDiscountSwitchButton.setOnCheckedChangeListener(new DiscountSwitchListener(this));

        // Loading starts only after both checked-change listeners are attached, so the setChecked
        // calls that setViews makes once prices arrive reach those listeners, while the earlier
        // reset to false reaches neither.
        loadPrices();

        // A second, separate request fetches the service-price record, and its status changes go
        // to RecommendStatusListener.
        ServicePriceLoader loader = new ServicePriceLoader();
        loader.setOnModelStatusChangedListener(new RecommendStatusListener(this));
        loader.loadData();
    }

    /**
     * 对于两个 Button 的状态进行判断,如果为 false 就不显示，如果为 true 就显示价格。
     */
    final void setViews() {
        if (mPrices != null) {
            // 如果价格不为 -1 则为开通图文，将 button 设置为 true,进行显示，如果为 -1 则无法显示。
            if (!mPrices.textPrice.equals(String.valueOf(-1))) {
                mSwitchButton.setChecked(true);
                // A textPrice of "50" shows as "50 元/次", the same form a preset dropdown row uses,
                // so save can split it back to "50".
                mPriceView.setText(mPrices.textPrice + PRICE_TAG);
            } else {
                mSwitchButton.setChecked(false);
            }
        }
        // 获取折扣数据，如果没有折扣数据，则打开开关时没有值，同上，如果不为空，就显示.
        if (mPrices != null && mPrices.discountInfo != null && mPrices.discountInfo.checkUp != null) {
            if (!TextUtils.equals(mPrices.discountInfo.checkUp.discountRate, String.valueOf(-1))) {
                mDiscountSwitchButton.setChecked(true);
                // A stored rate of "0.8" becomes "8" through formatDiscountInteger, so the field
                // reads "8 折".
                mDiscountPriceView.setText(formatDiscountInteger(mPrices.discountInfo.checkUp.discountRate) + DISCOUNT_TAG);
            } else {
                mDiscountSwitchButton.setChecked(false);
            }

            ArrayList<String> rules = mPrices.discountInfo.checkUp.rules;
            if (rules != null) {
                LayoutInflater inflater = getLayoutInflater();
                // Old rule rows are removed first, so calling setViews again does not add them
                // twice.
                mRuleItemsLayout.removeAllViews();
                for (int i = 0; i < rules.size(); i++) {
                    View item = inflater.inflate(R.layout.layout_personal_volunteer_rule_item, null);
                    TextView tv = (TextView) item.findViewById(R.id.personal_volunteer_tv_rule);
                    tv.setText(rules.get(i).toString());
                    tv.setTextColor(getResources().getColor(R.color.text_light_gray));
                    mRuleItemsLayout.addView(item);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back action is skipped; a confirm dialog with PriceConfirmDialogListener is
        // shown instead, and superOnBackPressed still gives access to the default.
        CommonCustomDialog dialog = new CommonCustomDialog();
        dialog.setDialogTitle(getString(R.string.hint),true);
        dialog.setDialogContent(getString(R.string.back_without_save_confirm), true);
        dialog.setOnCommonDialogClickListener(new PriceConfirmDialogListener(this));
        showDialog(dialog, "");
    }

    /**
     * 加载价格
     */
    private void loadPrices() {
        // ServicePriceOperation is sent here without a method or arguments, unlike the POST in
        // save.
        showProgressDialog(getString(R.string.loading));
        getScheduler().sendOperation(new ServicePriceOperation(new PriceLoadCallback2(this, this)));
    }

    /**
     * 保存，对于是否开启图文服务以及折扣进行判断，将最后的结果提交
     */
    final void save() {
        // 如果图文服务没开，折扣按钮打开，那么就弹出提示
        if (!mSwitchButton.isChecked() && mDiscountSwitchButton.isChecked()) {
            // A discount needs the service itself, so this combination is rejected before anything
            // else is checked.
            showToast(R.string.please_open_pic);
            return;
        }
        // -1 is the value sent for a switched-off service or discount, the same -1 that setViews
        // reads as switched off.
        String priceInput = String.valueOf(-1);
        // 判断价格按钮是否打开
        if (mSwitchButton.isChecked()) {
            // 如果打开按钮，就设置为 TextView 上显示的价格
            priceInput = mPriceView.getText().toString().trim();
            // 点击“选择价格”
            if (priceInput.equals(getString(R.string.please_select_price))) {
                // 则提交错误，弹出提示信息
                showToast(R.string.please_select_one_price);
                return;
            }
        }

        // 同上按钮，判断折扣按钮
        String discountInput = String.valueOf(-1);
        if (mDiscountSwitchButton.isChecked()) {
            discountInput = mDiscountPriceView.getText().toString().trim();
            if (discountInput.equals(getString(R.string.please_select_discount))) {
                showToast(R.string.please_select_one_discount);
                return;
            }
        }
        // Each value keeps only what comes before its first space: "50 元/次" becomes "50", and "8
        // 折" becomes "8" and then "0.8", while switched-off values stay "-1". PriceSaveCallback
        // also receives the full price text.
        showProgressDialog(getString(R.string.loading));
        // 将提交的信息进行网络请求
        getScheduler().sendOperation(
                new ServicePriceOperation(new PriceSaveCallback(this, this, priceInput), HttpMethod.POST, 1,
                        new String[]{priceInput.split(" ")[0], formatDiscountFloat(discountInput.split(" ")[0])}));
    }

    /**
     * 格式化折扣，如果不为 -1 则做字符串处理
     * @param discountRate
     * @return
     */
    private String formatDiscountFloat(String discountRate) {
        // Any rate other than -1 gets a "0." prefix: "8" gives "0.8" and "85" gives "0.85".
        if (!TextUtils.equals(discountRate, String.valueOf(-1))) {
            return String.format("0.%s", discountRate);
        } else {
            return discountRate;
        }
    }

    /**
     * 格式化折扣,将 0.1 折格式化为 1 折
     *
     * @param discountRate
     * @return
     */
    private String formatDiscountInteger(String discountRate) {
        // The stored fraction is multiplied by ten and truncated: "0.8" gives "8" and "0.85" gives
        // "8". Text that cannot be parsed is returned as it came.
        try {
            return String.valueOf((int) (Float.parseFloat(discountRate) * 10));
        } catch (Exception e) {
            return discountRate;
        }
    }

    /**
     * 弹出价格下拉框
     */
    final void showPriceList() {
        // 获取 TextView width
        int width = mPriceView.getWidth();
        // 设置右侧图标
        mPriceView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.setting_spinner_arrow_up), null);
        // The popup takes the price field's width, and the field's arrow icon is switched to point
        // up above.
        View containerView = getLayoutInflater().inflate(R.layout.layout_setting_spinner_container, null);
        LinearLayout container = (LinearLayout) containerView.findViewById(R.id.setting_spinner_ll_container);
        // Preset prices come from the shared ClinicDataManager; a missing or empty array adds no
        // preset rows.
        ArrayList<Integer> prices = ClinicDataManager.sharedInstance().getProPriceArray();
        // 检查价格列表是否为空
        if (prices != null && prices.size() > 0) {
            for (int i = 0; i < prices.size(); i++) {
                // A preset of 50 shows as "50 元/次", and PresetPriceClickListener gets both that
                // text and the integer 50.
                String priceTemp = prices.get(i) + PRICE_TAG;
                // 将列表中价格转化成元/次格式
                int cost = prices.get(i);
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.cell_services_setting_spinner, null);
                textView.setText(priceTemp);
                // 设置文本的点击监听事件
                textView.setOnClickListener(new PresetPriceClickListener(this, cost, priceTemp));
                container.addView(textView);
            }
        }
        // The custom-price row is added even when there are no presets, always as the last row.
        container.addView(getCustomPriceOptionView());
        // The popup is focusable, so it takes touches while open, and each call replaces
        // mPopupWindow with a new window.
        mPopupWindow = new PopupWindow(containerView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable, even an empty one, lets older platform versions close the popup
        // on an outside touch.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.setOnDismissListener(new PricePopupDismissListener(this));
        // With no presets the popup is built but not shown: prices are requested instead, and
        // PriceLoadCallback calls showPriceList again once the request succeeds.
        if (prices != null && prices.size() > 0) {
            mPopupWindow.showAsDropDown(mPriceView, 0, 1);    // 显示下拉框
        } else {
            showProgressDialog(getString(R.string.get_price_list));
            ClinicDataManager.sharedInstance().getDailyRequest(this, new PriceLoadCallback(this));
        }
    }

    /**
     * Builds the raise-price confirmation dialog with its confirm and cancel buttons, and hands
     * the given price to PriceOptionClickListener.
     */
    final void showConfirmDialog(String price) {
        new AlertDialogFragment().setTitle(getString(R.string.raise_text_price_dialog_title))
                .setMessage(getString(R.string.raise_text_price_hint))
                .setButtons("确认提高", "取消")
                .setOnButtonClickListener(new PriceOptionClickListener(this, price))
                .show(getSupportFragmentManager(), "");
    }
    /**
     * Builds the trailing custom-price row, laid out like the preset rows and handled by
     * CustomPriceClickListener.
     */
    private View getCustomPriceOptionView() {
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.cell_services_setting_spinner, null);
        textView.setText("自定义价格");
        textView.setOnClickListener(new CustomPriceClickListener(this));
        return textView;
    }

    /**
     * 同上，弹出折扣下拉列表
     */
    private void showDiscountList() {
        int width = mDiscountPriceView.getWidth();
        mDiscountPriceView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.setting_spinner_arrow_up), null);
        View containerView = getLayoutInflater().inflate(R.layout.layout_setting_spinner_container, null);
        LinearLayout container = (LinearLayout) containerView.findViewById(R.id.setting_spinner_ll_container);
        ClinicDataManager.sharedInstance();
        // Unlike the price dropdown, this one is shown even when the discount array is empty, and
        // no extra request is made.
        List prices = ClinicDataManager.getDiscountArray();
        // 检查折扣列表是否为空
        if (prices != null && prices.size() > 0) {
            for (int i = 0; i < prices.size(); i++) {
                // An entry of 8 shows as "8 折", the text that save later splits back to "8".
                String priceTemp = prices.get(i) + DISCOUNT_TAG;
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.cell_services_setting_spinner, null);
                textView.setText(priceTemp);
                textView.setOnClickListener(new DiscountPriceOptionClickListener(this, priceTemp));
                container.addView(textView);
            }
        }

        // 设置列表至下拉列表
        mDiscountPopupWindow = new PopupWindow(containerView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mDiscountPopupWindow.setOutsideTouchable(true);
        mDiscountPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mDiscountPopupWindow.setOnDismissListener(new DiscountPopupDismissListener(this));
        mDiscountPopupWindow.showAsDropDown(mDiscountPriceView, 0, 1);
    }

    /**
     * 跳过保存确认，直接执行默认的返回操作
     */
    void superOnBackPressed() {
        super.onBackPressed();
    }
}
