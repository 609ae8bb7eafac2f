/*
 * A screen for sending a patient transfer to a clinic. The user picks a clinic from a popup list
 * built from locally stored settings, types a reason with a live character counter, and submits
 * through the scheduler behind a non-cancelable progress dialog. mCurrent is set by a popup row
 * tap and read by submitAppoint, and the popup is built on the first tap and reused afterwards.
 * onCreate uses mReasonView right after super.onCreate, so the bound views must be in place by
 * then.
 */
package me.garsavio.patient;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.clinic.group.CreateTransferInfoRequest;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.clinic.ClinicSettings;
import me.garsavio.support.clinic.ClinicSettings.ClinicEntry;
import me.garsavio.support.utils.DoctorLaunchRequest;

@ContentView(idStr = "activity_appoint_doctor")
public class AppointActivity extends CYBaseCompatActivity {

    @ViewBinding(idStr = "appoint_doctor_et_transfer_reason")
    protected EditText mReasonView;

    @ViewBinding(idStr = "appoint_doctor_tv_word_count")
    protected TextView mCountView;

    @IntentArgs(key = "ARG_EHR_ID")
    protected String mEhrId;

    @ViewBinding(idStr = "appoint_doctor_tv_clinic_list")
    protected TextView mClinicListView;

    @ViewBinding(idStr = "appoint_scrollview_root")
    protected ScrollView mRootScrollView;

    Handler mHandler = new Handler();

    /**
     * Null until the user taps a clinic row; submitAppoint refuses to send while it is null.
     */
    ClinicEntry mCurrent;

    /**
     * Created on the first tap in onClickClinicPopup and kept, so the row list is inflated only
     * once per activity.
     */
    PopupWindow mClinicPopupWindow;

    /**
     * Filled in onCreate from the local clinic settings; getClinicListPopup adds one row per
     * entry, in list order.
     */
    private ArrayList<ClinicEntry> mDepartmentInfos;
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Counts the untrimmed text, while submitAppoint checks the trimmed text: 99 characters
        // plus 3 trailing spaces show "102/100" in red, yet submitting is still accepted.
        @Override
        public void afterTextChanged(Editable s) {
            // word counter, highlighted once the reason exceeds the limit
            int length = s.toString().length();
            if (length > 100) {
                mCountView.setText("" + length + "/100");
                mCountView.setTextColor(getResources().getColor(R.color.red));
            } else {
                mCountView.setText("" + length + "/100");
                mCountView.setTextColor(getResources().getColor(R.color.black_text_color));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.transfer_to_garsavio_clinic);
        mReasonView.addTextChangedListener(mWatcher);

        DoctorLaunchRequest launchRequest = new DoctorLaunchRequest();
        ClinicSettings setting = launchRequest.getLocalData();
        mDepartmentInfos = setting.clinicList;

        // The action bar's right-hand text is made visible and used as the submit button.
        TextView submitView = getCYClinicActionBar().getRightText();
        submitView.setVisibility(View.VISIBLE);
        submitView.setText(R.string.submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               submitAppoint();
            }
        });

        mReasonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap posts a fresh Handler runnable that scrolls the root ScrollView to its
                // bottom 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRootScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 500);
            }
        });
    }

    /**
     * The checks run in a fixed order (clinic chosen, reason not empty, reason at most 100
     * characters), and only the first failure is reported, as a toast.
     */
    final void submitAppoint() {
        String reason = mReasonView.getText().toString().trim();
        if (mCurrent == null) {
            showToast(R.string.please_select_department);
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            showToast(R.string.please_input_transfer_reason);
            return;
        }
        int maxLength = 100;
        if (reason.length() > maxLength) {
            showToast(R.string.transfer_reason_too_long);
            return;
        }

        // The dialog cannot be dismissed by the user; it is handed to AppointSaveCallback together
        // with this activity.
        final ProgressDialogFragment dlg = new ProgressDialogFragment();
        dlg.setCancelable(false);
        dlg.setTitle(getString(R.string.submitting));
        showDialog(dlg, "");
        getScheduler().sendOperation(new CreateTransferInfoRequest(mEhrId,
                mCurrent.clinicNo,
                reason,
                new AppointSaveCallback(this, dlg)
                ));
    }

    /**
     * Builds the clinic popup: a scroll view capped at five rows plus 20 px, for example 5 × 44 +
     * 20 = 240 px when the cell height is 44 px, with one tappable row per entry.
     */
    private PopupWindow getClinicListPopup() {
        View rootView = getLayoutInflater().inflate(R.layout.layout_clinic_list_parent, null);

        ScrollView clinicListScrollParent = (ScrollView) rootView.findViewById(R.id.clinic_list_sv_root);
        final LinearLayout clinicListContainer = (LinearLayout) rootView.findViewById(R.id.clinic_list_ll_container);
        // limit the visible list to five rows
        ViewGroup.LayoutParams lp = clinicListScrollParent.getLayoutParams();
        lp.height = getResources().getDimensionPixelSize(R.dimen.filter_cell_height) * 5 + 20;
        clinicListScrollParent.setLayoutParams(lp);
        for (final ClinicEntry item : mDepartmentInfos) {
            View cell = getLayoutInflater().inflate(R.layout.cell_clinic_spinner, null);
            TextView contentTV = (TextView) cell.findViewById(R.id.cell_clinic_spinner_tv_content);
            contentTV.setText(item.name);
            contentTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap stores the chosen entry, shows its name, closes the popup and
                    // turns the arrow back to pointing down.
                    mCurrent = item;
                    mClinicListView.setText(mCurrent.name);
                    // mClinicPopupWindow is assigned by the caller only after this method returns,
                    // and that happens before any row can be tapped.
                    if (mClinicPopupWindow.isShowing()) {
                        mClinicPopupWindow.dismiss();
                    }
                    mClinicListView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.black_arrow_down, 0);
                }
            });
            clinicListContainer.addView(cell);
        }
        // The popup is focusable, and with outside touch enabled a tap outside closes it.
        PopupWindow popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
        popupWindow.update();
        // Resets the arrow on every dismissal, including outside touches, not only on row taps.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mClinicListView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.black_arrow_down, 0);
            }
        });
        return popupWindow;
    }

    /**
     * Toggles the popup: the first tap builds it. A tap while it is showing closes it, otherwise
     * it opens at x 0, right under the text view, and the arrow points up. For example, a view at
     * screen y 300 that is 48 px tall puts the popup at y 348.
     */
    @ClickResponder(idStr = "appoint_doctor_tv_clinic_list")
    protected void onClickClinicPopup(View view) {
        if (mClinicPopupWindow == null) {
            mClinicPopupWindow = getClinicListPopup();
        }
        int[] location = new int[]{0, 0};
        mClinicListView.getLocationOnScreen(location);
        if (mClinicPopupWindow.isShowing()) {
            mClinicPopupWindow.dismiss();
        } else {
            mClinicPopupWindow.showAtLocation(mClinicListView, Gravity.NO_GRAVITY, 0, location[1] + mClinicListView.getHeight());
            mClinicListView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.black_arrow_up, 0);

        }
    }
}
