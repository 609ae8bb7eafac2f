package me.garsavio.GarsavioDoctorClient.common.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.amap.api.location.AMapLocation;

import apiserver.ApiServer;
import apiserver.Store;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.TestSettingsActivity;
import me.garsavio.foundation.utils.IntentEx;
import me.garsavio.foundation.utils.Locator;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.ServerConfig;

import static me.garsavio.GarsavioDoctorClient.LoggedIn.next;
import static me.garsavio.GarsavioDoctorClient.LoggedIn.open;
import static me.garsavio.GarsavioDoctorClient.LoggedIn.pass;
import static me.garsavio.GarsavioDoctorClient.LoggedIn.texts;
import static me.garsavio.GarsavioDoctorClient.LoggedIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, password reset, identity info, licence photo, review status, test server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final ApiServer server = new ApiServer();
    private Store store;
    private String base;

    @Before
    public void setUp() throws Exception {
        base = server.start(0);
        ServerConfig.switchHost(base);
        store = server.store();
        Application app = RuntimeEnvironment.getApplication();
        // Every test starts with no doctor logged in; tests that need one log in through the login
        // screen.
        UserSession.getUser(app).logout(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static boolean toasted(String text) throws Exception {
        // Only the latest toast is compared. It is polled for up to four seconds because most of
        // these texts appear after a server reply.
        return until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 4000);
    }

    /**
     * Types phone, taps the code button and waits up to four seconds for the Store's register
     * captchas, keyed by phone, to hold a code; returns that code.
     */
    private String smsCode(RegisterActivity reg, String phone) throws Exception {
        type(reg, R.id.register_et_phone, phone);
        reg.findViewById(R.id.register_btn_captcha).performClick();
        JSONObject codes = store.data("register").getJSONObject("captchas");
        assertTrue(until(() -> codes.has(phone), 4000));
        return codes.getString(phone);
    }

    /** Logs in on the login screen; returns the screen it opens. */
    private Activity login(String phone, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.login_name, phone);
        type(login, R.id.login_psw, password);
        login.findViewById(R.id.login_submit).performClick();
        // The opened screen depends on the account: the review-pending account used below opens
        // RegisterStatusActivity.
        until(() -> shadowOf(login).peekNextStartedActivity() != null, 5000);
        return next(login);
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.register).performClick();
        RegisterActivity reg = (RegisterActivity) next(login);
        assertEquals(reg.getString(R.string.register_submit), ((TextView) reg.findViewById(R.id.register_submit)).getText().toString());

        // This number is already in the seed data, so asking for a code is refused with the
        // already-registered toast.
        type(reg, R.id.register_et_phone, "13800000001");
        reg.findViewById(R.id.register_btn_captcha).performClick();
        assertTrue(toasted(reg.getString(R.string.err_user_already_registered)));

        String code = smsCode(reg, "13900000009");
        type(reg, R.id.register_et_verify_code, "000000".equals(code) ? "111111" : "000000");
        type(reg, R.id.register_et_passwd, "abc123");
        type(reg, R.id.register_et_repeat_passwd, "abc123");
        reg.findViewById(R.id.register_submit).performClick();
        // The server's message is shown as sent, including its trailing newline.
        assertTrue(toasted("验证码错误\n"));

        type(reg, R.id.register_et_verify_code, code);
        reg.findViewById(R.id.register_submit).performClick();
        assertTrue(until(() -> shadowOf(reg).peekNextStartedActivity() != null, 4000));
        assertTrue(next(reg) instanceof RegisterInfoActivity);
        JSONObject account = store.doctorByPhone("13900000009");
        assertEquals("abc123", account.getString("password"));
        assertEquals(1, account.getInt("doc_reg_info"));
    }

    @Test
    public void resetPasswordBySms() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.forgot_pwd).performClick();
        // Forgot-password opens the same RegisterActivity as registration.
        RegisterActivity reg = (RegisterActivity) next(login);
        String code = smsCode(reg, "13800000002");
        type(reg, R.id.register_et_passwd, "newpass1");
        type(reg, R.id.register_et_repeat_passwd, "newpass1");
        reg.findViewById(R.id.register_submit).performClick();
        // With no code typed the check is local, so the toast is there at once, without waiting.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.register_et_verify_code, code);
        reg.findViewById(R.id.register_submit).performClick();
        assertTrue(toasted(reg.getString(R.string.modify_succ_hint)));
        // A successful reset finishes the screen and changes the stored password.
        assertTrue(reg.isFinishing());
        assertEquals("newpass1", store.doctorByPhone("13800000002").getString("password"));
    }

    @Test
    public void reviewStatusAndFillAgain() throws Exception {
        // This seeded account's review was rejected, so logging in opens the status screen with
        // the reason.
        RegisterStatusActivity status = (RegisterStatusActivity) login("13800000003", "doctor789");
        // One second for the status request to fill the screen.
        pass(1000);
        assertTrue(texts(status).contains(status.getString(R.string.register_status_reject)));
        assertTrue(texts(status).contains(status.getString(R.string.register_status_reject_reason) + "执业证照片不清晰，请重新上传"));
        // The list of texts is the failure message, so a missing button shows what was on screen.
        assertTrue(texts(status).toString(), texts(status).contains("重新填写"));
        status.findViewById(R.id.register_status_fill_again_button).performClick();
        assertTrue(next(status) instanceof RegisterInfoActivity);
    }

    @Test
    public void identityInfoWithPickers() throws Exception {
        login("13800000003", "doctor789");
        // The form is opened directly; its fields are filled from the server, so the test waits
        // for the name to arrive.
        RegisterInfoActivity info = open(RegisterInfoActivity.class, new Intent());
        assertTrue(until(() -> "赵强".equals(info.mNamvView.getText().toString()), 4000));
        assertEquals("中山大学附属第一医院", info.mHospitalView.getText().toString());

        // Hospital: search by name, pick one.
        info.findViewById(R.id.register_info_layout_hospital).performClick();
        // peek keeps the request intent, so the picker's result can later be delivered against it;
        // next() then takes it and builds the picker.
        Intent pick = shadowOf(info).peekNextStartedActivity();
        SearchHospitalActivity search = (SearchHospitalActivity) next(info);
        // A location broadcast sent locally to the search screen, with its class as category,
        // gives it a province and city without a real fix.
        AMapLocation here = new AMapLocation("");
        here.setProvince("北京市");
        here.setCity("北京市");
        new IntentEx(Locator.ACTION_LOCATION_CHANGED).addCategories(SearchHospitalActivity.class).putObjectExtras(here).localBroadcast(search);
        pass(100);
        assertEquals("北京", search.mLocationView.getText().toString());
        search.mSearchContent.setText("医院");
        ListView list = search.mHospitalsFragment.getListView();
        // hospitals() counts only Hospital items, so other rows in the adapter do not count, and a
        // null adapter counts 0 while loading.
        assertTrue(until(() -> hospitals(list) == 3, 4000));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof HospitalListResponse.Hospital && "h101".equals(((HospitalListResponse.Hospital) item).id)) {
                list.performItemClick(null, i, i);
            }
        }
        // Hands the picker's result intent back to the form as if the picker had finished.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        // Department: first level, then second.
        info.findViewById(R.id.register_info_layout_dept).performClick();
        pick = shadowOf(info).peekNextStartedActivity();
        DeptChooseActivity dept = (DeptChooseActivity) next(info);
        assertTrue(until(() -> dept.mLeftListView.getAdapter() != null, 4000));
        // First row on the left, then second row on the right; the saved department joins the two
        // names with a dash.
        dept.mLeftListView.performItemClick(null, 0, 0);
        dept.mRightListView.performItemClick(null, 1, 1);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, shadowOf(dept).getResultIntent());

        info.findViewById(R.id.register_info_layout_title).performClick();
        pick = shadowOf(info).peekNextStartedActivity();
        DoctorTitleChooseActivity title = (DoctorTitleChooseActivity) next(info);
        ((ListView) title.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, shadowOf(title).getResultIntent());

        // An empty good-at field is refused locally, so its toast is read without waiting.
        type(info, R.id.register_info_et_good_at, "");
        info.findViewById(R.id.regist_info_next_step).performClick();
        assertEquals("请输入" + info.getString(R.string.register_info_goot_at), ShadowToast.getTextOfLatestToast());
        type(info, R.id.register_info_et_good_at, "小儿哮喘");
        // An unknown invite code passes the local checks and is refused by the server.
        type(info, R.id.register_info_et_invite_code, "NOPE");
        info.findViewById(R.id.regist_info_next_step).performClick();
        assertTrue(toasted("邀请码无效\n"));

        type(info, R.id.register_info_et_invite_code, "GV2026");
        info.findViewById(R.id.regist_info_next_step).performClick();
        assertTrue(until(() -> shadowOf(info).peekNextStartedActivity() != null, 4000));
        assertTrue(next(info) instanceof RegisterUploadLicenseActivity);
        // The Store keeps the submitted form under acct for d1003, the doctor this login belongs
        // to.
        JSONObject saved = store.perDoctor("acct", "d1003").getJSONObject("reg_info");
        assertEquals("北京协和医院", saved.getString("hospital_str"));
        assertEquals("内科-消化内科", saved.getString("department"));
        assertEquals(info.getString(R.string.doctor_title_for_chief_physician), saved.getString("title"));
        assertEquals("GV2026", saved.getString("source_info"));
    }

    @Test
    public void licencePhotoUploadAndSubmit() throws Exception {
        login("13800000003", "doctor789");
        // Clears the stored licence photo so the screen starts without one, and submitting is
        // refused until a photo is uploaded.
        store.perDoctor("acct", "d1003").put("card_photo", "");
        RegisterUploadLicenseActivity up = open(RegisterUploadLicenseActivity.class, new Intent());
        // Waits until the screen's data has loaded and its licence title is shown.
        assertTrue(until(() -> up.mData != null && "执业证照片".equals(up.mLicenseTitle.getText().toString()), 4000));
        up.findViewById(R.id.regist_upload_license_demo).performClick();
        assertEquals(View.VISIBLE, up.mViewGroupDemo.getVisibility());
        assertEquals(base + "/media/license_demo_1.png", up.mDemoUrl);
        up.findViewById(R.id.regist_license_demo_vg).performClick();
        up.findViewById(R.id.regist_upload_submit).performClick();
        // With no photo yet, submit is refused locally with this toast.
        assertEquals("请先上传执业证照片", ShadowToast.getTextOfLatestToast());

        // The picked photo goes to /files/save_to_upyun/.
        up.findViewById(R.id.regist_upload_license_img).performClick();
        String photo = photoFile();
        // Calls the pick callback directly with a generated JPEG, in place of the system image
        // picker.
        new LicensePhotoCallback(up, up.mJobImageView).onSuccess(Uri.fromFile(new File(photo)), photo);
        // cardPhotoUrl is set only once the upload reply has arrived, so the test waits for it.
        assertTrue(until(() -> !TextUtils.isEmpty(up.mData.cardPhotoUrl), 5000));

        // Preview, then pick again: the new one goes to /files/upload/ and comes back as the result.
        up.findViewById(R.id.regist_upload_license_img).performClick();
        Intent preview = shadowOf(up).peekNextStartedActivity();
        RegisterUploadLicensePicActivity pic = (RegisterUploadLicensePicActivity) next(up);
        // Uploads a new file as if picked on the preview screen; the result intent carries the
        // uploaded URL in "url".
        pic.uploadLicense(photoFile());
        assertTrue(until(() -> shadowOf(pic).getResultIntent() != null, 5000));
        String url = shadowOf(pic).getResultIntent().getStringExtra("url");
        // Delivered against the same preview intent; the upload screen then takes the returned URL
        // as its photo.
        shadowOf(up).receiveResult(preview, Activity.RESULT_OK, shadowOf(pic).getResultIntent());
        assertEquals(url, up.mData.cardPhotoUrl);

        up.findViewById(R.id.regist_upload_submit).performClick();
        assertTrue(until(() -> shadowOf(up).peekNextStartedActivity() != null, 4000));
        assertTrue(next(up) instanceof RegisterStatusActivity);
        JSONObject acct = store.perDoctor("acct", "d1003");
        assertEquals(url, acct.getString("card_photo"));
        // Submitting stores the photo URL and sets the review status to "v".
        assertEquals("v", acct.getJSONObject("reg_status").getString("status"));
    }

    @Test
    public void backOnLicenceScreenOpensThePreviousStepOnce() throws Exception {
        login("13800000003", "doctor789");
        RegisterUploadLicenseActivity up = open(RegisterUploadLicenseActivity.class, new Intent());
        assertTrue(until(() -> up.mData != null, 4000));
        // Back is sent as a key down then up. The screen it opens must be the form, and the null
        // peek shows no second screen was started.
        up.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        up.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(next(up) instanceof RegisterInfoActivity);
        assertNull(shadowOf(up).peekNextStartedActivity());
    }

    private static int hospitals(ListView list) {
        int n = 0;
        // A null adapter gives 0, so until keeps polling while the list loads.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof HospitalListResponse.Hospital) n++;
        }
        return n;
    }

    private static String photoFile() throws Exception {
        // A new temporary file in the app's cache directory on each call, holding a 40 by 30 blank
        // image as JPEG at quality 90.
        File f = File.createTempFile("licence", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    @Test
    public void switchTestServer() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.debug_select_server).performClick();
        TestSettingsActivity settings = (TestSettingsActivity) next(login);
        RadioGroup servers = settings.findViewById(R.id.test_rg_server);
        String[] hosts = settings.getResources().getStringArray(R.array.servers);
        // One radio button for each entry of the servers array.
        assertEquals(hosts.length, servers.getChildCount());
        // Choosing the second button stores index 1 under test_server and switches the host to
        // hosts[1].
        servers.check(servers.getChildAt(1).getId());
        assertEquals(1, (int) PreferenceUtils.get(settings, "test_server", 0));
        assertEquals(hosts[1], ServerConfig.getHost());
        ServerConfig.switchHost(base);
    }
}
