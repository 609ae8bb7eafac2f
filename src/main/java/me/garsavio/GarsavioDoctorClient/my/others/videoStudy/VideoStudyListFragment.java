/*
 * Paged, refreshable list of video-study items. The host activity picks the mode through
 * FromProvider: mode 1 loads the plain list, and any other mode sends a clinic and tag filter that
 * resetSearch can change before refreshing. Tapping an item opens VideoStudyDetailActivity, with
 * the item's fields passed as extras.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.URLEncoder;
import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.widget.AlertDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoStudyListFragment extends CYListFragment<Object> {
    private static final String tag = "VideoStudyListFragment";
    public static final int FROM_LIST_DEFAULT = 0;
    public static final int FROM_LIST_MAX = 1;
    public String mClinicNo;
    public String mTag;
    /**
     * The mode is 0 (FROM_LIST_DEFAULT) unless onAttach finds a FromProvider activity; 1
     * (FROM_LIST_MAX) drops both the filter and the reload on resume.
     */
    public int mFrom = 0;
    Activity mActivity;
    public ArrayList<VideoStudyDetail.VideoStudyItem> detailArrayList;
    /**
     * Keeps the first onResume from calling onRefresh.
     */
    private boolean mIsFirst = true;
    String mScoreTipContent;

    public VideoStudyListFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        if(this.mActivity instanceof FromProvider) {
            this.mFrom = ((FromProvider)this.mActivity).getFrom();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.detailArrayList = new ArrayList<>();
        // Rows whose item is a VideoStudyDetail.VideoStudyItem are drawn by VideoStudyViewHolder.
        this.getAdapter().addViewHolder(VideoStudyDetail.VideoStudyItem.class, VideoStudyViewHolder.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getListView().setLoadMoreEnabled(true);
        this.getListView().setRefreshEnabled(true);
        this.getListView().setDivider(null);
        this.getListView().setBackgroundResource(R.color.white_bkg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lists opened from the "max" entry are not reloaded on return
        if(!this.mIsFirst && this.mFrom != 1) {
            this.onRefresh();
        }

        this.mIsFirst = false;
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int offset) {
        // Pages are numbered from 1. If getPageCount() returns 20, offset 0 gives page 1 and
        // offset 40 gives page 3; an offset of 45 rounds down to page 3.
        int page = offset / this.getPageCount();

        Object url;
        VideoStudyListRequest request = null;
        try {
            ++page;
            if(this.mFrom == 1) {
                url = String.format("/chat_group/video_zone/video_list/?page=%1$s", Integer.valueOf(page));
            } else {
                JSONObject filter = new JSONObject();
                // org.json removes a key whose value is null, so an unset clinic number or tag is
                // left out of the filter.
                filter.put("clinic_no", this.mClinicNo);
                filter.put("tag", this.mTag);
                url = String.format("/chat_group/video_zone/video_list/?page=%1$s&filter=%2$s", Integer.valueOf(page), URLEncoder.encode(!(filter instanceof JSONObject) ? filter.toString() : NBSJSONObjectInstrumentation.toString(filter)));
            }

            request = new VideoStudyListRequest(this, (String)url, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request;
    }

    protected void showScoreTip() {
        String title = this.getString(R.string.video_study_score_tip_title);
        // A null or empty mScoreTipContent falls back to the bundled tip text.
        String message = TextUtils.isEmpty(this.mScoreTipContent) ? this.getString(R.string.video_study_score_tip_content) : this.mScoreTipContent;
        String okText = this.getString(R.string.video_study_score_tip_ok);
        AlertDialogFragment dialog = (new AlertDialogFragment()).setTitle(title).setMessage(message).setButtons(new String[]{okText}).setOnButtonClickListener(new VideoStudyListConfirmListener(this));
        // The dialog can only be closed with its single button, which goes to
        // VideoStudyListConfirmListener. It is shown allowing state loss, which permits showing it
        // after the state has been saved.
        dialog.setCanCancel(false);
        dialog.setCanceledOnTouchOutside(false);
        this.showDialogAllowingStateLoss(dialog, "dialog_for_make_sure");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The item is read from the parent's adapter at the clicked position, and a null item
        // opens nothing.
        VideoStudyDetail.VideoStudyItem item = (VideoStudyDetail.VideoStudyItem)parent.getAdapter().getItem(position);

        if (item != null) {
            // These keys match the ones read in
            // VideoStudyDetailActivity$$Processor.parseExtrasInternal.
            NV.o(getActivity(), VideoStudyDetailActivity.class, "c3", item.mTitle, "ARG_ID", item.mVideoId, "ARG_WEB_URL", item.mCommentPageUrl, "key_image_uri", item.mVideoImageUrl, "show_share", item.mCanShare);
        }
    }

    public void resetSearch(String clinicNo, String tag) {
        // In mode 1 the new clinic and tag are stored but never sent, because that mode's URL has
        // no filter.
        this.mClinicNo = clinicNo;
        this.mTag = tag;
        this.onRefresh();
    }

    @Override
    public void onDestroy() {
        this.mActivity = null;
        super.onDestroy();
    }

    /**
     * A host activity implements this to choose the list mode that onAttach reads.
     */
    public interface FromProvider {
        int getFrom();
    }
}
