/*
 * Shows one topic and its comments and lets the doctor post a reply. The topic id comes from the
 * intent argument "id". getListAdapter creates the comment adapter and inflates the topic header,
 * picking up its content, image and comment-count views. Each page load requests comments by page
 * number, and TopicDetailLoadCallback fills the header from the topic part of the response. It
 * then swaps the response content for the comment list and hands it to the base
 * LoadResultCallback. A reply broadcast sets mCurrentReferId and opens the keyboard, submitReply
 * posts the text with that id, and hideCommentEdit resets it to -1.
 */
package me.garsavio.GarsavioDoctorClient.Module.Topic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.support.widget.image.WebImageView;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.Module.Topic.Data.TopicComment;
import me.garsavio.GarsavioDoctorClient.Module.Topic.Data.TopicDetail;
import me.garsavio.GarsavioDoctorClient.Module.Topic.Data.TopicCommentHolder;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.RemoteDataList2Fragment;
import me.garsavio.support.widget.CaptureBackKeyEditText;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.support.utils.KeyboardUtils;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.json.JsonModel;
import me.garsavio.G7Annotation.Annotation.BroadcastAction;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;

/**
 * [话题详情 fragment]
 * 
 */
@ContentView(id = R.layout.fragment_topic_detail)
public class TopicDetailFragment extends RemoteDataList2Fragment {

    @ViewBinding(idStr = "topic_detail_text_title")
    private TextView mTextTitle;
    /**
     * Not bound by annotation: these live in the header and are assigned in getListAdapter, so
     * they are null before it runs.
     */
    private TextView mTextContent;
    WebImageView mImageAttach;
    private TextView mTextComments;

    @ViewBinding(idStr = "topic_detail_cbkedittext_comment")
    protected CaptureBackKeyEditText mCommentEdit;

    protected View mTopicDetail;

    @IntentArgs(key = "id")
    private int mTopicID;

    /**
     * -1 means no comment is targeted; submitReply then sends an empty refer_id.
     */
    protected int mCurrentReferId = -1;

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter commentAdapter = new G7BaseAdapter(this.getActivity());
        commentAdapter.setHolderForObject(TopicComment.class, TopicCommentHolder.class);

        // Every call inflates a fresh header and repoints the header fields at its views.
        mTopicDetail = this.getActivity().getLayoutInflater().inflate(R.layout.view_topic_header, null);
        commentAdapter.addHeader(mTopicDetail);

        mTextContent = (TextView) mTopicDetail.findViewById(R.id.topic_detail_text_content);
        mImageAttach = (WebImageView) mTopicDetail.findViewById(R.id.topic_detail_image_attach);
        mImageAttach.setOnClickListener(new TopicImageClickListener(this));
        mTextComments = (TextView) mTopicDetail.findViewById(R.id.topic_detail_text_comments);
        return commentAdapter;
    }

    @Override
    protected WebOperation getLoadDataWebOperation(int start, int all) {
        // Converts the item offset to a 1-based page: all 20 with start 0 gives page 1, and start
        // 40 gives page 3. Integer division rounds a start that is not a multiple down, and all of
        // 0 would throw ArithmeticException.
        String url = String.format(Locale.US, "/api/v5/doctor_topic/%d/comments?page=%d", mTopicID, (start / all + 1));
        // start > 0 tells the base callback that this is a load-more request.
        return new ApiRequest(url, TopicDetailResponse.class, new TopicDetailLoadCallback(start > 0));
    }

    protected void hideCommentEdit() {
        // The reset comes first, so the next submit is a top-level comment unless another reply
        // broadcast arrives.
        mCurrentReferId = -1;
        mCommentEdit.setText("");
        mCommentEdit.clearFocus();
        KeyboardUtils.hideSoftInput(this.getActivity());
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        this.setEmptyIconRes(0);
        this.setErrorIconRes(0);
        this.getListView().setDividerHeight(0);

        // The key listener is given the fragment so key events in the comment box can act on it.
        mCommentEdit.setOnKeyListener(new TopicCommentKeyListener(this));
    }

    @BroadcastAction(action = "ACTION_TOPIC_REPLY_CLICKED")
    protected void replyClicked(Context context, Intent intent) {
        // Broadcasts without "d2" are ignored. getIntExtra falls back to -1, which again means no
        // target.
        if (intent.hasExtra("d2")) {
            mCurrentReferId = intent.getIntExtra("d2", -1);
            // Clears any draft so the reply starts empty.
            mCommentEdit.setText("");

            KeyboardUtils.showSoftKeyBoard(this.getActivity(), mCommentEdit);
        }
    }

    @ClickResponder(idStr = "topic_detail_button_reply")
    protected void submitReply(View view) {
        String submitContent = this.getEditTextValue(mCommentEdit);
        if (TextUtils.isEmpty(submitContent)) {
            showToast("请输入内容");
        } else {
            // Keys and values alternate. mCurrentReferId 7 sends refer_id "7"; -1 sends "".
            String[] params = new String[] {
                    "content", submitContent,
                    "refer_id", mCurrentReferId >= 0 ? "" + mCurrentReferId : ""
            };
            String url = String.format(Locale.US, "/api/v5/doctor_topic/%d/add_doctor_comment", mTopicID);
            ApiRequest req = new ApiRequest(url, TopicComment.class, params, HttpMethod.POST,
                    new TopicReplyCallback(this));
            // Blocks the page with the submitting hint while posting; TopicReplyCallback receives
            // this fragment.
            this.getScheduler().sendBlockOperation(this.getActivity(), req, this.getString(R.string.submitting));
        }
    }

    public final class TopicDetailLoadCallback extends LoadResultCallback {

        public TopicDetailLoadCallback(boolean loadingMore) { super(loadingMore); }

        @Override
        public final void operationExecutedSuccess(WebOperation operation, WebOperation.OperationResponse response) {
            // Content that is missing or not a TopicDetailResponse is treated as a failure with a
            // null exception.
            if (response != null && response.getResponseContent() != null &&
                    response.getResponseContent() instanceof TopicDetailResponse) {
                TopicDetailResponse content = (TopicDetailResponse) response.getResponseContent();
                // Without a topic part the header keeps its earlier values, but the comments are
                // still applied.
                if (content.mTopicDetail != null) {
                    mTextContent.setText(content.mTopicDetail.mContent);
                    // e.g. a reply count of 5 shows "5人留言".
                    mTextComments.setText(content.mTopicDetail.mReplyNum + "人留言");


                    // The image is shown only for a non-empty URL; otherwise it is GONE so it
                    // takes no space.
                    if (!TextUtils.isEmpty(content.mTopicDetail.mImage)) {
                        mImageAttach.setImageURL(content.mTopicDetail.mImage, TopicDetailFragment.this.getActivity());
                        mImageAttach.setVisibility(View.VISIBLE);
                    } else {
                        mImageAttach.setVisibility(View.GONE);
                    }

                }
                // The swap lets the base callback receive the TopicComment list, which matches the
                // adapter's holder.
                response.setResponseContent(content.mComments);

                super.operationExecutedSuccess(operation, response);
            } else {
                this.operationExecutedFailed(operation, null);
            }
        }
    }

    /**
     * JSON shape of one page: the topic under "topic" and the comments under "comment_list", whose
     * field starts as an empty list.
     */
    public static class TopicDetailResponse extends JsonModel {
        @JsonField(key = "topic")
        public TopicDetail mTopicDetail;
        @JsonField(key = "comment_list")
        public ArrayList<TopicComment> mComments = new ArrayList<TopicComment>();
    }
}
