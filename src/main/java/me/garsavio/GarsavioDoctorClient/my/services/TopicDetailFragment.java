/*
 * Shows one doctor topic as a list: a header with the title, time and rich content sits above a
 * paged list of comments. Each page request goes to the topic's comments endpoint and returns both
 * the topic and one page of comments. LoadCommentsCallback renders the header from the first
 * successful reply and feeds the comments to the adapter. The flags mIsMine and mEditable control
 * the share action, the author name, whether comments show, and the edit icon. onCreate registers
 * the comment view holder, onViewCreated inflates the header, and then onActivityCreated adds the
 * share action.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stone.richeditor.RichTextEditor;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class TopicDetailFragment extends CYListFragment {
    private ViewGroup mHeaderView;
    private TextView mTimeNameView;
    private TextView mTitleView;
    private RichTextEditor mRichEditor;
    private ViewGroup mCommentHeader;

    private String mTopicID;
    TopicDetailResult mTopicListResult;

    /**
     * setIsMine must run before onActivityCreated to affect sharing, and before the first reply to
     * affect the header name and the comments.
     */
    private boolean mIsMine = true;
    private boolean mEditable = true;
    private boolean mIsRender = false;

    public void setIsMine(boolean isMine) {
        this.mIsMine = isMine;
    }

    /**
     * updateEditIcon uses mTitleView, so this needs the header that getHeaderView builds during
     * onViewCreated.
     */
    public void setEditable(boolean editable) {
        this.mEditable = editable;
        updateEditIcon();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getAdapter().addViewHolder(TopicComment.class, TopicCommentsViewHolder.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host is cast to TopicDetailActivity, so this fragment only works inside that
        // activity.
        if (mIsMine) {
            // 只有自己的帖子才可以分享
            TextView actionRight = ((TopicDetailActivity) getActivity()).getCYClinicActionBar().getRightText();
            actionRight.setVisibility(View.VISIBLE);
            actionRight.setText("分享");
            actionRight.setOnClickListener(new TopicShareClickListener(this));
        }
    }

    private View getHeaderView(){
        // Inflated without a parent because the view is added to the list as a header.
        mHeaderView = (ViewGroup)getActivity().getLayoutInflater().inflate(R.layout.view_topic_header, null);
        mTimeNameView = (TextView)mHeaderView.findViewById(R.id.topic_detail_text_time_name);
        mTitleView = (TextView)mHeaderView.findViewById(R.id.topic_detail_text_title);
        mRichEditor = (RichTextEditor)mHeaderView.findViewById(R.id.topic_detail_rich_editor);
        mCommentHeader = (ViewGroup)mHeaderView.findViewById(R.id.topic_detail_layout_comment_header);

        // Disabling the editor keeps the topic content read-only here.
        mRichEditor.setEnabled(false);

        mRichEditor.setImagePlaceHolder(R.drawable.default_image);
        mRichEditor.setErrorImage(R.drawable.default_error_image);

        updateEditIcon();

        return mHeaderView;
    }

    private void renderHeaderView(TopicDetail topicDetail){
        // The flag is set before the try, so the header is drawn once per fragment. Later pages
        // skip it, and a render that throws is not retried.
        if(!mIsRender) {
            mIsRender = true;
            try{
                mTitleView.setText(topicDetail.mTitle);
                String timeName = topicDetail.mLastEditTime;
                if(mIsMine) {
                    timeName = topicDetail.mDoctor.mName + "  "+ timeName;
                }
                mTimeNameView.setText(timeName);
                mRichEditor.setOnImageClickListener(new ImageClickListener(this));
                // Newlines become <br/>, since HTML would otherwise fold them into spaces.
                mRichEditor.setHtml(topicDetail.getHtmlContent().replace("\n", "<br/>"));
            }catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    private void updateEditIcon(){
        // A resource id of 0 leaves the end slot empty, which removes the icon when the topic is
        // not editable.
        int resID = 0;
        if(mEditable){
            resID = R.drawable.topic_edit_icon;
            mTitleView.setOnClickListener(new TopicEditClickListener(this));
        }
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resID, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result from a screen opened here closes this one too and passes RESULT_OK on.
        if(resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setLoadMoreEnabled(true);
        getListView().setRefreshEnabled(true);
        getListView().addHeaderView(getHeaderView());
        getListView().setRefreshEnabled(false);
    }

    @Override
    protected NetworkOperation.OperationCallback getWebOperationCallback(int start) {
        return new LoadCommentsCallback(start);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        mTopicID = ((TopicDetailActivity) getActivity()).getTopicID();
        // start is an item offset. With 20 items per page, start 0 gives page 1 and start 40 gives
        // page 3.
        int page = start / getPageCount() + 1;
        // Locale.US keeps the page number in ASCII digits in the URL.
        ObjectRequest request = new ObjectRequest(
                String.format(Locale.US, "/api/v5/doctor_topic/%s/comments?page=%d", mTopicID, page),
                TopicDetailResult.class);
        return  request;
    }

    public class LoadCommentsCallback implements NetworkOperation.OperationCallback {
        private int start;

        public LoadCommentsCallback(int start) {
            this.start = start;
        }

        @Override
        public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
            if (result != null && result.getResponseContent() != null &&
                    result.getResponseContent() instanceof TopicDetailResult) {
                mTopicListResult = (TopicDetailResult) result.getResponseContent();
                renderHeaderView(mTopicListResult.mTopicDetail);
                // 显示评论
                boolean showComment = mIsMine && mTopicListResult.mTopicDetail != null && mTopicListResult.mComments.size() > 0;
                // Comments show only when the topic is the user's own, a topic is present, and
                // there is at least one comment. Otherwise load more is turned off and the list is
                // not updated.
                mCommentHeader.setVisibility(showComment ? View.VISIBLE : View.GONE);
                getListView().setLoadMoreEnabled(showComment);

                if(showComment) {
                    // The response content is replaced with the comment list so that updateList
                    // gets items, not the whole result. start 0 marks the first page.
                    result.setResponseContent(mTopicListResult.mComments);
                    updateList(start == 0, result.getResponseContent());
                }
                getStatusManager().setStatus(LoadState.STATE_IDLE);

                getListView().onRefreshComplete();
                getListView().onLoadMoreComplete();
            } else {
                // A reply of any other type takes the failure path with a null exception.
                operationExecutedFailed(op, null);
            }
        }

        @Override
        public void operationExecutedFailed(NetworkOperation op, Exception error) {
            // Afterwards the status is empty only if the adapter holds no items.
            updateList(start == 0, null);
            if (getAdapter().getCount() > 0) {
                getStatusManager().setStatus(LoadState.STATE_IDLE);
            } else {
                getStatusManager().setStatus(LoadState.STATE_EMPTY);
            }
            getListView().onRefreshComplete();
            getListView().onLoadMoreComplete();
        }
    }

    public static class TopicDetailResult extends JsonModel{
        @JsonField(key = "topic")
        public TopicDetail mTopicDetail;

        @JsonField(key = "comment_list")
        public ArrayList<TopicComment> mComments;

        /**
         * mComments starts as an empty list rather than null.
         */
        public TopicDetailResult(){
            mComments = new ArrayList<TopicComment>();
        }
    }
}
