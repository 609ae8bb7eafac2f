/*
 * Edits a doctor's clinic profile and posts it to "/doctormgr/submitCert/". The profile has a
 * telephone field, three image slots (avatar, certificate, work certificate) and four text
 * sections. onCreate sets up the title bar and calls retryLoadingList, which fills the views from
 * the intent's DoctorInfo when one was passed and then requests "/doctormgr/regInfo/" for
 * RegInfoListener. The base class keeps the image slots under indexes 0 to 2, and loadImages,
 * fieldClicked, imageChosen and submitInfo all use those indexes. Text sections are edited on
 * RegisterInfoComposeActivity and come back through onActivityResult, while a successful upload
 * callback leads on to submitInfo.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.support.utils.imageUpload.ImageUploadingActivity;
import me.garsavio.support.widget.image.WebImageView;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.utils.KeyboardUtils;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Network.Http.Cache.RequestCache;
import me.garsavio.network.HttpMethod;
import me.garsavio.Common.Widget.NavigationBar;

@ContentView(id = R.layout.activity_modify_clinic_info_old)
public class ModifyClinicInfoActivityOld extends ImageUploadingActivity {

    @ViewBinding(idStr = "doctor_certificate_layout_avatar")
    private View mAvatarField;

    @ViewBinding(idStr = "doctor_certificate_edittext_avatar")
    private View mAvatarHintView;

    @ViewBinding(idStr = "doctor_certificate_webimageview_avatar")
    private WebImageView mAvatarImageView;

    @ViewBinding(idStr = "doctor_certificate_layout_cert")
    private View mCertField;

    @ViewBinding(idStr = "doctor_certificate_edittext_cert")
    private View mCertHintView;

    @ViewBinding(idStr = "doctor_certificate_webimageview_cert")
    private WebImageView mCertImageView;

    /**
     * Profile passed in the intent under "d1". It may be null, in which case retryLoadingList
     * skips loadViews and only sends the regInfo request.
     */
    @IntentArgs(key = "d1")
    DoctorInfo mDoctorInfo;

    @ViewBinding(idStr = "doctor_certificate_edittext_resume")
    private TextView mEditResume;

    @ViewBinding(idStr = "doctor_certificate_edittext_education_background")
    private TextView mEducationBackgroundEdit;

    @ViewBinding(idStr = "doctor_certificate_edittext_scholar")
    private TextView mScholarEdit;

    @ViewBinding(idStr = "doctor_certificate_edittext_department_tel")
    EditText mTelEdit;

    @ViewBinding(idStr = "doctor_certificate_edittext_welcome_words")
    private TextView mWelcomeWordsEdit;

    @ViewBinding(idStr = "doctor_certificate_layout_work_cert")
    private View mWorkCertField;

    @ViewBinding(idStr = "doctor_certificate_edittext_work_cert")
    private View mWorkCertHintView;

    @ViewBinding(idStr = "doctor_certificate_webimageview_work_cert")
    private WebImageView mWorkCertImageView;

    /**
     * Rejects a blank field by showing the integrity toast, then clearing and requesting focus so
     * the failing field ends up focused.
     */
    private boolean checkSingleData(TextView textView) {
        if (TextUtils.isEmpty(textView.getText())) {
            showToast(R.string.oh_integrity_toast);
            textView.clearFocus();
            textView.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Checks the sections in the order resume, education background, scholar, welcome words. The
     * || chain stops at the first blank one, so only that field gets the toast and focus. The
     * telephone and the images are not checked.
     */
    final boolean checkDataIntegrity() {
        if (!checkSingleData(this.mEditResume) || !checkSingleData(this.mEducationBackgroundEdit) || !checkSingleData(this.mScholarEdit) || !checkSingleData(this.mWelcomeWordsEdit)) {
            return false;
        }
        return true;
    }

    @Deprecated
    private boolean checkGoodAtWords(TextView textView) {
        // The limit is more than six characters: a 7-character entry fails and a 6-character one
        // passes.
        if (textView.getText().length() > 6) {
            showToast("擅长字数过长");
            textView.clearFocus();
            textView.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Maps a section's view id to the compose screen's title, hint, current text and a request
     * code from 80 to 83, and onActivityResult uses the same codes to put the edited text back.
     * Only the welcome words section gets a hint, and an unknown id returns without opening
     * anything.
     */
    private void gotoEditActivity(int id) {
        String title;
        String hint;
        String text;
        int requestCode;
        switch (id) {
            case R.id.doctor_certificate_edittext_resume:
                title = "擅长及诊所介绍";
                hint = "";
                text = getTextViewValue(this.mEditResume);
                requestCode = 80;
                break;
            case R.id.doctor_certificate_edittext_education_background:
                title = "医学教育背景介绍";
                hint = "";
                text = getTextViewValue(this.mEducationBackgroundEdit);
                requestCode = 81;
                break;
            case R.id.doctor_certificate_edittext_scholar:
                title = "学术研究成果、获奖介绍";
                hint = "";
                text = getTextViewValue(this.mScholarEdit);
                requestCode = 82;
                break;
            case R.id.doctor_certificate_edittext_welcome_words:
                title = "新增关注欢迎语";
                hint = getString(R.string.oh_step1_welcome_hint);
                text = getTextViewValue(this.mWelcomeWordsEdit);
                requestCode = 83;
                break;
            default:
                return;
        }
        // The current text goes under "c0", the same key onActivityResult reads the edited text
        // from.
        NV.or(this, requestCode, RegisterInfoComposeActivity.class, "c3", title, "c0", text, "c8", hint);
    }

    /**
     * Redraws the three image slots from the base class's stored state, so both arrays must stay
     * in index order: 0 avatar, 1 certificate, 2 work certificate. A chosen local file wins over a
     * URL and is shown as a 56x56 thumbnail. Otherwise a URL is loaded remotely, and a slot with
     * neither hides its image and shows its hint view.
     */
    private void loadImages() {
        WebImageView[] imageViews = {this.mAvatarImageView, this.mCertImageView, this.mWorkCertImageView};
        View[] hintViews = {this.mAvatarHintView, this.mCertHintView, this.mWorkCertHintView};
        for (int i = 0; i < 3; i++) {
            String localPath = getLocalPathForIndex(i);
            String url = getURLForIndex(i);
            if (!TextUtils.isEmpty(localPath)) {
                imageViews[i].setImageURL("", this);
                imageViews[i].setImageBitmap(ImageUtils.getThumb(localPath, 56, 56));
            } else if (TextUtils.isEmpty(url)) {
                imageViews[i].setVisibility(View.GONE);
                hintViews[i].setVisibility(View.VISIBLE);
                continue;
            } else {
                imageViews[i].setImageURL(url, this);
            }
            hintViews[i].setVisibility(View.GONE);
            imageViews[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies mDoctorInfo into the text fields and image slots, and assumes mDoctorInfo is
     * non-null. An empty image value skips setURLForIndex, so a URL already stored for that index
     * stays and can still be shown. The closing loadImages recomputes every slot's visibility,
     * overriding the visibility set here.
     */
    final void loadViews() {
        this.mTelEdit.setText(this.mDoctorInfo.mTelephone);
        this.mEditResume.setText(this.mDoctorInfo.mGoodAt);
        this.mEducationBackgroundEdit.setText(this.mDoctorInfo.mEducationBackground);
        this.mScholarEdit.setText(this.mDoctorInfo.mScholar);
        this.mWelcomeWordsEdit.setText(this.mDoctorInfo.mWelcomeWords);
        if (!TextUtils.isEmpty(this.mDoctorInfo.mAvatar)) {
            setURLForIndex(0, this.mDoctorInfo.mAvatar);
            this.mAvatarImageView.setVisibility(View.VISIBLE);
            this.mAvatarHintView.setVisibility(View.GONE);
        } else {
            this.mAvatarImageView.setVisibility(View.GONE);
            this.mAvatarHintView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(this.mDoctorInfo.mWorkCert)) {
            setURLForIndex(2, this.mDoctorInfo.mWorkCert);
            this.mWorkCertImageView.setVisibility(View.VISIBLE);
            this.mWorkCertHintView.setVisibility(View.GONE);
        } else {
            this.mWorkCertImageView.setVisibility(View.GONE);
            this.mWorkCertHintView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(this.mDoctorInfo.mCertPhoto)) {
            setURLForIndex(1, this.mDoctorInfo.mCertPhoto);
            this.mCertImageView.setVisibility(View.VISIBLE);
            this.mCertHintView.setVisibility(View.GONE);
        } else {
            this.mCertImageView.setVisibility(View.GONE);
            this.mCertHintView.setVisibility(View.VISIBLE);
        }
        loadImages();
    }

    /**
     * Builds the form as a flat list of alternating keys and values. Telephone and avatar are
     * always sent, even when empty, while licence (slot 1), card (slot 2) and the four text
     * sections are added only when non-empty. Example: with a telephone t, an avatar a and only
     * the resume text r, the list is telephone, t, avatar, a, good_at, r.
     */
    private void submitInfo() {
        String telephone = getEditTextValue(this.mTelEdit);
        // Slots hold full URLs, and getMediaUriFromUrl turns each one into the value that is sent.
        String avatar = ServerConfig.getMediaUriFromUrl(getURLForIndex(0));
        ArrayList keyValues = new ArrayList();
        keyValues.add("telephone");
        keyValues.add(telephone);
        keyValues.add("avatar");
        keyValues.add(avatar);
        String licence = ServerConfig.getMediaUriFromUrl(getURLForIndex(1));
        String card = ServerConfig.getMediaUriFromUrl(getURLForIndex(2));
        if (!TextUtils.isEmpty(licence)) {
            keyValues.add("licence");
            keyValues.add(licence);
        }
        if (!TextUtils.isEmpty(card)) {
            keyValues.add("card");
            keyValues.add(card);
        }
        String goodAt = getTextViewValue(this.mEditResume);
        if (!TextUtils.isEmpty(goodAt)) {
            keyValues.add("good_at");
            keyValues.add(goodAt);
        }
        String educationBackground = getTextViewValue(this.mEducationBackgroundEdit);
        if (!TextUtils.isEmpty(educationBackground)) {
            keyValues.add("education_background");
            keyValues.add(educationBackground);
        }
        String achievement = getTextViewValue(this.mScholarEdit);
        if (!TextUtils.isEmpty(achievement)) {
            keyValues.add("achievement");
            keyValues.add(achievement);
        }
        String welcome = getTextViewValue(this.mWelcomeWordsEdit);
        if (!TextUtils.isEmpty(welcome)) {
            keyValues.add("welcome");
            keyValues.add(welcome);
        }
        // Sent as a blocking operation showing the submitting message, and SubmitCertListener
        // handles the reply.
        getScheduler().sendBlockOperation(this, new FormPostOperation("/doctormgr/submitCert/", (String[]) keyValues.toArray(new String[0]), new SubmitCertListener(this)), getString(R.string.submitting));
    }

    @ClickResponder(idStr = {"doctor_certificate_layout_avatar", "doctor_certificate_layout_cert", "doctor_certificate_layout_work_cert", "doctor_certificate_edittext_resume", "doctor_certificate_edittext_education_background", "doctor_certificate_edittext_scholar", "doctor_certificate_edittext_welcome_words"})
    public void fieldClicked(View view) {
        KeyboardUtils.hideSoftInput(this);
        int i = 0;
        switch (view.getId()) {
            case R.id.doctor_certificate_layout_avatar:
            case R.id.doctor_certificate_layout_cert:
            case R.id.doctor_certificate_layout_work_cert:
                // image index: 0 avatar, 1 certificate, 2 work certificate
                if (view.getId() == R.id.doctor_certificate_layout_work_cert) {
                    i = 1;
                }
                if (view.getId() != R.id.doctor_certificate_layout_avatar) {
                    i++;
                }
                changeImage(i);
                return;
            default:
                return;
            case R.id.doctor_certificate_edittext_resume:
            case R.id.doctor_certificate_edittext_education_background:
            case R.id.doctor_certificate_edittext_scholar:
            case R.id.doctor_certificate_edittext_welcome_words:
                gotoEditActivity(view.getId());
                return;
        }
    }

    @Override
    protected void imageChosen(int index, String localPath) {
        if (index >= 0 && index <= 2) {
            super.imageChosen(index, localPath);
            loadImages();
            getNavigationBar().setRightButtonVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result counts only when it is RESULT_OK and carries "c0". The request code then picks
        // the section to update, and codes other than 80 to 83 change nothing here.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("c0")) {
            String text = data.getStringExtra("c0");
            switch (requestCode) {
                case 80:
                    this.mEditResume.setText(text);
                    break;
                case 81:
                    this.mEducationBackgroundEdit.setText(text);
                    break;
                case 82:
                    this.mScholarEdit.setText(text);
                    break;
                case 83:
                    this.mWelcomeWordsEdit.setText(text);
                    break;
            }
        }
        // Every result, handled here or not, is also passed to the base class, which may have
        // started its own requests.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // On leaving, the user is logged out only if the register state is not 3 and the committee
        // id is -1. updateDoctorInfo sets state 3, so after it runs, backing out keeps the
        // session.
        UserSession userManager = UserSession.getUser(this);
        if (userManager.getRegisterState() != 3 && userManager.getCommitteeId() == -1) {
            userManager.logout(this);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mAvatarImageView.setDefaultResourceId(R.drawable.default_avatar);
        this.mCertImageView.setDefaultResourceId(R.drawable.default_thumb);
        this.mWorkCertImageView.setDefaultResourceId(R.drawable.default_thumb);
        getNavigationBar().setTitle(getString(R.string.my_clinic_complete_info));
        getNavigationBar().setRightButtonEnabled(true);
        getNavigationBar().setRightButtonVisibility(View.VISIBLE);
        getNavigationBar().setRightButton("完成", new SubmitClickListener(this));
        // Slots are drawn once from the base class's current state before any profile is loaded.
        loadImages();
        retryLoadingList();
    }

    /**
     * Shows the intent's profile at once when it is present, then always requests the latest
     * registration info for RegInfoListener.
     */
    public void retryLoadingList() {
        if (this.mDoctorInfo != null) {
            loadViews();
        }
        getScheduler().sendBlockOperation(this, new ApiRequest("/doctormgr/regInfo/", DoctorInfo.class, null, HttpMethod.GET, new RegInfoListener(this)), getString(R.string.loading_hint));
    }

    /**
     * Sets register state 3 and copies the current field values and full image URLs back into
     * mDoctorInfo, which must be non-null. It then writes the profile's string form into the
     * request cache under the regInfo path, with 600 as the cache argument. A cache failure is
     * ignored, and the profile object stays updated either way.
     */
    protected void updateDoctorInfo() {
        UserSession user = UserSession.getUser(this);
        user.setRegisterState(3);
        this.mDoctorInfo.mTelephone = getEditTextValue(this.mTelEdit);
        this.mDoctorInfo.mAvatar = getURLForIndex(0);
        this.mDoctorInfo.mCertPhoto = getURLForIndex(1);
        this.mDoctorInfo.mWorkCert = getURLForIndex(2);
        this.mDoctorInfo.mGoodAt = getTextViewValue(this.mEditResume);
        this.mDoctorInfo.mEducationBackground = getTextViewValue(this.mEducationBackgroundEdit);
        this.mDoctorInfo.mScholar = getTextViewValue(this.mScholarEdit);
        this.mDoctorInfo.mWelcomeWords = getTextViewValue(this.mWelcomeWordsEdit);
        try {
            RequestCache.updateRequestCache("/doctormgr/regInfo/", this.mDoctorInfo.toString(), 600);
        } catch (RequestCache.CacheException e) {
        }
    }

    // The old screens' title bar and trimmed field values, which the current base does not have.
    private NavigationBar mNavigationBar;

    /**
     * Created on the first call, and later calls return the same bar.
     */
    NavigationBar getNavigationBar() {
        if (mNavigationBar == null) mNavigationBar = new NavigationBar(this);
        return mNavigationBar;
    }

    /**
     * Returns null for a missing view or text, and otherwise the trimmed text: "  abc " gives
     * "abc", and a blank field gives an empty string.
     */
    String getTextViewValue(TextView view) {
        return view == null || view.getText() == null ? null : view.getText().toString().trim();
    }

    String getEditTextValue(EditText view) {
        return getTextViewValue(view);
    }

    @Override
    protected void uploadCanceled() {
        getNavigationBar().setRightButtonVisibility(View.VISIBLE);
    }

    /**
     * A failed upload shows the submit button again for a retry, and a successful one goes
     * straight on to submitInfo.
     */
    @Override
    protected void uploadCompleted(boolean failed) {
        if (failed) {
            getNavigationBar().setRightButtonVisibility(View.VISIBLE);
        } else {
            submitInfo();
        }
    }
}
