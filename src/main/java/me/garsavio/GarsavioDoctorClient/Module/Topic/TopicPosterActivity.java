/*
 * Lets the user write a topic with at most one attached photo and post it as a doctor topic.
 * Picking a photo stores it in image slot 0 and shows an 80dp thumbnail. When the base class
 * reports a finished upload, the text and the uploaded URL from slot 0 are posted together.
 * uploadWithoutImage asks for confirmation first and hands the text to ConfirmUploadListener. Both
 * ways end in uploadWithImage.
 */
package me.garsavio.GarsavioDoctorClient.Module.Topic;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.support.utils.imageUpload.ImageUploadingActivity;
import me.garsavio.Common.Widget.NavigationBar;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建帖子的Activity
 */
@ContentView(id = R.layout.activity_topic_poster)
public class TopicPosterActivity extends ImageUploadingActivity {

    @ViewBinding(idStr = "topic_poster_text_content")
    TextView mTextContent;

    @ViewBinding(idStr = "topic_poster_image_attach")
    ImageView mImageAttach;

    @ClickResponder(idStr = "topic_poster_button_photo")
    private void selectPhoto(View v) {
        // Slot 0 is the only slot used; uploadCompleted reads the uploaded URL back with
        // getURLForIndex(0).
        changeImage(0);
    }

    /**
     * Nothing is posted from here: the text goes to ConfirmUploadListener on the positive button,
     * and cancel just closes the dialog.
     */
    final void uploadWithoutImage(String inputString) {

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("是否不带图片发表话题")
                .setPositiveButton(R.string.ok, new ConfirmUploadListener(TopicPosterActivity.this, inputString))
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
    }

    final void uploadWithImage(String inputString, String url) {
        // The content is an array of typed blocks, with text first and an image block only for a
        // non-empty url. For example, "hi" and "u" give
        // [{"type":"text","text":"hi"},{"type":"image","file":"u"}], and an empty url gives just
        // the text block.
        JSONArray contentArray = new JSONArray();

        try {
            JSONObject textContentJson = new JSONObject();
            textContentJson.put("type", "text");
            textContentJson.put("text", inputString);
            contentArray.put(textContentJson);

            if (!TextUtils.isEmpty(url)) {
                JSONObject imageContentJson = new JSONObject();
                imageContentJson.put("type", "image");
                imageContentJson.put("file",url);
                contentArray.put(imageContentJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole array is serialized into one form field, "content"; CaptchaListener receives
        // the response.
        ApiRequest request = new ApiRequest("/api/v5/doctor_topic/create",
                null, new String[] {"content",contentArray.toString()}, HttpMethod.POST,
                new CaptchaListener(TopicPosterActivity.this));
        // Runs as a blocking operation that shows the "submitting" string while the request is in
        // flight.
        getScheduler().sendBlockOperation(this, request, getString(R.string.submitting));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigationBar().setTitle(getString(R.string.topic_poster_title));
        getNavigationBar().setRightButtonEnabled(true);
        getNavigationBar().setRightButtonVisibility(View.VISIBLE);
        getNavigationBar().setRightButton(getString(R.string.record_finish),
                new NextStepClickListener(TopicPosterActivity.this));
        // The base class uploads chosen images to this server path before it calls
        // uploadCompleted.
        setUploadPath("/files/save_to_upyun/");
    }

    // The old screens' title bar, which the current base does not have.
    private NavigationBar mNavigationBar;

    /**
     * Created lazily on first use and then reused, so onCreate's title and button settings all
     * apply to the same bar.
     */
    NavigationBar getNavigationBar() {
        if (mNavigationBar == null) mNavigationBar = new NavigationBar(this);
        return mNavigationBar;
    }

    @Override
    protected void imageChosen(int requestCode, String imgPath) {
        super.imageChosen(requestCode, imgPath);
        // Converts 80dp to pixels for the current screen; at density 2.0 this gives a 160×160 px
        // thumbnail.
        int thumbSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        Bitmap thumb = ImageUtils.getThumb(imgPath, thumbSize, thumbSize);
        mImageAttach.setImageBitmap(thumb);
    }

    @Override
    protected void uploadCanceled() {

    }

    @Override
    protected void uploadCompleted(boolean failed) {
        // A failed upload posts nothing and leaves the screen as it is.
        if (failed) return;
        String text = mTextContent.getText().toString();
        uploadWithImage(text, getURLForIndex(0));
    }


}
