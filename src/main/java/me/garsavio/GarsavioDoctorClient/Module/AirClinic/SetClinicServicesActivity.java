/*
 * Lets a doctor switch each paid clinic service on or off and set its price: text, phone, family
 * doctor (week and month), add registration and video. On create, loadData fetches the doctor's
 * current settings from the service_price endpoint unless no state argument was passed. It also
 * takes the selectable price lists from the shared ClinicDataManager, requesting them through
 * CommitteeModels when they are absent. The loading view stays up until both sources have arrived,
 * whichever finishes last hides it. Toggles enable their fields, the price labels open drop-down
 * lists in a PopupWindow, and the finish button validates the input and then posts all prices,
 * sending -1 for every service that is switched off.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.services.phone.ClinicPhoneTimeSettingActivity;
import me.garsavio.support.base.BaseRequestListener.ResponseCallback;
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.GarsavioDoctorClient.Global.CommitteeModels;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.support.utils.InputValidator;
import me.garsavio.support.utils.ApkInstaller;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.JsonModel;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Network.Http.ActionListener;
import me.garsavio.network.HttpMethod;
import me.garsavio.G7Annotation.Network.Http.HttpResponse;

@ContentView(id=R.layout.activity_set_clinic_services)
public class SetClinicServicesActivity extends CYDoctorNetworkActivity implements ResponseCallback {

    /**
     * Units appended to a chosen price in its label, so a text price of 30 shows as "30元" and a
     * phone price is shown per minute.
     */
    private static final String PRICE_UNIT = "元";
    private static final String PHONE_PRICE_UNIT = "元/分钟";
    /**
     * Drop-down option lists, filled from ClinicDataManager in loadPriceList and null until then.
     * The two family lists are read by the same row index, so their entries pair up by position.
     */
    private ArrayList<Integer> mListTextPrice;
    private ArrayList<Integer> mListPhonePrice;
    ArrayList<Integer> mListFamilyWeekPrice;
    ArrayList<Integer> mListFamilyMonthPrice;

    /**
     * Empty when the screen is opened without this extra; then mDataLoaded starts true and the
     * current settings are never fetched. Any non-empty value relabels the finish button as
     * submit, and "read" also hides the progress bar.
     */
    @IntentArgs(key="state")
    String mState = "";

    @ViewBinding(idStr="oh_step2_state_text")
    ToggleButton mToggleText;
    @ViewBinding(idStr="oh_step2_state_phone")
    ToggleButton mTogglePhone;
    @ViewBinding(idStr="oh_step2_state_doctor")
    ToggleButton mToggleDoctor;
    @ViewBinding(idStr="oh_step2_state_video")
    ToggleButton mToggleVideo;
    @ViewBinding(idStr="oh_step2_state_add")
    ToggleButton mToggleAdd;

    @ViewBinding(idStr="oh_step2_price_text")
    TextView mTextText;
    @ViewBinding(idStr="oh_step2_price_phone")
    TextView mTextPhone;
    @ViewBinding(idStr="oh_step2_price_doctor")
    TextView mTextDoctor;
    @ViewBinding(idStr="oh_step2_button_custom")
    Button mCustomPrice;
    @ViewBinding(idStr="oh_step2_btn_set_phone_time")
    Button mPhoneTimeSetButton;
    @ViewBinding(idStr="oh_step2_price_video")
    EditText mEditVideo;
    @ViewBinding(idStr="oh_step2_price_add")
    EditText mEditAdd;
    @ViewBinding(idStr="oh_step2_price_fd_week")
    TextView mTextFDWeek;
    @ViewBinding(idStr="oh_step2_price_fd_month")
    TextView mTextFDMonth;
    @ViewBinding(idStr="oh_step2_button_finish")
    private Button mButtonFinish;
    @ViewBinding(idStr="oh_step2_process_bar")
    private LinearLayout mProcessBar;
    @ViewBinding(id=R.id.oh_step2_inquiry_phone)
    private TextView mInquiryPhone;

    /**
     * The popup built by the latest showPopupWindow call; the item listeners dismiss it through
     * this field, so it must be assigned before any row can be tapped.
     */
    PopupWindow mPopupWindow;

    /**
     * True once the current settings are on screen, or from the start when mState is empty;
     * loadPriceList hides the loading view only when it is set.
     */
    protected boolean mDataLoaded = false;

    @ClickResponder(id=R.id.oh_step2_btn_get_010)
    private void onSavePhone400Clicked(View v) {
        ApkInstaller.savePhone(this, getString(R.string.phone_010));
    }

    @ClickResponder(id=R.id.oh_step2_btn_set_phone_time)
    private void onSetPhoneTimeClicked(View v) {
        NV.o(this, ClinicPhoneTimeSettingActivity.class);
    }

    /**
     * Opens a dialog for typing custom family doctor prices; the listener below checks the
     * confirmed values before copying them to the week and month labels.
     */
    @ClickResponder(idStr="oh_step2_button_custom")
    private void customFDPrice(View v) {
        new FamilyDoctorPriceDialog(this, R.style.MyDialog, new FamilyDoctorPriceDialog.PriceConfirmListener() {
            @Override
            public void onClick(String week, String month) {
                // The week and month labels are updated only when both values are present and each
                // lies within 1–999.
                if (TextUtils.isEmpty(week) || TextUtils.isEmpty(month)) {
                    showToast(getString(R.string.family_doctor_toast));
                } else if (!InputValidator.betweenRange(week, 1, 999) || !InputValidator.betweenRange(month, 1, 999)) {
                    showToast(getString(R.string.fd_price_toast));
                } else {
                    mTextFDWeek.setText(week);
                    mTextFDMonth.setText(month);
                }
            }
        }).show();
    }


    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // An empty state counts as already loaded, so loadData skips the settings fetch and only
        // waits for the price lists.
        mDataLoaded = TextUtils.isEmpty(mState);

        getNavigationBar().setTitle(getString(R.string.oh_step2_title));
        if (!TextUtils.isEmpty(mState)) {
            mButtonFinish.setText(getString(R.string.general_submit));
        }
        if (!TextUtils.isEmpty(mState) && mState.equals("read")) {
            mProcessBar.setVisibility(View.GONE);
        }

        // Must run after mDataLoaded is set, because loadData decides from that flag whether to
        // fetch the settings.
        loadData();
    }

    @Override
    public void retryLoadingList() {
    }

    /**
     * Exactly one branch runs per tap. The phone toggle also enables or disables the phone time
     * button, and the doctor toggle also the custom price button.
     */
    @ClickResponder(idStr={"oh_step2_state_text", "oh_step2_state_phone", "oh_step2_state_doctor", "oh_step2_state_add", "oh_step2_state_video"})
    public void setState(View v) {
        if (v == mToggleText) {
            refreshServiceUI(mTextText, mToggleText);
        } else if (v == mTogglePhone) {
            refreshServiceUI(mTextPhone, mTogglePhone);
            refreshServiceUI(mPhoneTimeSetButton, mTogglePhone);
        } else if (v == mToggleDoctor) {
            mCustomPrice.setEnabled(mToggleDoctor.isChecked());
            refreshServiceUI(mTextDoctor, mToggleDoctor);
        } else if (v == mToggleAdd) {
            refreshServiceUI(mEditAdd, mToggleAdd);
        } else if (v == mToggleVideo) {
            refreshServiceUI(mEditVideo, mToggleVideo);
        }
    }

    /**
     * Buttons and EditTexts are TextViews, so any of them can be passed. On enable, focus is
     * cleared and then requested so the field takes focus; on disable only the enabled state
     * changes and the text is kept.
     */
    private void refreshServiceUI(TextView textView, ToggleButton toggleButton) {
        if (toggleButton.isChecked()) {
            textView.setEnabled(true);
            textView.clearFocus();
            textView.requestFocus();
        } else {
            textView.setEnabled(false);
        }
    }

    @ClickResponder(idStr="oh_step2_button_finish")
    public void gotoNextActivity(View v) {
        if (this.checkDataIntegrity()) {
            this.sendData2Server();
        }
    }

    /**
     * The arrow points up while the list is open; the dismiss listener in showPopupWindow turns it
     * back down. Text and phone labels get a plain list with their unit, the doctor label a list
     * of paired week and month prices.
     */
    @ClickResponder(idStr={"oh_step2_price_text", "oh_step2_price_phone", "oh_step2_price_doctor"})
    private void selectPrice(View v) {
        setRightIcon(v, R.drawable.icon_arrow_up);

        View view = null;
        if (v == mTextText) {
            view = initSpinnerView(v, mListTextPrice, PRICE_UNIT);
        } else if (v == mTextPhone) {
            view = initSpinnerView(v, mListPhonePrice, PHONE_PRICE_UNIT);
        } else if (v == mTextDoctor) {
            view = initFamilyDoctorPriceSpinner();
        }
        showPopupWindow(view, v);
    }

    /**
     * setCompoundDrawables draws a drawable within its bounds, so the bounds are set to the
     * intrinsic size first. The left, top and bottom drawables are cleared.
     */
    final void setRightIcon(View v, int res) {
        Drawable up = getResources().getDrawable(res);
        up.setBounds(0, 0, up.getIntrinsicWidth(), up.getIntrinsicHeight());
        ((TextView)v).setCompoundDrawables(null, null, up, null);
    }

    /**
     * The loading view is hidden here only if the settings are already loaded; otherwise the
     * success path of loadDataFromServer hides it after seeing mListTextPrice non-null.
     */
    final void loadPriceList() {
        this.mListTextPrice = ClinicDataManager.sharedInstance().getProPriceArray();
        this.mListPhonePrice = ClinicDataManager.sharedInstance().getTelPriceArray();
        this.mListFamilyWeekPrice = ClinicDataManager.sharedInstance().getDoctorPriceList().weekPriceList;
        this.mListFamilyMonthPrice = ClinicDataManager.sharedInstance().getDoctorPriceList().monthPriceList;

        if(this.mDataLoaded){
            findViewById(R.id.empty_view).setVisibility(View.GONE);
        }

        // The inquiry phone replaces the label only when non-empty, so the layout text stays
        // otherwise.
        String inquiryPhone = ClinicDataManager.sharedInstance().getInquiryPhone();
        if (null != inquiryPhone && inquiryPhone.length() > 0) {
            mInquiryPhone.setText(inquiryPhone);
        }
    }

    /**
     * Callback for the CommitteeModels.loadDailyRequest started in loadData. It ignores its
     * arguments and checks the manager directly: the text price array and the doctor price list
     * must both be present, while the phone list is not checked.
     */
    @Override
    public void onGetRemoteDataFinish(int operationType, Object responseObject, Exception ex) {
        if (ClinicDataManager.sharedInstance().getProPriceArray() != null && ClinicDataManager.sharedInstance().getDoctorPriceList() != null) {
            this.loadPriceList();
        } else {
            this.showError();
        }
    }

    /**
     * Picking a row sets the label text, so 50 with "元" shows "50元", and stores the Integer 50 as
     * the tag. sendData2Server reads the tag, not the text, so the label text is for display only.
     */
    private View initSpinnerView(View v, ArrayList<Integer> prices, String unit) {
        final ArrayList<Integer> priceList = prices;
        final String priceUnit = unit;
        final View view = v;
        PopupPriceAdapter adapter = new PopupPriceAdapter(priceList, priceUnit, this);
        View spinnerView = getLayoutInflater().inflate(R.layout.popup_window, null);
        ListView listView = (ListView) spinnerView.findViewById(R.id.popup_window_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                ((TextView) view).setText(priceList.get(position) + priceUnit);
                view.setTag(priceList.get(position));
                mPopupWindow.dismiss();
            }
        });
        return spinnerView;
    }

    /**
     * One position indexes both lists: row 2 sets the week label to mListFamilyWeekPrice.get(2)
     * and the month label to mListFamilyMonthPrice.get(2). The doctor label itself is left
     * unchanged.
     */
    private View initFamilyDoctorPriceSpinner() {
        final FamilyDoctorPriceAdapter adapter = new FamilyDoctorPriceAdapter(this, mListFamilyWeekPrice, mListFamilyMonthPrice);
        View spinnerView = getLayoutInflater().inflate(R.layout.popup_window, null);
        ListView listView = (ListView) spinnerView.findViewById(R.id.popup_window_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTextFDWeek.setText(String.valueOf(mListFamilyWeekPrice.get(position)));
                mTextFDMonth.setText(String.valueOf(mListFamilyMonthPrice.get(position)));
                mPopupWindow.dismiss();
            }
        });
        return spinnerView;
    }

    /**
     * The popup takes the anchor's width and is focusable; the background drawable lets touches
     * outside it dismiss it. It is shown 3 pixels below the anchor.
     */
    private void showPopupWindow(View view, final View v) {
        int w = v.getWidth();
        mPopupWindow = new PopupWindow(view, w, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setRightIcon(v, R.drawable.icon_arrow_down);
            }
        });
        mPopupWindow.showAsDropDown(v, 0, 3);
    }

    /**
     * Applies only while the toggle is on. The text must pass betweenRange with 1 and 9999, so "0"
     * fails, shows the price error and moves focus to the field.
     */
    private boolean checkAddRegPrice(ToggleButton toggleButton, EditText editText) {
        if (toggleButton.isChecked() && !InputValidator.betweenRange((editText.getText().toString()), 1, 9999)) {
            showToast(R.string.price_error);
            editText.clearFocus();
            editText.requestFocus();
            return false;
        }
        return true;
    }

    private boolean checkSingleData(ToggleButton toggleButton, TextView textView) {
        if (toggleButton.isChecked() && (TextUtils.isEmpty(textView.getText().toString()))) {
            showToast(R.string.oh_integrity_toast);
            textView.clearFocus();
            textView.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The checks run in order and stop at the first failure, so at most one toast appears. Add
     * registration gets the emptiness check before the range check, so a blank field shows the
     * integrity toast rather than the price error. Video is only checked for emptiness.
     */
    private boolean checkDataIntegrity() {
        return checkSingleData(mToggleText, mTextText) && checkSingleData(mTogglePhone, mTextPhone)
                && checkSingleData(mToggleDoctor, mTextDoctor)
                && checkSingleData(mToggleAdd, mEditAdd) && checkSingleData(mToggleVideo, mEditVideo)
                && checkAddRegPrice(mToggleAdd, mEditAdd);
    }

    /**
     * 调用接口，获取医生当前的设置
     */
    private void loadDataFromServer() {
        // Reads the current prices into a ServicePriceInfo; the listener dismisses the progress
        // dialog on both success and error.
        ApiRequest apiRequest = new ApiRequest("/api/v5/clinic/service_price", ServicePriceInfo.class, new ActionListener() {
            @Override
            public void onActionFinish(HttpResponse response) {
                dismissProgressDialog();
                if (response.mError.hasError()) {
                    showError();
                } else {
                    ServicePriceInfo priceInfo = (ServicePriceInfo) response.mRetObject;
                    // A price of 0 or more turns a service on and a negative one, such as DEFAULT
                    // "-1", turns it off. The label and tag are filled either way, so "-1" shows
                    // "-1元" with tag -1 on a disabled label.
                    mToggleText.setChecked(Integer.parseInt(priceInfo.mTextPrice) >= Integer.valueOf(0));
                    mTextText.setTag(Integer.parseInt(priceInfo.mTextPrice));
                    mTextText.setText(priceInfo.mTextPrice + PRICE_UNIT);
                    refreshServiceUI(mTextText, mToggleText);

                    mTogglePhone.setChecked(Integer.parseInt(priceInfo.mPhonePrice) >= 0);
                    mTextPhone.setTag(Integer.parseInt(priceInfo.mPhonePrice));
                    mTextPhone.setText(priceInfo.mPhonePrice + PHONE_PRICE_UNIT);
                    refreshServiceUI(mTextPhone, mTogglePhone);

                    // The family doctor toggle follows the week price only; both labels are filled
                    // regardless.
                    mToggleDoctor.setChecked(Integer.parseInt(priceInfo.mFDWeekPrice) >= 0);
                    mTextFDWeek.setText(priceInfo.mFDWeekPrice);
                    mTextFDMonth.setText(priceInfo.mFDMonthPrice);
                    refreshServiceUI(mTextDoctor, mToggleDoctor);

                    mToggleAdd.setChecked(Integer.parseInt(priceInfo.mAddPrice) >= 0);
                    // Add and video fields are filled only for non-negative prices, so a
                    // switched-off service leaves its field as it was.
                    if (Integer.parseInt(priceInfo.mAddPrice) >= 0) {
                        mEditAdd.setText(priceInfo.mAddPrice);
                    }
                    refreshServiceUI(mEditAdd, mToggleAdd);

                    mToggleVideo.setChecked(Integer.parseInt(priceInfo.mVideoPrice) >= 0);
                    if (Integer.parseInt(priceInfo.mVideoPrice) >= 0) {
                        mEditVideo.setText(priceInfo.mVideoPrice);
                    }
                    refreshServiceUI(mEditVideo, mToggleVideo);

                    // The loading view is hidden here only if the price lists have already
                    // arrived; otherwise loadPriceList hides it later.
                    mDataLoaded = true;
                    if (mListTextPrice != null) {
                        findViewById(R.id.empty_view).setVisibility(View.GONE);
                    }
                }
            }
        });
        getScheduler().sendBlockOperation(this, apiRequest, getString(R.string.loading_hint));
    }

    /**
     * 向服务器发送用户设置的值
     */
    private void sendData2Server() {
        // A new instance starts every field at DEFAULT, so each switched-off service is posted as
        // "-1", which the load path reads back as off.
        ServicePriceInfo priceInfo = new ServicePriceInfo();
        if (mToggleText.isChecked()) {
            // Text and phone send the Integer tag set by a list pick or by the load path, not the
            // label text with its unit.
            priceInfo.mTextPrice = mTextText.getTag() + "";
        }

        if (mTogglePhone.isChecked()) {
            priceInfo.mPhonePrice = mTextPhone.getTag() + "";
        }

        if (mToggleDoctor.isChecked()) {
            priceInfo.mFDWeekPrice = mTextFDWeek.getText().toString();
            priceInfo.mFDMonthPrice = mTextFDMonth.getText().toString();
        }

        if (mToggleAdd.isChecked()) {
            priceInfo.mAddPrice = mEditAdd.getText().toString();
        }

        if (mToggleVideo.isChecked()) {
            priceInfo.mVideoPrice = mEditVideo.getText().toString();
        }

        // Keys and values alternate in pairs; the keys match the JsonField keys of
        // ServicePriceInfo.
        String[] params = new String[]{
                "pro_price", priceInfo.mTextPrice,
                "tel_price", priceInfo.mPhonePrice,
                "fweek_price", priceInfo.mFDWeekPrice,
                "fmonth_price", priceInfo.mFDMonthPrice,
                "register_price", priceInfo.mAddPrice,
                "video_price", priceInfo.mVideoPrice,
        };

        ApiRequest apiRequest = new ApiRequest("/api/v5/clinic/service_price", null, params,
                HttpMethod.POST, new ActionListener() {
            @Override
            public void onActionFinish(HttpResponse response) {
                dismissProgressDialog();
                if (response.mError.hasError()) {
                    // Code 0 swaps the page to the failed-load view. Codes 1303 and 1306 show the
                    // server's own message as a toast, and so does every other code.
                    if (response.mError.getCode() == 0) {
                        showError();
                    } else if (response.mError.getCode() == 1303) {
                        showToast(response.mError.toString());
                    } else if (response.mError.getCode() == 1306) {
                        showToast(response.mError.toString());
                    } else {
                        showToast(response.mError.getMessage());
                    }
                } else {
                    // The toast and finish are posted to the decor view's queue, so they run on
                    // the UI thread after this callback returns.
                    getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getString(R.string.oh_submit_success));
                            finish();
                        }
                    });
                }
            }
        });
        getScheduler().sendBlockOperation(this, apiRequest, getString(R.string.submitting));
    }

    /**
     * Replaces the spinner with the failure text and makes the loading view tappable. A tap
     * refetches only the settings and calls showLoading, which removes the tap listener again.
     */
    private void showError() {
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_progress).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.loading_tip)).setText(getString(R.string.general_load_list_failed));
        findViewById(R.id.empty_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDataFromServer();
                showLoading();
            }
        });
    }

    /**
     * Clearing the listener stops taps on the loading view from starting another fetch while one
     * is under way.
     */
    final void showLoading() {
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.loading_tip)).setText(getString(R.string.loading_hint));
        findViewById(R.id.empty_view).setOnClickListener(null);
    }

    /**
     * Both loads can be in flight at once. Each completion path hides the loading view only when
     * the other's data is present, and the early return leaves loadPriceList to
     * onGetRemoteDataFinish.
     */
    protected void loadData() {
        if (!mDataLoaded) {
            showLoading();
            loadDataFromServer();
        }

        if (ClinicDataManager.sharedInstance().getProPriceArray() == null || ClinicDataManager.sharedInstance().getDoctorPriceList() == null) {
            showLoading();
            CommitteeModels.loadDailyRequest(this, this);
            return;
        }

        loadPriceList();
    }

    /**
     * One model serves both reading and posting prices. DEFAULT "-1" marks a service as off, and
     * the keys are the same names that sendData2Server posts.
     */
    public static class ServicePriceInfo extends JsonModel {

        public static final String DEFAULT = "-1";

        @JsonField(key="pro_price")
        public String mTextPrice = DEFAULT;
        @JsonField(key="tel_price")
        public String mPhonePrice = DEFAULT;
        @JsonField(key="fweek_price")
        public String mFDWeekPrice = DEFAULT;
        @JsonField(key="fmonth_price")
        public String mFDMonthPrice = DEFAULT;
        @JsonField(key="register_price")
        public String mAddPrice = DEFAULT;
        @JsonField(key="video_price")
        public String mVideoPrice = DEFAULT;

    }

}
