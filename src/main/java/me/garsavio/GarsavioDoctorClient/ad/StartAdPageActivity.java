/*
 * Shows a cached start-page ad image for three seconds and then closes; the skip text closes it
 * early, and a tap opens the ad's link in a web page.
 */
package me.garsavio.GarsavioDoctorClient.ad;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.utils.FileUtils;
import me.garsavio.support.widget.image.WebImageView;

@ContentView(id=R.layout.activity_start_ad_page)
public class StartAdPageActivity extends CYBaseCompatActivity {

    @ViewBinding(id = R.id.start_ad_page_imageview)
    WebImageView mAdImageView;

    @IntentArgs(key = "key_ad_info")
    StartPageAd mStartPageAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an ad or an image path there is nothing to show, so the activity closes before
        // scheduling the timer.
        if (mStartPageAd == null || TextUtils.isEmpty(mStartPageAd.image)) {
            finish();
            return;
        }

        showAdImageView();
        // 3 * 1000 = 3000 ms; FinishAdRunnable's isFinishing check stops a second finish after a
        // skip, tap or missing image file.
        getSafeHandler().postDelayed(new FinishAdRunnable(this), 3 * 1000);
    }

    private void showAdImageView() {
        File imageFile = FileUtils.getImageFile(ServerConfig.getLocalMediaFileName(mStartPageAd.image));
        // Same path derivation as StartPageAdManager.downloadImages; if that download has not
        // finished, the ad is dropped rather than fetched here.
        if (imageFile.exists()) {
            mAdImageView.setImageURL(Uri.fromFile(imageFile).toString(), this);
        } else {
            finish();
        }
    }

    @ClickResponder(id = R.id.start_ad_page_textview_skip)
    void skipAd(View view) {
        finish();
    }

    @ClickResponder(id = R.id.start_ad_page_imageview)
    void onAdImageClick(View view) {
        // With no link the tap does nothing and the ad stays until skipped or timed out; otherwise
        // the url and the title (as "c3") go to the web page.
        if (mStartPageAd != null && !TextUtils.isEmpty(mStartPageAd.url)) {
            NV.o(this, CommonWebViewActivity40.class, "url", mStartPageAd.url, "c3", mStartPageAd.webTitle);
            finish();
        }
    }
}
