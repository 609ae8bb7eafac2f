/*
 * Robolectric tests that log in a LoggedIn session in setUp and stop that session's server in
 * tearDown, so every test works against its own server and data store. Each test drives app
 * screens with clicks and intents, then checks toasts, dialogs, started intents and the server's
 * store. Several tests change the store partway through to steer what the app receives next. The
 * jpeg helper makes real image files for the photo screens, and click presses buttons found by
 * their label inside a fragment's views.
 */
package me.garsavio.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.login.GarsavioWapActivity;
import me.garsavio.GarsavioDoctorClient.common.login.RegisterUploadLicensePicActivity;
import me.garsavio.GarsavioDoctorClient.my.settings.MySettingEntryActivity;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.utils.ConfirmPhotoActivity;
import me.garsavio.support.utils.SimpleCropImage.ImageCropActivity;
import me.garsavio.support.utils.imageViewTouch.ImageViewPagerActivity;
import me.garsavio.support.utils.imageViewTouch.NewViewPhotoActivity;
import me.garsavio.support.utils.profile.BankAccountActivity;
import me.garsavio.support.utils.profile.BankAccountSettingActivity;
import me.garsavio.support.widget.ViewPhotoPagerActivity;

import static me.garsavio.GarsavioDoctorClient.LoggedIn.next;
import static me.garsavio.GarsavioDoctorClient.LoggedIn.open;
import static me.garsavio.GarsavioDoctorClient.LoggedIn.pass;
import static me.garsavio.GarsavioDoctorClient.LoggedIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App update, web pages, photos, bank account. */
@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own LoggedIn and its own
     * server.
     */
    private final LoggedIn session = new LoggedIn();

    @Before
    public void setUp() throws Exception {
        session.start();
    }

    @After
    public void tearDown() {
        // Stopping the server here runs even when the test failed, so one test's server never
        // outlives it.
        session.server.stop();
    }

    /**
     * Writes a blank w by h ARGB_8888 bitmap as a JPEG at quality 90 into a temp file under the
     * app's cache dir. The try-with-resources closes the stream before the File is returned, so a
     * reader sees the whole file.
     */
    private static File jpeg(int w, int h) throws Exception {
        File f = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /**
     * Walks the tree depth-first and clicks every TextView, buttons included, whose text equals
     * the label. It keeps walking after a match, so two views with the same label are both
     * clicked.
     */
    private static void click(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches by its
        // characters.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) root.performClick();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
    }

    @Test
    public void updateOfferedAfterLoginThenDownloadedAndInstalled() throws Exception {
        // My > settings > check update: none at first, then the newer version.
        MySettingEntryActivity settings = open(MySettingEntryActivity.class, new Intent());
        // At the start the store's version is not newer than the app's, so the first check must
        // end in the no-update toast.
        settings.findViewById(R.id.my_clinic_check_for_update).performClick();
        String none = settings.getString(R.string.my_datum_settings_check_for_update_no_update);
        assertTrue(until(() -> none.equals(ShadowToast.getTextOfLatestToast()), 4000));
        // The test relies on store() giving back the live object. Putting a higher version here
        // changes what the next check, and the later app start, are told.
        JSONObject version = session.server.store().data("global").getJSONObject("app_version");
        version.put("version", "9.9.9");
        settings.findViewById(R.id.my_clinic_check_for_update).performClick();
        // A progress dialog shows while the check runs; then the offer.
        assertTrue(until(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("发现新版本9.9.9"), 4000));

        // The next start of the app logs in again and offers the newer version.
        MainActivity main = open(MainActivity.class, new Intent());
        // Waiting until the latest dialog is the support-library type skips any earlier dialog
        // that is still recorded.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog, 5000));
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The message is the version line followed by the store's release notes, so changing the
        // notes in the store changes the expected text.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("发现新版本9.9.9\n更新内容:\n" + version.getString("notes")));
        // Accepting the offer must enqueue exactly one DownloadManager request whose URI is the
        // store's url.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(200);
        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(version.getString("url"), shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());

        // The finished download goes to the installer.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        pass(200);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An ACTION_VIEW with the package-archive MIME type is what hands the file to the system
        // installer.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void webPagesJumpToNativeScreens() throws Exception {
        // The relative url extra must be resolved against this base, as the load check below
        // shows.
        String base = session.server.baseUrl();
        Intent in = new Intent().putExtra("url", "/webapp/ad/1/").putExtra("c3", "活动");
        CommonWebViewActivity40 web = open(CommonWebViewActivity40.class, in);
        assertEquals(base + "/webapp/ad/1/", shadowOf(web.getWebViewFragment().getWebView()).getLastLoadedUrl());
        // The page-loaded signal is consumed by handleURL, which returns true.
        assertTrue(web.handleURL("garsavio://DOMContentLoaded"));
        assertTrue(web.handleURL(base + "/webapp/problem_detail/?problem_id=7"));
        Intent jump = shadowOf(web).getNextStartedActivity();
        assertEquals("garsavio://launch/webapp/problem_detail/?problem_id=7", jump.getDataString());
        assertEquals(web.getPackageName(), jump.getPackage());
        assertEquals("me.garsavio.qa.activity.ProblemChatActivity", web.getPackageManager()
                .resolveActivity(jump, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        // Any other path on the server returns false, so it is not taken as a jump.
        assertFalse(web.handleURL(base + "/clinic/other/"));
        // The close path finishes the activity; its return value is not checked.
        web.handleURL(base + "/webapp/close/webview");
        assertTrue(web.isFinishing());

        // A wap message with a button to the problem screens.
        Intent msg = new Intent().putExtra("c2", base + "/webapp/ad/1/").putExtra("text", "problem_hand_out");
        GarsavioWapActivity wap = open(GarsavioWapActivity.class, msg);
        TextView button = wap.findViewById(R.id.activity_common_wap_button);
        assertEquals(wap.getString(R.string.my_datum_msg_goto_answer_problem), button.getText().toString());
        button.performClick();
        assertTrue(shadowOf(wap).getNextStartedActivity().getComponent().getClassName().endsWith(".NewProblemActivity"));
        assertTrue(wap.isFinishing());
    }

    @Test
    public void takeConfirmCropAndViewPhotos() throws Exception {
        // Take a photo from the licence screen's picker; it is uploaded to /files/upload/.
        RegisterUploadLicensePicActivity pic = open(RegisterUploadLicensePicActivity.class, new Intent());
        // The picker comes up as a framework AlertDialog. Its neutral button is the camera choice,
        // as the ACTION_IMAGE_CAPTURE check shows.
        pic.findViewById(R.id.upload_license_pic_btn).performClick();
        pass(200);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        chooser.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Intent camera = shadowOf(pic).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test plays the camera: it moves a 60x80 JPEG to the EXTRA_OUTPUT path, then returns
        // RESULT_OK with null data. So the app must read the photo from the path it chose, not
        // from the result.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(jpeg(60, 80).renameTo(new File(output.getPath())));
        shadowOf(pic).receiveResult(camera, Activity.RESULT_OK, null);
        // The result intent is waited for, and its url must point under the server's /media/.
        assertTrue(until(() -> shadowOf(pic).getResultIntent() != null, 5000));
        String url = shadowOf(pic).getResultIntent().getStringExtra("url");
        assertTrue(url.startsWith(session.server.baseUrl() + "/media/"));

        // View it full screen, alone and in a pager at its place.
        NewViewPhotoActivity single = open(NewViewPhotoActivity.class, new Intent().putExtra("c2", url));
        // The image loads in the background, so the drawable is polled for.
        ImageView big = single.findViewById(R.id.image_view_phone);
        assertTrue(until(() -> big.getDrawable() != null, 4000));
        ArrayList<String> urls = new ArrayList<>();
        urls.add(session.server.baseUrl() + "/media/banner_1.png");
        urls.add(url);
        // key_image_uri picks the starting page. Here it is the second of two, so the title reads
        // 2/2 as position out of count.
        Intent pagerIntent = new Intent().putExtra("key_image_uri_list", urls).putExtra("key_image_uri", url);
        ImageViewPagerActivity chatPhotos = open(ImageViewPagerActivity.class, pagerIntent);
        pass(200);
        assertEquals("2/2", chatPhotos.getTitle().toString());

        // Confirm a picked photo; an empty one is refused.
        File photo = jpeg(90, 60);
        // Confirming must return RESULT_OK with the same file Uri the screen was given.
        ConfirmPhotoActivity confirm = open(ConfirmPhotoActivity.class, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(me.garsavio.GarsavioDoctorClient.LoggedIn.texts(confirm).contains("确认")); // a visible confirm button
        confirm.findViewById(R.id.confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertEquals(Uri.fromFile(photo), shadowOf(confirm).getResultIntent().getData());
        // Without data the screen shows the invalid-photo toast and finishes at once.
        ConfirmPhotoActivity empty = open(ConfirmPhotoActivity.class, new Intent());
        assertEquals("出错了，照片无效", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        // Crop to 3:4.
        Intent crop = new Intent().putExtra("hp1", photo.getPath()).putExtra("hp3", 3).putExtra("hp4", 4);
        ImageCropActivity cropper = open(ImageCropActivity.class, crop);
        String cropped = shadowOf(cropper).getResultIntent().getStringExtra("image-path");
        Bitmap out = BitmapFactory.decodeFile(cropped);
        assertEquals(3 * out.getHeight(), 4 * out.getWidth());

        // View two photos, delete one; the rest comes back.
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(photo));
        uris.add(Uri.parse(url));
        Activity host = open(FragmentActivity.class, new Intent());
        // Index 1 of the two Uris opens first, hence the 2/2 title.
        ViewPhotoPagerActivity.start(host, 5, uris, 1, true);
        ViewPhotoPagerActivity pager = (ViewPhotoPagerActivity) next(host);
        assertEquals("2/2", pager.getTitle().toString());
        // The action bar's right image brings up a confirm fragment tagged delete. The pass lets
        // it attach before its view is read.
        pager.getCYClinicActionBar().getRightImage().performClick();
        pass(200);
        View delete = pager.getSupportFragmentManager().findFragmentByTag("delete").getView();
        // Pressing the OK label there removes the shown photo and leaves one, so the title reads
        // 1/1.
        click(delete, pager.getString(R.string.ok));
        assertEquals("1/1", pager.getTitle().toString());
        // Finishing returns the Uris still kept under the c5 extra; one is left after the delete.
        pager.finish();
        assertEquals(1, shadowOf(pager).getResultIntent().getParcelableArrayListExtra("c5").size());
    }

    @Test
    public void viewAndChangeBankAccount() throws Exception {
        BankAccountActivity account = open(BankAccountActivity.class, new Intent());
        TextView card = account.findViewById(R.id.bankaccount_textview_card_num);
        // The card number is shown masked: the first three and last three digits, with asterisks
        // between.
        assertTrue(until(() -> "622*************445".equals(card.getText().toString()), 4000));

        // The right text opens a password dialog fragment, which is looked up by its class name
        // used as the tag.
        account.getCYClinicActionBar().getRightText().performClick();
        pass(200);
        View dialog = ((android.support.v4.app.DialogFragment) account.getSupportFragmentManager()
                .findFragmentByTag("me.garsavio.support.utils.profile.BankSettingAuthDialog")).getView();
        ((EditText) dialog.findViewById(R.id.view_bank_password)).setText("wrong");
        dialog.findViewById(R.id.view_bank_ok).performClick();
        assertEquals(account.getString(R.string.enter_bank_password_error), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.view_bank_password)).setText("doctor123");
        dialog.findViewById(R.id.view_bank_ok).performClick();
        BankAccountSettingActivity edit = (BankAccountSettingActivity) next(account);

        ((EditText) edit.findViewById(R.id.bankaccountsetting_edittext_id_num)).setText("12345");
        edit.findViewById(R.id.bankaccountsetting_button_save).performClick();
        assertEquals("请有效的输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.bankaccountsetting_edittext_id_num)).setText("110105197001011234");
        // The bank chooser is an AlertDialog. Its finish button keeps the current pick, which must
        // be the bank name asserted next.
        edit.findViewById(R.id.bank_choose_name_container).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.finish).performClick();
        assertEquals("中国农业银行", ((TextView) edit.findViewById(R.id.bank_choose_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.bankaccountsetting_edittext_card_num)).setText("6228480012345678901");
        ((EditText) edit.findViewById(R.id.bankaccountsetting_edittext_bank_name)).setText("朝阳支行");
        // Saving must finish the screen and show the success toast. After that, the store under
        // acct for d1001 holds the new card number and bank.
        edit.findViewById(R.id.bankaccountsetting_button_save).performClick();
        assertTrue(until(edit::isFinishing, 4000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject fin = session.server.store().perDoctor("acct", "d1001").getJSONObject("financial");
        assertEquals("6228480012345678901", fin.getString("bank_account"));
        assertEquals("中国农业银行", fin.getString("bank_choose_name"));
        assertNotNull(fin.getString("bank_name"));
    }
}
