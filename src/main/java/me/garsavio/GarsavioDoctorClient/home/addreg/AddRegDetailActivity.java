/*
 * Shows one add-registration request and lets the doctor refuse or accept it. Each onResume
 * reloads the detail for mId through a blocking request. DetailRequestCallback receives the reply,
 * and renderView draws from mDetail, so mDetail must be set before renderView runs. Refuse opens
 * RejectActivity and accept opens AddRegAcceptActivity, each with its own request code. An OK
 * result from either is passed on to this screen's caller, and only a refuse also closes this
 * screen.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.problems.problemex.RejectActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.IntentConstants;
import me.garsavio.support.widget.LineWrapLayout;
import me.garsavio.support.widget.image.WebImageView;

@ContentView(id = R.layout.activity_add_reg_detail)
public class AddRegDetailActivity extends CYBaseCompatActivity {

	/**
	 * Request codes that let onActivityResult tell the refuse and accept screens apart.
	 */
	public static final int ACTIVITY_REFUSE_ADD_REG = 290;
	public static final int ACTIVITY_ACCEPT_ADD_REG = 291;
	@ViewBinding(id = android.R.id.content)
	protected View mContentView;
	@ViewBinding(id = R.id.add_reg_detail_tv_status)
	protected TextView mStatusView;
	@ViewBinding(id = R.id.add_reg_detail_layout_code)
	protected View mServiceCodeLayout;
	@ViewBinding(id = R.id.add_reg_detail_tv_code)
	protected TextView mServiceCodeView;
	@ViewBinding(id = R.id.add_reg_detail_tv_time)
	protected TextView mTimeView;
	@ViewBinding(id = R.id.add_reg_detail_tv_place_layout)
	protected ViewGroup mAddressLayout;
	@ViewBinding(id = R.id.add_reg_detail_tv_place)
	protected TextView mAddressView;
	@ViewBinding(id = R.id.add_reg_detail_tv_desc)
	protected TextView mDescView;
	@ViewBinding(id = R.id.add_reg_detail_layout_images)
	protected LineWrapLayout mImagesLayout;
	@ViewBinding(id = R.id.add_reg_detail_layout_user)
	protected ViewGroup mUserLayout;
	@ViewBinding(id = R.id.add_reg_detail_iv_user_avatar)
	protected WebImageView mUserAvatarView;
	@ViewBinding(id = R.id.add_reg_detail_tv_username)
	protected TextView mUsernameView;
	@ViewBinding(id = R.id.add_reg_detail_tv_consulted)
	protected TextView mConsultedView;
	@ViewBinding(id = R.id.add_reg_detail_layout_btns)
	protected ViewGroup mButtonsLayout;
	@ViewBinding(id = R.id.add_reg_detail_btn_refuse)
	protected Button mRefuseBtn;
	@ViewBinding(id = R.id.add_reg_detail_btn_accept)
	protected Button mAcceptBtn;

	@IntentArgs(key = "d2")
	protected String mId;

	/**
	 * Null until filled outside this class; renderView and onAcceptClicked both dereference it.
	 */
	protected AddRegDetail mDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The body stays hidden until renderView shows it, so the empty layout is never seen while
		// loading.
		mContentView.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle("预约就诊");
		// Reloading on every resume refreshes the status after returning from the accept or refuse
		// screen.
		loadData();
	}

	protected void loadData() {
		String url = String.format(Locale.getDefault(), "/api/v5/register_apply/%s/detail", mId);
		Class<?> clazz = AddRegDetail.class;

		ObjectRequest operation = new ObjectRequest(url, clazz,
				new DetailRequestCallback(this, getApplicationContext()));
		getScheduler().sendBlockOperation(this, operation, R.string.loading);
	}

	protected void renderView() {
		mUserAvatarView.setImageURL(ServerConfig.getMediaImageUrl(mDetail.user_image), this);
		mConsultedView.setText(mDetail.mHint);
		mConsultedView.setVisibility(TextUtils.isEmpty(mDetail.mHint) ? View.GONE : View.VISIBLE);
		mContentView.setVisibility(View.VISIBLE);
		mStatusView.setText("预约就诊" + mDetail.getStatus());
		// Status 2 greys out the status text; any other status keeps it enabled.
		if (mDetail.mAddRegStatus == 2) {
			mStatusView.setEnabled(false);
		} else {
			mStatusView.setEnabled(true);
		}

		mTimeView.setText(mDetail.mAvailableTime);
		mAddressLayout.setVisibility(TextUtils.isEmpty(mDetail.mAvailableAddress) ? View.GONE : View.VISIBLE);
		mAddressView.setText(mDetail.mAvailableAddress);
		mDescView.setText(mDetail.mContent);
		// mImageList must be non-null; an empty list hides the image strip.
		mImagesLayout.setVisibility(mDetail.mImageList.size() > 0 ? View.VISIBLE : View.GONE);
		// 60dp in pixels, used as each thumbnail's width and height; for example, 180px at density
		// 3.0.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				60f, getResources().getDisplayMetrics());
		// Clearing first stops repeated renders, one per resume, from piling up duplicate
		// thumbnails.
		mImagesLayout.removeAllViews();
		for (String url : mDetail.mImageList) {
			WebImageView img = new WebImageView(this);
			img.setPadding(10, 10, 10, 10);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mImagesLayout.addView(img, size, size);
			img.setImageURL(url, this);
			img.setOnClickListener(new PhotoClickListener(this));
		}
		// Both sections start hidden. Status 1 shows the service code, status 0 shows the refuse
		// and accept buttons, and any other status shows neither.
		mServiceCodeLayout.setVisibility(View.GONE);
		mButtonsLayout.setVisibility(View.GONE);
		if (mDetail.mAddRegStatus == 1) {
			mServiceCodeLayout.setVisibility(View.VISIBLE);
			mServiceCodeView.setText(mDetail.mServiceCode);
		} else if (mDetail.mAddRegStatus == 0) {
			mButtonsLayout.setVisibility(View.VISIBLE);
		}
		mUsernameView.setText(mDetail.mUsername);
		mUserLayout.setOnClickListener(new PatientCardClickListener(this));
	}


	@ClickResponder(id = R.id.add_reg_detail_btn_refuse)
	protected void refuseAddReg(View view) {
		NV.or(this, ACTIVITY_REFUSE_ADD_REG, RejectActivity.class,
				"b1", IntentConstants.InquiryType.ADD_REG,
				"d2", mId);
	}

	@ClickResponder(id = R.id.add_reg_detail_btn_accept)
	protected void onAcceptClicked(View view) {
		// Passes the displayed time text, the raw date and the slot letter, from which
		// AddRegAcceptActivity builds its Calendar.
		NV.or(this, ACTIVITY_ACCEPT_ADD_REG, AddRegAcceptActivity.class,
				"d2", mDetail.mId,
				"key_add_reg_avalible_time", mDetail.mAvailableTime,
				"key_time", mDetail.userTmpTime,
				"key_time_type", mDetail.mTimeType);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// An OK from refuse sets the result and finishes. An OK from accept only sets the result,
		// so this screen stays open and reloads in onResume.
		if (requestCode == ACTIVITY_REFUSE_ADD_REG
				&& resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		} else if (requestCode == ACTIVITY_ACCEPT_ADD_REG
				&& resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
		} else {
			// Any other combination of code and result goes to the base class.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
