/*
 * Shows one extra-registration request and lets the doctor accept or refuse it. On resume with no
 * detail held, loadData shows a loading state and sends a GET for the id taken from the "d2"
 * intent argument, giving the reply to a DetailCallback bound to this fragment. renderView fills
 * the views from mDetail and picks one of three button states from mAddRegStatus. Accept and
 * refuse open other activities for a result. onActivityResult then updates mDetail and redraws
 * without fetching again.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.AddReg;

import me.garsavio.GarsavioDoctorClient.home.addreg.AddRegAcceptActivity;
import me.garsavio.GarsavioDoctorClient.home.addreg.AddRegInfo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.Base.CYDoctorNetworkFragment;
import me.garsavio.support.widget.image.WebImageView;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Widget.LineWrapLayout;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;

@ContentView(id = R.layout.fragment_add_reg_detail)
public class AddRegDetailFragment extends CYDoctorNetworkFragment {
    @ViewBinding(idStr = "add_reg_layout_buttons")
    protected View mButtonsLayout;
    @ViewBinding(idStr = "add_reg_textview_refuse")
    protected TextView mRefuseButton;
    @ViewBinding(idStr = "add_reg_textview_agree")
    protected TextView mAcceptButton;

    @ViewBinding(idStr = "add_reg_ok_desc")
    protected TextView mDescView;
    @ViewBinding(idStr = "add_reg_ok_number")
    protected TextView mServiceCodeView;
    @ViewBinding(idStr = "add_reg_linewraplayout_images")
    protected LineWrapLayout mImageLayout;
    @ViewBinding(idStr = "add_reg_layout_service_code")
    protected View mServiceCodeLayout;
    @ViewBinding(idStr = "add_reg_ok_tips")
    protected TextView mHintView;
    @ViewBinding(idStr = "add_reg_ok_available_time")
    protected TextView mTextAvailableTime;
    @ViewBinding(idStr = "add_reg_ok_available_address")
    protected TextView mTextAvailableAddress;
    /**
     * Request id from the intent, used to build the detail URL and passed on to the refuse screen
     * under the same key.
     */
    @IntentArgs(key = "d2")
    protected String mId;

    /**
     * Stays null until a detail arrives; onResume uses that null to decide whether to fetch.
     */
    protected RegDetail mDetail;

    /**
     * Distinct request codes let onActivityResult tell the refuse and accept results apart.
     */
    public static final int ACTIVITY_REFUSE_ADD_REG = 0x122;
    public static final int ACTIVITY_ACCEPT_ADD_REG = 0x123;

    @Override
    public void retryLoadingList() {
    }

    final void showError() {
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_progress).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.loading_tip)).setText(getString(R.string.general_load_list_failed));
        // Only the error state makes the empty view tappable to retry.
        findViewById(R.id.empty_view).setOnClickListener(new RetryClickListener(this));
    }

    private void showLoading() {
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.loading_tip)).setText(getString(R.string.loading_hint));
        // Clearing the listener stops a tap during loading from starting a second request.
        findViewById(R.id.empty_view).setOnClickListener(null);
    }

    protected void loadData() {
        showLoading();

        // For example, mId "42" gives "/api/v5/register_apply/42/detail".
        String url = String.format(Locale.getDefault(), "/api/v5/register_apply/%s/detail", mId);
        ApiRequest op = new ApiRequest(url, RegDetail.class, new DetailCallback(this));
        getScheduler().sendOperation(op);
    }

    @ClickResponder(idStr = "add_reg_textview_agree")
    protected void onAcceptClicked(View v) {
        // Passes the detail's own id and user time rather than the fragment's mId, so it relies on
        // a detail already held.
        NV.or(this, ACTIVITY_ACCEPT_ADD_REG, AddRegAcceptActivity.class,
             "id", mDetail.mId, "time", mDetail.userTmpTime);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ACTIVITY_REFUSE_ADD_REG) {
            if (resultCode == Activity.RESULT_OK) {
                // Marks the held detail as refused locally instead of reloading it, so a later
                // renderView shows the same state.
                mDetail.mAddRegStatus = 2;
                showRefusedView();
            }
        } else if(requestCode == ACTIVITY_ACCEPT_ADD_REG) {
            if(resultCode == Activity.RESULT_OK) {
                // The accept screen sends back a full RegDetail stored under the class name, which
                // replaces the current one before redrawing.
                mDetail = (RegDetail)data.getSerializableExtra(RegDetail.class.getName());
                renderView();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        getNavigationBar().setTitle("加号处理");
        // A detail set by a result handler or an earlier load is kept, so returning from accept or
        // refuse does not fetch again.
        if (mDetail == null) {
            loadData();
        }
    }

    @ClickResponder(idStr = "add_reg_textview_refuse")
    protected void refuseAddReg(View v) {
        // Forwards this fragment's request id under "d2", the same key this fragment reads its own
        // id from.
        NV.or(this, ACTIVITY_REFUSE_ADD_REG, RefuseAddRegActivity.class,
             "d2", mId);
    }

    protected void renderView() {
        // 显示提示信息
        mHintView.setText(mDetail.mHint);
        mHintView.setVisibility(TextUtils.isEmpty(mDetail.mHint) ? View.GONE : View.VISIBLE);

        findViewById(R.id.empty_view).setVisibility(View.GONE);

        // 显示描述文字
        mDescView.setText(mDetail.mContent);
        mDescView.setVisibility(TextUtils.isEmpty(mDetail.mContent) ? View.GONE : View.VISIBLE);

        // 显示预约时间
        if (!TextUtils.isEmpty(mDetail.mAvailableTime)) {
            mTextAvailableTime.setText("预约日期：" + mDetail.mAvailableTime);
            mTextAvailableTime.setVisibility(View.VISIBLE);
        }

        // 显示预约地址
        if (!TextUtils.isEmpty(mDetail.mAvailableAddress)) {
            mTextAvailableAddress.setText("预约地点：" + mDetail.mAvailableAddress);
            mTextAvailableAddress.setVisibility(View.VISIBLE);
        }

        // 显示图片列表
        mImageLayout.setVisibility(mDetail.mImageList.size() > 0 ? View.VISIBLE : View.GONE);
        // Each image tile is 60dp square; for example, at density 2.0 that is 120 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        // A single LayoutParams object is shared by every image view added below.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(px, px);
        // Clearing first keeps images from being added twice when renderView runs again after an
        // accept result.
        mImageLayout.removeAllViews();
        for (String imageUrl : mDetail.mImageList) {
            WebImageView imageView = new WebImageView(getActivity());
            mImageLayout.addView(imageView);

            imageView.setLayoutParams(params);
            imageView.setImageURL(imageUrl, getActivity());
            imageView.setOnClickListener(new ImageClickListener(this));
        }

        // Any status other than 1 or 2 is treated as a request still waiting for a decision.
        if (mDetail.mAddRegStatus == 1) { // 已同意加号
            showAcceptedView();
        } else if (mDetail.mAddRegStatus == 2) { // 已拒绝加号
            showRefusedView();
        } else {
            showNewAddRegView();
        }
    }

    protected void showAcceptedView() {
        mServiceCodeLayout.setVisibility(View.VISIBLE);
        mServiceCodeView.setText(mDetail.mServiceCode);
        // Once accepted, the service code takes the place of both buttons.
        mButtonsLayout.setVisibility(View.GONE);
    }

    protected void showNewAddRegView() {
        mServiceCodeLayout.setVisibility(View.GONE);
        mButtonsLayout.setVisibility(View.VISIBLE);

        mRefuseButton.setText("拒绝");
        mRefuseButton.setEnabled(true);
        // Restores the accept button and re-enables refuse, undoing what showRefusedView changes.
        mAcceptButton.setVisibility(View.VISIBLE);
    }

    protected void showRefusedView() {
        mServiceCodeLayout.setVisibility(View.GONE);
        mButtonsLayout.setVisibility(View.VISIBLE);

        mAcceptButton.setVisibility(View.GONE);

        mRefuseButton.setText("已拒绝");
        // Disabled so a refused request cannot be refused again.
        mRefuseButton.setEnabled(false);
    }

    /**
     * Detail reply fields mapped from JSON keys on top of AddRegInfo. It must stay Serializable so
     * the accept screen can return it in an Intent extra.
     */
    public static class RegDetail extends AddRegInfo {
        @JsonField(key = "hint")
        protected String mHint;
        @JsonField(key = "available_time")
        protected String mAvailableTime;
        @JsonField(key = "address")
        protected String mAvailableAddress;
        @JsonField(key = "image_list")
        protected ArrayList<String> mImageList = new ArrayList<String>();
        @JsonField(key = "service_code")
        protected String mServiceCode;
        @JsonField(key = "user_tmp_time")
        protected String userTmpTime;
    }
}
