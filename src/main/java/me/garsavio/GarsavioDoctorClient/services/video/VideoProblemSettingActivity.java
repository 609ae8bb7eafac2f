/*
 * Lets the doctor turn the video consultation service on or off, pick a per-minute price and open
 * the service-time screen, then posts the choice. onCreate starts with everything off and loads
 * the current prices; setViews turns the switch on and fills the price when the stored price is
 * not -1. The switch enables or disables the price and time controls, showPriceList fills a
 * drop-down from ClinicDataManager prices, and onActivityResult marks the time as set. save checks
 * the input and sends the price, or -1 when off; backing out asks for confirmation first.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.IOException;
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
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;

/**
 * 视频咨询问题页面的 开关/时间 设置页面
 */
@ContentView(id = R.layout.activity_video_problem_setting)
public class VideoProblemSettingActivity extends CYBaseCompatActivity {

    /**
     * Filled from the ba intent extra; stays false when the extra is absent.
     */
    @IntentArgs(key = "ba")
    boolean mIsFromNavi = false;

    @ViewBinding(id = R.id.hospital_tv_price_list)
    TextView mPriceView;

    @ViewBinding(id = R.id.hospital_tb_switch)
    ToggleButton mSwitchButton;

    @ViewBinding(id = R.id.video_problem_tv_is_set)
    TextView mTimeIsSetView;

    @ViewBinding(id = R.id.video_problem_ll_time_set)
    LinearLayout mTimeSetLayout;

    /**
     * Created anew on every showPriceList call; the price cells and the dismiss handler act on the
     * latest one.
     */
    PopupWindow mPopupWindow;
    /**
     * Stays null until loadPrices succeeds with content; setViews does nothing while it is null.
     */
    ServicePriceInfo mPrices;

    /**
     * Appended to each price to build the displayed text; save strips it again by keeping the text
     * before the first space, so 50 is shown as "50 元/分钟" and posted as "50".
     */
    private final String PRICE_TAG = " 元/分钟";
    /**
     * True once the stored price shows an active service or the time screen returns RESULT_OK;
     * save refuses to post an enabled service while it is false.
     */
    private boolean mTimeSet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.video_ask_setting);

        // The right-hand action bar text serves as the save button; without an action bar no save
        // control is added.
        CYClinicActionBar actionBar = getCYClinicActionBar();
        if (actionBar != null) {
            TextView rightTextView = actionBar.getRightText();
            rightTextView.setText(R.string.save);
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setOnClickListener(new SaveClickListener(this));
        }

        // The switch is turned off before its listener is registered, so this call does not reach
        // CheckedChangeListener; the price and time controls are disabled by hand to match.
        mSwitchButton.setChecked(false);
        mPriceView.setEnabled(false);
        mTimeSetLayout.setEnabled(false);

        mSwitchButton.setOnCheckedChangeListener(new CheckedChangeListener(this));

        loadPrices();
    }

    @ClickResponder(id = R.id.hospital_tv_price_list)
    void onClickPriceList(View view) {
        showPriceList();
    }

    @ClickResponder(id = R.id.video_problem_ll_time_set)
    void onClickTimeSet(View view) {
        // Request code 4097 is the one onActivityResult checks to mark the time as set.
        NV.or(this, 4097, VideoTimeSettingActivity.class);
    }

    final void setViews() {
        if (mPrices != null) {
            // A price of -1 means the service is off. Any other value turns the switch on, which
            // through CheckedChangeListener enables the price and time controls, and counts the
            // time as already set; in the -1 branch the price text keeps its layout value.
            if (!mPrices.videoPrice.equals("-1")) {
                mSwitchButton.setChecked(true);
                mPriceView.setText(mPrices.videoPrice + PRICE_TAG);
                mTimeIsSetView.setText("已设置");
                mTimeSet = true;
            }
            else {
                mSwitchButton.setChecked(false);
                mTimeIsSetView.setText("未设置");
                mTimeSet = false;
            }
        }
    }

    /**
     * On failure the dialog is dismissed, a retry message is shown and the screen closes, so an
     * unknown state is never saved.
     */
    private void loadPrices() {
        showProgressDialog(getString(R.string.loading));
        getScheduler().sendOperation(new ServicePriceOperation(new OperationCallback() {
            @Override
            public void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
                // A null result leaves mPrices unchanged, so setViews keeps the off state that
                // onCreate set up.
                dismissProgressDialog();
                if (result != null) {
                    mPrices = (ServicePriceInfo) result.getResponseContent();
                }
                setViews();
            }

            @Override
            public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
                dismissProgressDialog();
                showToast("网络异常，请重试");
                finish();
            }
        }));
    }

    @Override
    public void onBackPressed() {
        // Leaving needs confirmation: the right button runs the base back handling and closes the
        // screen, and the left button's handler does nothing.
        CommonCustomDialog dialog = new CommonCustomDialog();
        dialog.setDialogTitle(getString(R.string.hint), true);
        dialog.setDialogContent(getString(R.string.back_without_save_confirm), true);
        dialog.setOnCommonDialogClickListener(new CommonCustomDialog.CommonDialogListener() {

            @Override
            public void onRightButtonClick() {
                VideoProblemSettingActivity.super.onBackPressed();
            }

            @Override
            public void onLeftButtonClick() {
            }
        });

        this.showDialog(dialog, "");
    }

    final void save() {
        // -1 is posted when the switch is off, the same value setViews reads as off.
        String price = "-1";
        if (mSwitchButton.isChecked()) {
            price = mPriceView.getText().toString().trim();
            // The price view still showing the please-select text means no price was picked from
            // the list.
            if (price.equals(this.getString(R.string.please_select_price))) {
                this.showToast(R.string.please_select_one_price);
                return;
            }
            if (!mTimeSet) {
                showToast(R.string.set_service_time);
                return;
            }
        }
        showProgressDialog(this.getString(R.string.loading));
        // The posted value is the text before the first space: "30 元/分钟" becomes "30", and "-1" is
        // sent unchanged.
        this.getScheduler().sendOperation(new ServicePriceOperation(new OperationCallback() {
            @Override
            public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
                dismissProgressDialog();
                showToast("修改成功");
                finish();
            }

            @Override
            public void operationExecutedFailed(NetworkOperation op, Exception error) {
                dismissProgressDialog();
                // An IOException shows the network retry message, any other error its own message,
                // and a null error nothing; in every failure case the screen stays open so the
                // user can save again.
                if (error instanceof IOException) {
                    showToast("网络异常，请重试");
                }
                else if (error != null) {
                    showToast(error.getLocalizedMessage());
                }
            }
        }, HttpMethod.POST, 5, new String[]{ price.split(" ")[0] }));
    }

    final void showPriceList() {
        int width = mPriceView.getWidth();

        // The arrow points up while the list is open; the dismiss listener below turns it back
        // down.
        mPriceView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.setting_spinner_arrow_up), null);

        View container = this.getLayoutInflater().inflate(R.layout.layout_setting_spinner_container, null);
        LinearLayout tv = (LinearLayout) container.findViewById(R.id.setting_spinner_ll_container);

        ClinicDataManager dm = ClinicDataManager.sharedInstance();
        // Prices come from ClinicDataManager's shared instance; each becomes one cell whose text
        // is the price plus PRICE_TAG.
        ArrayList<Integer> datas = dm.getTelPriceArray();

        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                final String data = datas.get(i) + PRICE_TAG;
                TextView textView = (TextView) this.getLayoutInflater().inflate(
                        R.layout.cell_services_setting_spinner, null);
                textView.setText(data);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        // Choosing a cell writes its full text, suffix included, into the price
                        // view and closes the popup.
                        if (mPriceView != null && mPopupWindow != null) {
                            mPriceView.setText(data);
                            mPopupWindow.dismiss();
                        }
                    }
                });
                tv.addView(textView);
            }
        }

        // The popup matches the price view's width and takes focus; with outside touch on and a
        // background drawable set, touching outside closes it.
        mPopupWindow = new PopupWindow(container, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mPriceView != null) {
                    mPriceView.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            getResources().getDrawable(
                                    R.drawable.setting_spinner_arrow_down),
                            null);
                }
            }
        });

        // With no prices the popup is built but not shown; instead a progress dialog appears and
        // the daily data request is sent with a PriceDataListener.
        if (datas != null && datas.size() > 0) {
            mPopupWindow.showAsDropDown(mPriceView, 0, 1);
        }
        else {
            this.showProgressDialog(this.getString(R.string.get_price_list));
            ClinicDataManager.sharedInstance().getDailyRequest(this, new PriceDataListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 4097 marks the time as set; a cancelled time screen or any
        // other request goes to the base handler.
        if (requestCode == 4097 && resultCode == Activity.RESULT_OK) {
            mTimeSet = true;
            mTimeIsSetView.setText("已设置");
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Calls the base back handling directly, skipping the confirmation dialog in onBackPressed.
     */
    void superOnBackPressed() {
        super.onBackPressed();
    }
}
