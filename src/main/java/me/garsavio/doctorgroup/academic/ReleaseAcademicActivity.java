/*
 * Screen for creating or editing a group academic activity, with speaker, title, start and end
 * time, introduction and one optional image. In "update" mode it first loads the existing activity
 * and fills the form from it. Date and time pickers build the time strings in a "yyyy-MM-dd HH:mm"
 * layout, with dateStr holding the date part between the two dialogs. An image is uploaded as soon
 * as it is picked, and its returned URL is kept in imageUrl. The right action-bar text ("发布")
 * submits the form, and releaseActivity copies the form into one request object and saves it to
 * the add or update endpoint chosen by status.
 */
package me.garsavio.doctorgroup.academic;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.doctorgroup.R;
import me.garsavio.doctorgroup.member.GroupMemberListActivity;
import me.garsavio.academic.AcademicActivityDetailLoader;
import me.garsavio.academic.AcademicActivityDetailResult;
import me.garsavio.academic.AcademicActivitySaveLoader;
import me.garsavio.academic.AcademicActivitySaveRequest;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.n.upload.Uploader;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.widget.AlertDialogFragment;
import me.garsavio.support.widget.ChoosePhotoAlertDialogFragment;
import me.garsavio.support.widget.image.RoundedImageView;
import me.garsavio.support.widget.image.WebImageView;

@ContentView(idStr = "activity_release_academic")
public class ReleaseAcademicActivity extends CYBaseCompatActivity {
    /**
     * Request payload reused for each submit; releaseActivity overwrites its fields from the form
     * each time.
     */
    private AcademicActivityDetailResult.AcademicActivityInfo info;
    private AcademicActivitySaveRequest operation;

    /**
     * Mode switch: "add" or "update" chooses the save endpoint, and "update" also loads the
     * existing activity.
     */
    @IntentArgs(key = "service_id")
    protected String status;
    @IntentArgs(key = "academic_id")
    protected String mAcademicActivityID;
    @IntentArgs(key = "group_id")
    protected String mGroupID;
    @IntentArgs(key = "ARG_ID")
    protected String mSpeakerId;
    @IntentArgs(key = "academic_speaker_name")
    protected String mSpeakerName;

    @ViewBinding(idStr = "academic_speaker_view")
    protected TextView mSpeakerView;
    @ViewBinding(idStr = "activity_name_et")
    protected EditText mAcademicName;
    @ViewBinding(idStr = "group_academic_choose_start_time")
    protected TextView startTime;
    @ViewBinding(idStr = "group_academic_choose_end_time")
    protected TextView endTime;
    @ViewBinding(idStr = "activity_intro_et")
    protected EditText mAcademicIntro;
    @ViewBinding(idStr = "add_image_wv")
    protected WebImageView mAcademicImage;
    @ViewBinding(idStr = "add_image_tv_close")
    protected RoundedImageView mImageClose;

    /**
     * Existing activity data used in update mode; initUpdateView and the update URL both read it.
     */
    AcademicActivityDetailResult academicDetailResult;
    /**
     * URL of the uploaded or loaded image; an empty string means no image is attached.
     */
    String imageUrl = "";
    /**
     * True once an image is loaded or picked, which stops the picker from opening again until the
     * image is removed.
     */
    private boolean isImage = false;

    private static final int CHOOSE_SPEAKER = 1;
    private static final int FAIL = 0;
    /**
     * Date part "yyyy-MM-dd " chosen in the date picker, kept until the time is picked.
     */
    StringBuilder dateStr = new StringBuilder("");
    /**
     * Tag used both to show and to find the upload progress dialog.
     */
    private String mDialogId = "ReleaseAcademicActivityDialog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mAcademicIntro.setOnTouchListener(new TouchParentDisallowListener(this));
    }

    private void initData() {
        setTitle(R.string.group_academic_activities);
        getCYClinicActionBar().getRightText().setText("发布");
        // The speaker label is shown from the intent extra before any update data arrives.
        setSpeaker(mSpeakerName);

        info = new AcademicActivityDetailResult.AcademicActivityInfo();
        // The image list starts empty and non-null so that releaseActivity can check its size.
        info.mImageList = new ArrayList<String>();

        if ("update".equals(status)) {
            loadUpdateInfo();
        }
    }

    private void setSpeaker(String speakerName) {
        mSpeakerView.setText(getString(R.string.academic_speaker) + (TextUtils.isEmpty(speakerName) ? "" :
                speakerName));
    }

    @ClickResponder(idStr = "academic_choose_speaker")
    protected void chooseSpeaker(View v) {
        // Opens the group member list with request code CHOOSE_SPEAKER; onActivityResult reads the
        // chosen speaker.
        NV.or(this, CHOOSE_SPEAKER, GroupMemberListActivity.class, "ARG_ID", mGroupID, "k1", 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful speaker pick updates the id and the label; cancelling keeps the
        // previous speaker.
        if (requestCode == CHOOSE_SPEAKER && resultCode == RESULT_OK) {
            mSpeakerId = data.getStringExtra("ARG_ID");
            mSpeakerName = data.getStringExtra("academic_speaker_name");
            setSpeaker(mSpeakerName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation, because leaving would drop the unsubmitted form.
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setTitle("确认").setMessage("您还未提交，确认退出？").setButtons("确定", "取消")
                .setOnButtonClickListener(new FinishOnConfirmListener(this));
        showDialog(dialogFragment, "");
    }

    private void loadUpdateInfo() {
        AcademicActivityDetailLoader loader = new AcademicActivityDetailLoader(getApplicationContext(),
                mGroupID, mAcademicActivityID);
        loader.setOnModelStatusChangedListener(new AcademicDetailStatusListener(this));
        loader.loadData();
    }

    final void initUpdateView() {
        // Each field is copied only when the loaded value is non-empty, so empty server values
        // keep what the form already shows.
        if (!TextUtils.isEmpty(academicDetailResult.academicActivityInfo.mSpeakerId)) {
            mSpeakerId = academicDetailResult.academicActivityInfo.mSpeakerId;
        }
        if (!TextUtils.isEmpty(academicDetailResult.academicActivityInfo.mSpeaker)) {
            setSpeaker(academicDetailResult.academicActivityInfo.mSpeaker);
        }
        if (!TextUtils.isEmpty(academicDetailResult.academicActivityInfo.mTitle)) {
            mAcademicName.setText(academicDetailResult.academicActivityInfo.mTitle);
        }
        if (!TextUtils.isEmpty(academicDetailResult.academicActivityInfo.mStartTime)) {
            startTime.setText(academicDetailResult.academicActivityInfo.mStartTime);
        }
        if (!TextUtils.isEmpty(academicDetailResult.academicActivityInfo.mEndTime)) {
            endTime.setText(academicDetailResult.academicActivityInfo.mEndTime);
        }
        if (!TextUtils.isEmpty(academicDetailResult.academicActivityInfo.mContent)) {
            mAcademicIntro.setText(academicDetailResult.academicActivityInfo.mContent);
        }
        // Only the first image of the list is shown and kept, and an empty first URL counts as no
        // image.
        if (academicDetailResult.academicActivityInfo.mImageList != null
                && academicDetailResult.academicActivityInfo.mImageList.size() > 0
                && !"".equals(academicDetailResult.academicActivityInfo.mImageList.get(0))) {
            mAcademicImage.setImageURL(academicDetailResult.academicActivityInfo.mImageList.get(0), this);
            mAcademicImage.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFFFF")));
            mImageClose.setVisibility(View.VISIBLE);
            imageUrl = academicDetailResult.academicActivityInfo.mImageList.get(0);
            isImage = true;
        }
        // This needs the loaded start time to be at least 11 characters long; its first 11
        // characters are the "yyyy-MM-dd " date part.
        dateStr.append(academicDetailResult.academicActivityInfo.mStartTime.substring(0, 11));
    }

    @Override
    protected View.OnClickListener getRightTextClickListener() {
        return new ReleaseSubmitClickListener(this);
    }

    final boolean isRightTime() {
        Calendar c = Calendar.getInstance();
        // The current time is formatted in the same zero-padded "yyyy-MM-dd HH:mm" layout as the
        // start time, so comparing the strings orders them by time.
        String currentTime = c.get(Calendar.YEAR) + "-" +
                String.format("%02d", (c.get(Calendar.MONTH) + 1)) + "-" +
                String.format("%02d", c.get(Calendar.DATE)) + " " +
                String.format("%02d", c.get(Calendar.HOUR_OF_DAY)) + ":" +
                String.format("%02d", c.get(Calendar.MINUTE));
        // Start time must be strictly later than now; an equal minute gives 0 and fails.
        return startTime.getText().toString().compareTo(currentTime) > 0;
    }

    final void releaseActivity() {
        // No image sends an empty list; otherwise the first slot is replaced, or added if the list
        // is empty.
        if ("".equals(imageUrl)) {
            info.mImageList = new ArrayList<String>();
        } else if (info.mImageList.size() > 0) {
            info.mImageList.set(0, imageUrl);
        } else {
            info.mImageList.add(imageUrl);
        }
        info.mSpeakerId = mSpeakerId;
        info.mStartTime = startTime.getText().toString();
        info.mEndTime = endTime.getText().toString();
        info.mContent = mAcademicIntro.getText().toString();
        info.mTitle = mAcademicName.getText().toString();

        String url = "";
        // Any status other than "add" or "update" leaves the URL empty.
        if ("add".equals(status)) {
            url = "/chat_group/doctor_group/" + mGroupID + "/academic_activity/add/";
        } else if ("update".equals(status)) {
            // The update path uses the id from the loaded result, not the academic_id intent
            // extra.
            url = "/chat_group/doctor_group/" + mGroupID + "/academic_activity/"
                    + academicDetailResult.academicActivityInfo.mAcademicID + "/update/";
        }

        AcademicActivitySaveLoader loader = new AcademicActivitySaveLoader(getApplicationContext(), url, info);
        loader.setOnModelStatusChangedListener(new ReleaseStatusListener(this));
        loader.loadData();
    }

    @ClickResponder(idStr = "add_image_wv")
    protected void uploadAcademicPic(View v) {
        // While an image is attached, tapping it does nothing; the close button has to clear it
        // first.
        if (!isImage) {
            NetworkUtils networkUtils = new NetworkUtils();
            if(!networkUtils.getNetworkState(getApplicationContext())){
                showToast(R.string.network_not_available);
            }else{
            ChoosePhotoAlertDialogFragment choosePhotoAlertDialogFragment = ChoosePhotoAlertDialogFragment.newInstance();
            choosePhotoAlertDialogFragment.setNeedCrop(false);
            initChoosePhotoDialog(choosePhotoAlertDialogFragment);
            showDialog(choosePhotoAlertDialogFragment, ChoosePhotoAlertDialogFragment.class.getName());
            }
        }
    }

    private void initChoosePhotoDialog(ChoosePhotoAlertDialogFragment alert) {
        alert.setPhotoCompletedCallback(new ChoosePhotoCallback(this, mAcademicImage));
    }

    private void showDialog() {
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setTitle("上传图片");
        progressDialogFragment.setOnCancelListener(new CancelPicListener(this));
        try {
            // Showing can throw, for example after the activity's state is saved; the exception is
            // only logged.
            progressDialogFragment.show(getSupportFragmentManager(), mDialogId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void hideDialog() {
        // The dialog is found by its tag, so this is a no-op when none is shown.
        DialogFragment f = (DialogFragment) getSupportFragmentManager().findFragmentByTag(mDialogId);
        if (f != null) {
            try {
                f.dismiss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    final void uploadImageByQiniu(String url) {
        showDialog();
        // isImage is set before the upload ends, so the picker stays closed while uploading; a
        // failed upload clears it again through resetImage.
        isImage = true;
        Uploader.upload(getApplicationContext(), 49, new ReleaseUploadCallback(this), url);
    }

    @ClickResponder(idStr = "add_image_tv_close")
    protected void closePic(View v) {
        resetImage();
    }

    /**
     * Puts the placeholder back, hides the close button and clears the URL and flag, so the next
     * submit sends no image.
     */
    final void resetImage() {
        mAcademicImage.setImageResource(R.drawable.add_pic);
        mImageClose.setVisibility(View.GONE);
        imageUrl = "";
        isImage = false;
    }

    @ClickResponder(idStr = { "group_academic_choose_start_time", "group_academic_choose_end_time" })
    protected void chooseStartTime(View v) {
        // One handler serves both time views and tells them apart by view id.
        if (R.id.group_academic_choose_start_time == v.getId()) {
            getDataTimeStr(startTime);
        } else if (R.id.group_academic_choose_end_time == v.getId()) {
            // An end time can be picked only after a start time exists; it opens only the time
            // picker and so reuses dateStr from the start date.
            if (TextUtils.isEmpty(startTime.getText().toString())) {
                showToast("请先输入开始时间");
            } else {
                startTimePiker(endTime);
            }
        }
    }

    private void getDataTimeStr(TextView view) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-hh-mm");
        Calendar c = Calendar.getInstance();
        try {
            // If parsing fails, the calendar stays at the current time and the picker opens on
            // today.
            Date date = format.parse(view.getText().toString());
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DatePickerDialog dialog = new AcademicDatePickerDialog(this, this,
                new DatePickerListener(this, view), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {// API 11
            // Days before the calendar's moment are disabled on API 11 and above; below that no
            // minimum is set.
            dialog.getDatePicker().setMinDate(c.getTimeInMillis());
        }
        dialog.show();
    }

    final void startTimePiker(TextView view) {
        Calendar c = Calendar.getInstance();
        int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // Only the end-time view is prefilled; characters 11 to 13 and 14 to 16 of "yyyy-MM-dd
        // HH:mm" are hour and minute, so "... 14:30" gives 14 and 30.
        if (!TextUtils.isEmpty(view.getText().toString()) && view == endTime) {
            hourOfDay = Integer.parseInt(view.getText().toString().substring(11, 13));
            minute = Integer.parseInt(view.getText().toString().substring(14, 16));
        }
        // The final true makes the time picker use the 24-hour clock.
        new AcademicTimePickerDialog(this, this, new TimeSetListener(this, view), hourOfDay, minute, true)
                .show();
    }
}
