/*
 * Covers two photo flows in a logged-in session: a new avatar picked on the edit-profile screen
 * and a job-certificate photo sent from the score and income screen. Each test drives the screens
 * and waits until the server store records the photo under the doctor's verify section with status
 * "w". The avatar test then reopens the avatar screen to confirm that it shows the uploaded URL.
 * The @Before method starts the session and keeps the main activity, and the @After method stops
 * that session's server.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new avatar and a job-certificate photo: the picked photo is uploaded and waits for review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VerifyPhotosJobsTest {
    /**
     * JUnit makes a new instance for every test method, so each test gets its own session and
     * server.
     */
    private final LoggedIn session = new LoggedIn();
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        main = session.start();
    }

    @After
    public void stop() {
        // @After runs even when a test fails, so the server is always stopped.
        session.server.stop();
    }

    private JSONObject verify() {
        // Nothing is cached here: every call asks the store again, so the polling lambdas below
        // see writes that arrive later.
        return session.server.store().doctorByPhone("13800000001").optJSONObject("verify");
    }

    /** A photo as the picker hands it over. */
    private File photo(Activity a) throws Exception {
        // The same cache file name is used on every call, so a second call overwrites the first
        // photo.
        File f = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // This writes a real 20×20 PNG, so the decode that @GraphicsMode NATIVE enables has
            // valid data to work on.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photo is shown (decoded) before it goes up
    public void aNewAvatarIsUploadedAndWaitsForReview() throws Exception {
        EditMyDatumActivity edit = LoggedIn.open(EditMyDatumActivity.class, new Intent(main, EditMyDatumActivity.class));
        edit.findViewById(R.id.my_datum_layout_photo).performClick();
        UploadAvatarActivity upload = (UploadAvatarActivity) LoggedIn.next(edit);
        LoggedIn.pass(1500);
        upload.findViewById(R.id.upload_avatar_btn_upload).performClick();
        LoggedIn.pass(100);
        // A photo picked from the gallery comes back from the crop screen and goes up through the Qiniu stand-in.
        File picked = photo(upload);
        // The photo file is written before the dialog item is clicked, so it already exists when
        // the picker and crop results arrive.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        LoggedIn.pass(100);
        // The two started-for-result requests are answered in the order they were made: first the
        // picker gets the file Uri, then the crop screen gets the "image-path" extra.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("image-path", picked.getPath()));
        // The status is polled first, then checked again with assertEquals, so a timeout shows the
        // actual value.
        LoggedIn.until(() -> "w".equals(verify().optJSONObject("portrait_info").optString("status")), 8000);
        assertEquals("w", verify().getJSONObject("portrait_info").getString("status"));
        String url = verify().getJSONObject("portrait_info").getString("image");
        // The URL is passed as the message, so a failure prints it. The URL must be under the
        // server's /media/ path and must not be the seeded avatar_doctor.png.
        assertTrue(url, url.startsWith(session.server.baseUrl() + "/media/") && !url.endsWith("avatar_doctor.png"));
        // A later read of the avatar screen shows the new photo, waiting for review.
        UploadAvatarActivity again = LoggedIn.open(UploadAvatarActivity.class, new Intent(main, UploadAvatarActivity.class));
        LoggedIn.until(() -> url.equals(again.mAvatarView.getImageURL()), 3000);
        assertEquals(url, again.mAvatarView.getImageURL());
    }

    @Test
    public void aJobPhotoIsUploadedAndWaitsForReview() throws Exception {
        ScoreIncomeVerifyActivity v = LoggedIn.open(ScoreIncomeVerifyActivity.class, new Intent(main, ScoreIncomeVerifyActivity.class));
        LoggedIn.pass(1500);
        // This skips the picker and crop screens and hands a file path straight to the upload
        // method.
        v.uploadJobImage(photo(v).getPath());
        LoggedIn.until(() -> "w".equals(verify().optJSONObject("job_image").optString("status")), 8000);
        assertEquals("w", verify().getJSONObject("job_image").getString("status"));
    }
}
