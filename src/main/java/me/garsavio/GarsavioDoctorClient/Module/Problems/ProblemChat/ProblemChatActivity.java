/*
 * Shows the post history of one problem, whose id comes from intent key "b2", in a pull-to-refresh
 * list. setContentView creates the list status controller, and onContinueCreate configures the
 * list and adapter. The first onContinueResume loads the details, and problemDetailLoaded rebuilds
 * the adapter from the result, adding separator items and an optional favor/review post. Tapping a
 * remote image opens a viewer, tapping an audio post plays it in PlayerDialog after downloading it
 * if needed, and long-pressing eligible text offers a copy dialog. getHeaderView and
 * updateContentList are empty hooks for subclasses.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemChat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.GarsavioDoctorClient.Base.ResourceUploadingActivity;
import me.garsavio.GarsavioDoctorClient.Base.ViewPhotoActivity;
import me.garsavio.support.widget.image.ImageDownloader;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Data.ClickLocalPostListener;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Data.FavorPost;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Data.Post;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Data.PostBatch;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Data.Review;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Data.TemplatePost;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.Utility.Text.LinkedTagHelper;
import me.garsavio.Common.Utility.DialogFactory;
import me.garsavio.support.utils.AppFileUtils;
import me.garsavio.foundation.utils.DateUtils;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.foundation.base.XListView;

@LoginRequired
@ContentView(id=R.layout.activity_problem_chat)
public class ProblemChatActivity extends ResourceUploadingActivity implements BaseRequestListener.ResponseCallback, ClickLocalPostListener, XListView.OnRefreshListener {
	
	public ProblemChatAdapter mAdapter;
	public ListViewStatusController mCommonListView;
	protected final ImageDownloader mDownloader = new ImageDownloader();

	@IntentArgs(key="b2")
	public String mProblemId = null;
	
	/**
	 * Drives display choices: 6 drops the time label on each batch, and 2, 4 or 5 allow the
	 * trailing favor/review post.
	 */
	@IntentArgs(key="ba")
	protected int mViewFrom = 0;		// 跳转到当前view的来源
	
	@IntentArgs(key="me.garsavio.GarsavioDoctorClient.problem.referral")
	protected boolean mIsReferral = false;
	
	@ViewBinding(id=R.id.problemdetail_referral_layout)
	protected LinearLayout mProblemReferralLayout;
	@ViewBinding(id=R.id.problemdetail_referral_tv_content)
	protected TextView mProblemReferralView;
	
	/**
	 * Statuses 0 and 1 suppress the trailing separator added in problemDetailLoaded.
	 */
	protected int mProblemStatus = 0;
	protected String mPostText = null;
	/**
	 * Empty means unset. The first non-empty value from a load is kept across reloads until a
	 * viewed result clears it.
	 */
	protected String mLastDocBatchId = "";
	/**
	 * Ensures the automatic load happens on the first resume only. Pull-to-refresh and retry
	 * reload explicitly.
	 */
	protected boolean mNeedRefresh = true;
	
	// cancel audio downloading
	protected DialogInterface.OnCancelListener mCancelDownloadingListener = new DownloadCancelListener(
			this);
	
	@SuppressWarnings("unused")
	protected boolean isAnswerViewed() {
		return mIsAnswerViewed;
	}
	
	protected boolean mIsAnswerViewed = false;

	// 处理超链接标签的点击
	private LinkedTagHelper.OnLinkedTagClickListener mTagClickListener = new TagClickListener(
			this);

	/**
	 * Ids for the managed dialogs built in onCreateDialog and shown through showDialog.
	 */
	public static final int DLG_AUDIO_PROGRESS = 370;
	public static final int DLG_COPY_ITEM = 371;
	
	// 播放对话框
	private PlayerDialog mPlayerDialog;

	/**
	 * The same media URI always maps to the same path under the temp audio directory, so
	 * onViewPost can skip the download when that file already exists.
	 */
	protected String getAudioFileName(String mediaURI) {
		String localPath = ServerConfig.getLocalMediaFileName(mediaURI);
		localPath = AppFileUtils.getTempAudioPath() + localPath;
		return localPath;
	}

	/**
	 * 播放音频
	 */
	protected void playAudio(String fileName) {
		// A new dialog is created for every play. The reference is kept so onPause can close the
		// current one.
		mPlayerDialog = new PlayerDialog(this, R.style.cyDialogTheme, fileName);
		mPlayerDialog.show();
	}

	/**
	 * Ends both the refresh indicator and the load-more indicator, whichever one was active.
	 */
	public void finishLoading() {
		mCommonListView.getListView().onRefreshComplete();
		mCommonListView.getListView().onLoadMoreComplete();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dlg = null;
		switch (id) {
		case DLG_AUDIO_PROGRESS:
			dlg = DialogFactory.createProgressDialog(this,
					getString(R.string.downloading_audio_hint),
					mCancelDownloadingListener);
			break;

		case DLG_COPY_ITEM:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The item listener receives the activity, whose mPostText OnLongClick sets just
			// before showing this dialog.
			builder.setItems(R.array.copy, new CopyItemClickListener(this));

			builder.setTitle(getString(R.string.copy_hint));
			dlg = builder.create();
			break;

		default:
			dlg = super.onCreateDialog(id);
			break;
		}

		return dlg;
	}

	@Override
	public void OnLongClick(Post post) {

		// Only type-49 posts reach the copy dialog, and only if they are remote media or from user
		// type 119. For example, a user-type-119 post with content type 67 passes the outer test
		// but not the inner one, so nothing is shown. Template posts are always excluded.
		if ((post.isMediaRemote()
				&& post.getContentType() == 49 || post
				.getUserType() == 119)
				&& !(post instanceof TemplatePost)) {
			if (post.getContentType() == 49) {
				String content = post.getContent();
				mPostText = content;
				showDialog(DLG_COPY_ITEM);
			}
		}
	}

	/**
	 * Each batch becomes one adapter group, labelled with the batch's relative creation time
	 * unless mViewFrom is 6.
	 */
	protected void addBatchToAdapter(PostBatch batch) {
		LinkedList<Post> postList = batch.getPostList();

		if (mViewFrom == 6) {
			mAdapter.addGroup(null, postList);
		} else {
			String time = DateUtils.getRelativeTimeRepresentation(this,
					batch.getCreatedTime());
			mAdapter.addGroup(null, time, postList);
		}

	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);

		// setup list view for post list
		mCommonListView.getListView().setDividerHeight(0);
		// Always-scroll transcript mode keeps the newest posts in view whenever the data changes.
		mCommonListView.getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		mCommonListView.getListView().setRefreshEnabled(true);
		mCommonListView.getListView().setOnRefreshListener(this);

		// The header is added before setAdapter. A null return from the hook means no header is
		// added.
		View header = this.getHeaderView();
		if (header != null) {
			mCommonListView.getListView().addHeaderView(header);
		}

		getNavigationBar().setTitle("提问详情");
		mAdapter = new ProblemChatAdapter(this, mViewFrom);
		mCommonListView.getListView().setAdapter(mAdapter);
		mAdapter.setClickLocalPostListener(this);
		mAdapter.setOnLinkedTagClickListener(mTagClickListener);
	}

	@Override
	protected void onContinueResume() {
		super.onContinueResume();

		if (mNeedRefresh) {
			// The flag is cleared before loading so that later resumes do not reload.
			mNeedRefresh = false;
			loadProblemDetail();
		}
	}

	public View getHeaderView() {
		return null;
	}

	protected void loadProblemDetail() {
		loadProblemDetail(false);
	}
	
	public void loadProblemDetail(final boolean isPullRefresh) {
		// Both branches show the same label. They differ only in the list status used.
		if (isPullRefresh)
			mCommonListView.setStatus(ListViewStatusController.ListStatus.REFRESH,
					R.string.pull_to_refresh_refreshing_label);
		else
			mCommonListView.setStatus(ListViewStatusController.ListStatus.LOADING,
					R.string.pull_to_refresh_refreshing_label);
		
		ProblemDetailRequest req = new ProblemDetailRequest(mProblemId, new ProblemDetailCallback(this));
		req.sendOperation(this.getScheduler());
	}

	/**
	 * 收到了问题的post明细信息
	 *
	 * @param problemResult 问题详情
	 */
	
	public void problemDetailLoaded(ProblemDetailRequest.ProblemDetailResult problemResult) {

		// For example, if the first load gives "b7" and a later load gives "b9", the value stays
		// "b7" unless mIsViewed clears it below.
		mLastDocBatchId = (TextUtils.isEmpty(mLastDocBatchId)) ? problemResult.mLastDocBatchId
				: mLastDocBatchId;

		if (problemResult.mIsViewed)
			mLastDocBatchId = "";

		mProblemStatus = problemResult.mProblemStatus;
		updateReferralView(problemResult.mPreProblemId,
				problemResult.mNextProblemId);
		// The list is rebuilt from scratch, so a reload does not duplicate groups.
		mAdapter.clear();
		boolean added = false;
		int count = problemResult.mPostList.size();

		mIsAnswerViewed = problemResult.mIsViewed;

		// 在 mLastDocBatchId 对应的批次前插入一次分隔项
		for (int i = 0; i < count; ++i) {

			PostBatch batch = problemResult.mPostList.get(i);
			// A single separator group, a post list of type 547, goes before the batch whose id
			// matches mLastDocBatchId. This happens only if the answer is unviewed and there is
			// more than one doctor batch. With batches A, B, C, a saved id B and mDocBatchCount 2,
			// the order is A, separator, B, C. The flag added limits the insert to once.
			if (!added
					&& mLastDocBatchId.equalsIgnoreCase(batch
							.getPostBatchId())
					&& !problemResult.mIsViewed
					&& problemResult.mDocBatchCount > 1) {
				mAdapter.addGroup(null, "",
						(List<Post>) PostBatch
								.createPostListWithType(547));
				added = true;
			}
			
			this.addBatchToAdapter(batch);
		}

		// For a viewed answer with at least one doctor batch and a status other than 0 or 1, one
		// separator is appended after all batches instead.
		if (problemResult.mDocBatchCount > 0 && problemResult.mIsViewed 
				&& mProblemStatus != 0 
				&& mProblemStatus != 1){
			mAdapter.addGroup(null, "",
					(List<Post>) PostBatch
							.createPostListWithType(547));
		}

		this.updateContentList();

		mCommonListView.setStatus(ListViewStatusController.ListStatus.IDLE);

		// The favor post is added only for these sources, and only when there is a favor string or
		// at least one review. It goes in its own group through the two-argument addGroup.
		if (mViewFrom == 4
				|| mViewFrom == 2
				|| mViewFrom == 5) {
			if (!TextUtils.isEmpty(problemResult.mFavorString)
					|| problemResult.mReviewList.size() > 0) {
				FavorPost post = new FavorPost();
				post.setFavorString(problemResult.mFavorString);
				post.setReviewList(problemResult.mReviewList);

				List<Post> list = new ArrayList<Post>();
				list.add(post);
				mAdapter.addGroup("", list);
			}
		}

		this.finishLoading();

		// Moves the list to the last item so the newest post is shown after loading.
		mCommonListView.getListView().setSelection(mAdapter.getCount() - 1);
	}

	/**
	 * Hook for subclasses. It runs after the batches and separators are added and before the
	 * status returns to idle.
	 */
	protected void updateContentList() {

	}

	/**
	 * When both ids are present, the next-problem text and listener are applied last and replace
	 * the previous-problem ones. The layout check allows layouts that lack the referral views.
	 */
	protected void updateReferralView(String preProblemID, String nextProblemID) {
		if (!TextUtils.isEmpty(preProblemID) && mProblemReferralLayout != null) {
			mProblemReferralLayout.setVisibility(View.VISIBLE);
			mProblemReferralView.setText("查看首诊内容");
			mProblemReferralView
					.setOnClickListener(new PreReferralClickListener(this,
							preProblemID));
		}

		if (!TextUtils.isEmpty(nextProblemID) && mProblemReferralLayout != null) {
			mProblemReferralLayout.setVisibility(View.VISIBLE);
			mProblemReferralView.setText("查看复诊内容");
			mProblemReferralView
					.setOnClickListener(new NextReferralClickListener(this,
							nextProblemID));
		}
	}

	@Override
	@SuppressLint("HandlerLeak")
	public void onViewPost(Post post) {
		// Remote type-49 posts and posts from user type 119 do nothing on tap.
		if ((post.isMediaRemote() && post.getContentType() == 49) 
				|| post.getUserType() == 119) {
			return;
		}

		// Content type 67 opens the photo viewer only for remote media. Local images are ignored.
		if (post.getContentType() == 67) {
			if (post.isMediaRemote()) {

				NV.o(this, ViewPhotoActivity.class,
						"c2", ServerConfig
						.getMediaImageUrl(post.getMediaURI()));
			}
		} else if (post.getContentType() == 119) {

			String filename = post.getMediaURI();
			// A local audio post's media URI is used directly as the file path. A remote one is
			// mapped to its cached temp path.
			if (post.isMediaRemote()) {
				String localPath = getAudioFileName(post.getMediaURI());
				filename = localPath;
				String url = post.getMediaURI();
				File file = new File(filename);
				if (!file.exists()) {
					// The progress dialog is shown and the download starts on a new thread with
					// AudioDownloadCallback. This method then returns without playing, so playback
					// is not started here for a file that is still downloading.
					showDialog(DLG_AUDIO_PROGRESS);
					
					// 下载音频文件
					AudioDownloadCallback listener = new AudioDownloadCallback(ProblemChatActivity.this, url, localPath);
					new Thread(new AudioDownloadTask(ProblemChatActivity.this, url, localPath, listener)).start();
					return;
				}
			}

			playAudio(filename);
		}
	}

	@Override
	public void onRefresh() {
		loadProblemDetail(true);
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// mCommonListView is created only when the layout contains list_view. onContinueCreate
		// uses it without a null check, so the layout must provide that view.
		View view = findViewById(R.id.list_view);
		if (view != null) {
			mCommonListView = new ListViewStatusController(this, this);
		}
	}

	@Override
	protected Pair<String, Integer> getNextFileForUploading() {
		return null;
	}

	@Override
	protected void uploadCompleted(String image, String content) {
	}

	@Override
	public void retryLoadingList() {
		loadProblemDetail();
	}

	@Override
	public void onBackPressed() {
		// If there are unsent local posts, the user must confirm before leaving, and
		// UnsavedDiscardListener handles the OK choice. Cancel keeps the activity open.
		if (mAdapter.getLocalPosts() != null && mAdapter.getLocalPosts().size() > 0) {
			new AlertDialog.Builder(this).setMessage(R.string.not_commited)
					.setPositiveButton(R.string.ok, new UnsavedDiscardListener(this))
					.setNegativeButton(R.string.cancel, null).create().show();
		}
		else{
			super.onBackPressed();
		}
	}

	@Override
	protected void uploadCompleted(boolean result) {

	}

	@Override
	protected void uploadCanceled() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes any open player when the activity pauses. finishPlay cancels the dialog, and the
		// dialog's onStop releases the player.
		if (mPlayerDialog != null)
			mPlayerDialog.finishPlay(null);
	}

	@Override
	public void onGetRemoteDataFinish(int tag, Object response, Exception error) {
	}

	@Override
	public void onReferralClicked() {
	}

	@Override
	public void onReviewClicked(Review review) {
	}

	@Override
	public void onDeletePost(Post post) {
	}

	@Override
	public void onAddTemplate(Post post) {
	}
}
