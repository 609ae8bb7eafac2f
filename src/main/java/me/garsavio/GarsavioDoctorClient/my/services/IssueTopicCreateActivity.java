/*
 * Screen for writing a doctor topic with a title and a rich body that mixes text and images. It
 * creates a new topic, or edits one when a TopicDetail arrives under extra d1. Submitting checks
 * the title, the plain text and that every image already has a url, then posts a key-value form to
 * the create or update endpoint as a block operation. Picked images are uploaded one at a time on
 * a single-thread executor that is made on first use. Backing out with changes offers to save
 * first.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.stone.richeditor.RichTextEditor;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.widget.AlertDialogFragment;
import me.garsavio.support.widget.PickImageDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(id = R.layout.activity_topic_poster)
public class IssueTopicCreateActivity extends CYBaseCompatActivity {
    /**
     * Cap on images per topic; onImageBtnClick compares it with the editor's current image count.
     */
    private static final int MAX_IMAGE_NUM = 20;
    /**
     * Null until the first upload call; shut down in onDestroy.
     */
    private ExecutorService mExecutor;
    @ViewBinding(id = R.id.topic_poster_rich_editor)
    protected RichTextEditor mRichEditor;
    @ViewBinding(id = R.id.topic_poster_edit_title)
    protected EditText mTitleView;
    /**
     * Non-null means edit mode: onCreate fills the form from it, sendTopic switches to the update
     * endpoint and adds its id, and onBackPressed compares against it.
     */
    @IntentArgs(key = "d1")
    protected TopicDetail mTopicDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.topic_poster_title);
        TextView rightNavTv = getCYClinicActionBar().getRightText();
        rightNavTv.setText(getString(R.string.submit));
        rightNavTv.setVisibility(View.VISIBLE);
        rightNavTv.setOnClickListener(new IssueTopicSubmitClickListener(this));
        this.mRichEditor.setHint("请输入话题内容");
        this.mRichEditor.setImagePlaceHolder(R.drawable.default_image);
        this.mRichEditor.setErrorImage(R.drawable.default_error_image);
        this.mRichEditor.setOnImageClickListener(new IssueTopicImageClickListener(this));
        // Edit mode loads the stored title and HTML. Line breaks become <br/> tags so they stay
        // visible in the editor, so "a\nb" becomes "a<br/>b".
        if (this.mTopicDetail != null) {
            this.mTitleView.setText(this.mTopicDetail.mTitle);
            if (this.mTopicDetail.getHtmlContent() != null) {
                this.mRichEditor.setHtml(this.mTopicDetail.getHtmlContent().replace("\n", "<br/>"));
            } else {
                this.mRichEditor.setHtml(this.mTopicDetail.getHtmlContent());
            }
        } else {
            // New topic: the editor starts with a single empty text block at index 0.
            this.mRichEditor.addEditText(0, "");
        }
    }

    public void onSubmitClick() {
        // Checks run in order and stop at the first one that fails: title, then non-blank text,
        // then image upload state.
        if (TextUtils.isEmpty(this.mTitleView.getText().toString())) {
            showToast("请输入话题标题");
            return;
        }
        String content = this.mRichEditor.getText();
        // Trimming makes a body of only whitespace count as empty.
        if (TextUtils.isEmpty(content.trim())) {
            showToast("请输入话题内容");
            return;
        }
        String[] imageUrls = this.mRichEditor.getImageUrls();
        // An empty url means the image has not been uploaded yet
        for (String url : imageUrls) {
            if (TextUtils.isEmpty(url)) {
                showToast("您有未上传的图片");
                return;
            }
        }
        String htmlContent = this.mRichEditor.getHtml();
        // With at least one image the topic is sent at once. With none, a dialog asks whether to
        // post without images, and its OK listener holds the content and HTML for sending.
        if (imageUrls.length > 0) {
            sendTopic(content, imageUrls, htmlContent);
        } else {
            new AlertDialog.Builder(this).setMessage("是否不带图片发表话题").setPositiveButton(R.string.ok, new SendTopicConfirmListener(this, content, htmlContent)).setNegativeButton(R.string.cancel, null).create().show();
        }
    }

    /**
     * The form is a flat list of alternating names and values, so each name added must be followed
     * by exactly one value to keep the pairs aligned.
     */
    final void sendTopic(String content, String[] imageUrl, String htmlContent) {
        JSONArray json = new JSONArray();
        try {
            // content is a JSON array with one text object, such as [{"type":"text","text":"hi"}].
            // If building it throws, the exception is only printed and the array stays empty.
            JSONObject object = new JSONObject();
            object.put("type", "text");
            object.put("text", content);
            json.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<String> parameters = new ArrayList<>();
        parameters.add("title");
        parameters.add(this.mTitleView.getText().toString());
        parameters.add("content");
        parameters.add(!(json instanceof JSONArray) ? json.toString() : NBSJSONArrayInstrumentation.toString(json));
        parameters.add("html_content");
        parameters.add(htmlContent);
        parameters.add("digest");
        // digest is always sent blank.
        parameters.add("");
        // image_list is sent only with at least one url, as a JSON array string such as
        // ["u1","u2"].
        if (imageUrl != null && imageUrl.length > 0) {
            parameters.add("image_list");
            parameters.add(buildImageParams(imageUrl));
        }
        String url = "/api/v5/doctor_topic/create";
        // Edit mode switches to the update endpoint and appends the topic id as the last pair.
        if (this.mTopicDetail != null) {
            url = "/api/v5/doctor_topic/update";
            parameters.add("id");
            parameters.add("" + this.mTopicDetail.mID);
        }
        // IssueTopicCallback receives the server's response.
        ObjectRequest request = new ObjectRequest(url, null, (String[]) parameters.toArray(new String[0]), HttpMethod.POST, new IssueTopicCallback(this));
        // Sent through the scheduler as a block operation that shows the submitting string.
        getScheduler().sendBlockOperation(this, request, getString(R.string.submitting));
    }

    @ClickResponder(id = 2131624705)
    public void onImageBtnClick(View v) {
        // Counts the images already placed in the editor.
        int size = this.mRichEditor.getImageSources().length;
        if (size >= MAX_IMAGE_NUM) {
            showToast("每个话题最多支持上传20张图片");
        } else if (this.mRichEditor.getFocusedChild() == null) {
            showToast("请选择插入图片的位置");
        } else {
            int maxSize = MAX_IMAGE_NUM - size;
            // A pick is capped at 9 and at the room left. With 15 images, 20 - 15 = 5, so up to 5
            // can be picked; with 3 images, min(9, 17) = 9.
            int maxPickSize = Math.min(9, maxSize);
            PickImageDialog dialog = new PickImageDialog().setAllowMultiple(true).setMaxPickSize(maxPickSize);
            dialog.setNeedConfirm(false);
            // Picked images come back through IssueTopicPickImageDialog; the dialog is shown
            // tagged with its class name.
            dialog.setCallback(new IssueTopicPickImageDialog(this));
            showDialog(dialog, dialog.getClass().getName());
        }
    }

    /**
     * Queues one upload per call; the single thread runs them one after another in the order they
     * were submitted.
     */
    public void upload(Uri uri) {
        if (this.mExecutor == null) {
            this.mExecutor = Executors.newSingleThreadExecutor();
        }
        this.mExecutor.submit(new UploadImageTask(this, uri));
    }

    /**
     * Turns urls into a JSON array string; a null array gives an empty JSON array.
     */
    private String buildImageParams(String[] s) {
        JSONArray array = new JSONArray();
        if (s != null) {
            for (String url : s) {
                array.put(url);
            }
        }
        return !(array instanceof JSONArray) ? array.toString() : NBSJSONArrayInstrumentation.toString(array);
    }

    @Override
    public void onBackPressed() {
        String content = this.mTitleView.getText().toString();
        String html = this.mRichEditor.getHtml();
        // A new topic with an empty title and an empty body closes without asking.
        if (this.mTopicDetail == null && TextUtils.isEmpty(html) && TextUtils.isEmpty(content)) {
            finish();
        } else if (this.mTopicDetail == null || !html.equals(this.mTopicDetail.getHtmlContent()) || !content.equals(this.mTopicDetail.mTitle)) {
            AlertDialogFragment dialog = new AlertDialogFragment();
            dialog.setTitle("保存话题").setMessage("您的话题尚未保存，是否保存？").setButtons("保存", "不保存");
            // IssueTopicAlertListener handles the save and the don't-save buttons.
            dialog.setOnButtonClickListener(new IssueTopicAlertListener(this, dialog));
            dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result on request 0 is passed back to the caller, and this
        // screen closes.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Any other result goes to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the upload thread with the screen; shutdownNow also drops queued uploads that have
        // not started.
        if (this.mExecutor != null) {
            this.mExecutor.shutdown();
            this.mExecutor.shutdownNow();
        }
    }
}
