/*
 * Plain topic form with title and content text views and an UploadImageFragment that holds the
 * images and their upload state. With a TopicDetail under extra d1 the form is prefilled and
 * submitting updates that topic; otherwise it creates one. sendTopic waits until no image is
 * pending. It then posts straight away or first asks about posting without images. doSendTopic
 * builds the key-value form and sends it as a block operation.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.imageUpload.UploadImageFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(id = R.layout.activity_topic_poster_old)
public class IssueTopicCreateActivityOld extends CYBaseCompatActivity {
    @ViewBinding(id = R.id.topic_poster_fragment_image)
    protected UploadImageFragment mImageFragment;
    @ViewBinding(id = R.id.topic_poster_text_content)
    protected TextView mTextContent;
    @ViewBinding(id = R.id.topic_poster_text_title)
    protected TextView mTextTitle;
    @IntentArgs(key = "d1")
    protected TopicDetail mTopicDetail;
    protected TextView rightNavTv = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.topic_poster_title);
        this.rightNavTv = getCYClinicActionBar().getRightText();
        this.rightNavTv.setText(getString(R.string.submit));
        this.rightNavTv.setVisibility(View.VISIBLE);
        this.rightNavTv.setOnClickListener(new IssueTopicOldSubmitListener(this));
        // Edit mode fills the title, the plain content and the image urls from the stored topic.
        if (this.mTopicDetail != null) {
            this.mTextTitle.setText(this.mTopicDetail.mTitle);
            this.mTextContent.setText(this.mTopicDetail.mContent);
            this.mImageFragment.setImageUrls(this.mTopicDetail.mImages);
        }
    }

    final void sendTopic() {
        // Any Uri in the fragment that has no uploaded url yet blocks submission.
        if (!this.mImageFragment.getUnuploadedUris().isEmpty()) {
            showToast("您还有图片未上传完毕");
            return;
        }
        String content = this.mTextContent.getText().toString();
        String[] imgs = this.mImageFragment.getImageUrls();
        // Without images, the confirm dialog's OK listener holds the content for sending; cancel
        // only closes the dialog.
        if (imgs.length > 0) {
            doSendTopic(content, imgs);
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage("是否不带图片发表话题").setPositiveButton(R.string.ok, new IssueTopicOldConfirmListener(this, content)).setNegativeButton(R.string.cancel, null).create();
            dialog.show();
        }
    }

    /**
     * Null input gives an empty JSON array; otherwise each url becomes one array element.
     */
    private String buildImageParams(String[] data) {
        JSONArray array = new JSONArray();
        if (data != null) {
            for (String url : data) {
                array.put(url);
            }
        }
        return !(array instanceof JSONArray) ? array.toString() : NBSJSONArrayInstrumentation.toString(array);
    }

    /**
     * Sends the form as alternating names and values. content wraps the text as
     * [{"type":"text","text":...}], and a JSONException is only printed.
     */
    final void doSendTopic(String content, String[] imgs) {
        JSONArray json = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("type", "text");
            object.put("text", content);
            json.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<String> parameters = new ArrayList<>();
        String url;
        // Both branches send the same pairs; update also puts the id first and targets the update
        // endpoint.
        if (this.mTopicDetail == null) {
            url = "/api/v5/doctor_topic/create";
            parameters.add("title");
            parameters.add(this.mTextTitle.getText().toString());
            parameters.add("digest");
            parameters.add("");
            parameters.add("content");
            parameters.add(!(json instanceof JSONArray) ? json.toString() : NBSJSONArrayInstrumentation.toString(json));
            // image_list goes out whenever imgs is non-null, so an empty array is sent as an empty
            // JSON array.
            if (imgs != null) {
                parameters.add("image_list");
                parameters.add(buildImageParams(imgs));
            }
        } else {
            url = "/api/v5/doctor_topic/update";
            parameters.add("id");
            parameters.add("" + this.mTopicDetail.mID);
            parameters.add("title");
            parameters.add(this.mTextTitle.getText().toString());
            parameters.add("digest");
            parameters.add("");
            parameters.add("content");
            parameters.add(!(json instanceof JSONArray) ? json.toString() : NBSJSONArrayInstrumentation.toString(json));
            if (imgs != null) {
                parameters.add("image_list");
                parameters.add(buildImageParams(imgs));
            }
        }
        // IssueTopicOldCallback receives the response; the request goes through the scheduler as a
        // block operation showing the submitting string.
        ObjectRequest request = new ObjectRequest(url, null, (String[]) parameters.toArray(new String[0]), HttpMethod.POST, new IssueTopicOldCallback(this));
        getScheduler().sendBlockOperation(this, request, getString(R.string.submitting));
    }
}
