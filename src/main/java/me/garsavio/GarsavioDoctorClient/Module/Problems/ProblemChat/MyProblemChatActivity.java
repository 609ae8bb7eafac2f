/*
 * Shows one problem's chat thread and lets the user write text and audio replies, handle the
 * problem, and answer reviews. New replies are kept in mAdapter as local posts; their media files
 * are uploaded one by one through the upload hooks, and then commitProblem sends the posts that
 * are not yet synchronized. Remote calls return through onGetRemoteDataFinish, keyed by a
 * data-source number, which updates mBottomView, the unreplied badge, refresh flags and
 * mProblemStatus. Sub-activity results come back through onActivityResult, keyed by request code.
 * onContinueCreate must run before the click and result handlers, because it builds
 * mReferralDialog, mPopup and mBottomView, and those handlers use them without null checks.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemChat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.support.network.request.FormRequest.ParsedResult;
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.GarsavioDoctorClient.Global.BadgeManager;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.GarsavioDoctorClient.Module.Problems.PostModel;
import me.garsavio.GarsavioDoctorClient.Module.Problems.PostModel.LocalPost;
import me.garsavio.GarsavioDoctorClient.Module.Problems.PostModel.Post;
import me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemApi;
import me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemChat.ProblemDetailOperation.ProblemDetailResult;
import me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt.ReviewBoard;
import me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt.RetreatRequest;
import me.garsavio.GarsavioDoctorClient.my.settings.ProblemTemplateActivity;
import me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage.TemplateManager;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.CommonUtils;
import me.garsavio.Common.Network.WebOperation.OperationCallback;
import me.garsavio.support.widget.CaptureBackKeyEditText;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ActivityMarker
public class MyProblemChatActivity extends ProblemChatActivity
        implements View.OnKeyListener,
                   SummaryInputDialog.InputListener,
                   SummaryTypeChooseDialog.ChooseListener,
                   ReferralDialog.Listener,
                   RecordFinishListener,
                   ReviewBoard.Listener {

    public enum ProblemOperationButton {
        ProblemOperationButtonTagHistory,
        ProblemOperationButtonTagReferral,
        ProblemOperationButtonTagOther,
        ProblemOperationButtonTagSubscribe,
        ProblemOperationButtonTagClose,
        ProblemOperationButtonTagReport,
        ProblemOperationButtonTagTake
    }

    /**
     * Two edit panels swap visibility: the collapsed fake panel opens nothing by itself, and
     * tapping it shows the real panel with the text copied across; finishEdit and onKey swap them
     * back.
     */
    @ViewBinding(idStr = "edit_text")
    protected CaptureBackKeyEditText mEditText;
    @ViewBinding(idStr = "edit_text_fake")
    protected EditText mEditTextFake;
    @ViewBinding(idStr = "edit_panel")
    protected View mEditPanel;
    @ViewBinding(idStr = "edit_panel_fake")
    protected View mEditPanelFake;
    /**
     * Hidden again by most actions (audio, template, editing, resume, referral success) so that it
     * never stays over the thread.
     */
    protected ProblemPopup mPopup;
    protected String mUsername = null;
    protected String mUserId = null;
    protected int mPrice = 0;
    /**
     * Until the problem has an answer, this flag blocks replies shorter than 10 characters and
     * template use, and allows the reject footer.
     */
    protected boolean mHasAnswer = false;
    /**
     * A non-null value marks the problem as subscribed in the bottom view; it is refreshed from
     * each loaded detail and from request code 112 results.
     */
    protected String mSubscribeTag;
    protected ReviewBoard mReviewBoard;
    private SummaryInputDialog mSummaryInputDialog;
    /**
     * Filled in data-source case 3 just before the type chooser opens, so showSummaryInputDialog,
     * reached only through that chooser, finds it set.
     */
    protected List<ClinicDataManager.SummaryTemplate> mSummaryDefaultTextArray;
    @ViewBinding(id = R.id.problemdetail_layout_referral)
    private ViewGroup mReferralLayout;

    protected ProblemBottomView mBottomView;
    /**
     * Static, so local post ids keep increasing across every instance of this activity in the
     * process and never repeat within it.
     */
    protected static int sLocalPostId = 0;
    private RecordDialog mRecordDialog;
    protected ReferralDialog mReferralDialog;

    /**
     * Handed to the operation that commitProblem builds, so it receives that operation's outcome.
     */
    private OperationCallback mAppendProblemCallback = new SubmitCertListener(this);
    /**
     * One listener shared by mPopup and mBottomView, so both route their buttons through the same
     * handler.
     */
    private View.OnClickListener mProblemOperationListener = new AvatarClickListener(this);

    protected View mRejectLayout;

    /**
     * Cursor into the adapter's local posts for getNextFileForUploading; beginUpload resets it to
     * 0 before each upload pass.
     */
    private int mCurrentUploadingIndex = 0;

    /**
     * Changes the badge by additionNum, but ignores a change that would make it negative: with a
     * badge of 0, a change of -1 is dropped and nothing is refreshed, while a badge of 2 with -1
     * becomes 1 and a badge refresh is flagged.
     */
    final void addOrMinusUnrepliedQuestionBadge(int additionNum) {
        BadgeManager badgeManager = UserSession.getUser(this).getBadgeManager();
        int unrepliedQuestionNum = badgeManager.getUnrepliedProBadge();
        if (unrepliedQuestionNum + additionNum < 0) {
            return;
        }

        badgeManager.setUnrepliedProBadge(unrepliedQuestionNum + additionNum);
        CommonUtils.RefreshManager.setRefresh(
                CommonUtils.RefreshManager.RefreshType.PROBLEM_BADGE_REFRESH);
    }

    /**
     * Does nothing when every local post is already synchronized; otherwise it shows the dialog
     * tagged "submitting" and sends the local posts, with isAddTag, as one operation on the
     * scheduler.
     */
    final void commitProblem(boolean isAddTag) {
        if (mAdapter.hasUnsynchronizedPosts()) {
            showDialog(R.string.commiting_hint, "submitting");
            new CaptchaListener(this, mProblemId, mAdapter.getLocalPosts(), isAddTag, mAppendProblemCallback).sendOperation(getScheduler());
        }
    }

    /**
     * Asks for confirmation first; only the positive button's listener takes any further step, and
     * cancel just closes the dialog.
     */
    final void onRetreatClick(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this)
            .setTitle("您确定退回问题？")
            .setPositiveButton(getString(R.string.ok), new JobImageUploadListener(this))
            .setNegativeButton(getString(R.string.cancel), null)
            .create();
        dialog.show();
    }

    /**
     * Sent as a blocking operation, so a progress message stays up until the request ends.
     */
    final void retreatProblem() {
        UploadJobImageOperation callback = new UploadJobImageOperation(this, this);
        RetreatRequest request = new RetreatRequest(mProblemId, callback);
        getScheduler().sendBlockOperation(this, request, getString(R.string.submitting));
    }

    /**
     * The reject footer is shown only while the problem is flagged to-doctor, is mine and has no
     * answer. It is inflated once and reused, and when the conditions fail it is removed and
     * nulled, so a later load can inflate and add it again.
     */
    private void setRejectLayout(ProblemDetailResult problemDetailResult) {
        if (problemDetailResult.mToDoc && problemDetailResult.mIsMine && !mHasAnswer) {
            if (mRejectLayout == null) {
                mRejectLayout = getLayoutInflater().inflate(R.layout.layout_problemdetail_reject, null);
                mRejectLayout.findViewById(R.id.problemdetail_btn_reject)
                        .setOnClickListener(new RejectClickListener(this));
                mCommonListView.getListView().addFooterView(mRejectLayout);
            }
        } else {
            if (mRejectLayout != null) {
                mCommonListView.getListView().removeFooterView(mRejectLayout);
                mRejectLayout = null;
            }
        }
    }

    /**
     * Uses the content of the first template whose type matches sumType ignoring case as the
     * default text, or "" when none matches.
     */
    private void showSummaryInputDialog(String sumType, String sumLabel, String text) {
        String defText = "";
        for (ClinicDataManager.SummaryTemplate st : mSummaryDefaultTextArray) {
            if (st.mType.equalsIgnoreCase(sumType)) {
                defText = st.mContent;
                break;
            }
        }

        mSummaryInputDialog = new SummaryInputDialog(this, R.style.cyDialogTheme, sumType, sumLabel, text, defText, this);
        mSummaryInputDialog.show();
    }

    private void showSummaryTypeChooseDialog() {
        new SummaryTypeChooseDialog(this, R.style.cyDialogTheme, this).show();
    }

    /**
     * Opens the recorder only when external storage is mounted; id 369 is mapped to a RecordDialog
     * in onCreateDialog.
     */
    @ClickResponder(idStr = "add_audio")
    public void addAudio(View view) {
        mPopup.setVisibility(View.GONE);
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            showToast(R.string.no_storage_hint);
            return;
        }

        showDialog(369);
    }

    /**
     * Resetting the cursor before the base upload starts makes getNextFileForUploading scan the
     * local posts from the first one again.
     */
    @Override
    protected void beginUpload() {
        mCurrentUploadingIndex = 0;
        super.beginUpload();
    }

    /**
     * Copies any text already in the fake field into the real one, shows the keyboard, and scrolls
     * to the last row so the newest posts stay in view.
     */
    @ClickResponder(idStr = "edit_text_fake")
    public void fakeEditClicked(View view) {
        mPopup.setVisibility(View.GONE);
        mEditPanelFake.setVisibility(View.GONE);
        mEditPanel.setVisibility(View.VISIBLE);
        mEditText.setText(getEditTextValue(mEditTextFake));
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, 0);
        mCommonListView.getListView().setSelection(mAdapter.getCount() - 1);
    }

    /**
     * Empty content only closes the panel. Before the first answer, content of 1 to 9 characters
     * brings up a hint and returns early, leaving the panel open with the text still in it.
     * Otherwise the text becomes a new local post and both fields are cleared.
     */
    @ClickResponder(idStr = "finish_edit")
    public void finishEdit(View view) {
        String content = getEditTextValue(mEditText);
        if (!TextUtils.isEmpty(content)) {
            // 未回复前禁止回复少于10个字的内容
            if (!mHasAnswer && content.length() < 10) {
                new AlertDialog.Builder(this)
                    .setTitle(R.string.better_reply_hint_title)
                    .setMessage(R.string.better_reply_hint_content)
                    .setNegativeButton(R.string.ok, null)
                    .create()
                    .show();
                return;
            }
            mAdapter.addLocalPost(LocalPost.LocaltProblemTextPost(content, sLocalPostId++));
            updateContentList();
            mEditTextFake.setText("");
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mEditText.setText("");
        mEditText.clearFocus();
        mEditPanelFake.setVisibility(View.VISIBLE);
        mEditPanel.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
        mCommonListView.getListView().setSelection(mAdapter.getCount() - 1);
    }

    /**
     * Returns the next local post that has a media URI but no remote URI, and skips all others.
     * For example, with posts [text, audio already uploaded, new audio], indexes 0 and 1 are
     * skipped and index 2 is returned with the cursor at 3, so the next call returns null. Each
     * local post is cast to LocalPost.
     */
    @Override
    protected Pair<String, Integer> getNextFileForUploading() {
        Pair<String, Integer> result = null;
        ArrayList<PostModel.Post> posts = mAdapter.getLocalPosts();
        while (mCurrentUploadingIndex < posts.size()) {
            PostModel.LocalPost post = (LocalPost) posts.get(mCurrentUploadingIndex);
            mCurrentUploadingIndex ++;
            if (TextUtils.isEmpty(post.getMediaURI()) || !TextUtils.isEmpty(post.getRemoteURI())) {
                continue;
            }
            result = new Pair<String, Integer>(post.getMediaURI(), 119);
            break;
        }
        return result;
    }

    /**
     * Wraps the summary in a one-element JSON array and sends it as "content" along with "doctor"
     * = "1". A JSON error shows a toast and sends nothing.
     */
    @Override
    public void inputFinished(String sumType, String sumLabel, String text) {
        JSONObject jsonObj = new JSONObject();
        JSONArray jsonArr = new JSONArray();
        try {
            jsonObj.put("type", "summary_text");
            jsonObj.put("summary_type", sumType);
            jsonObj.put("title", sumLabel);
            jsonObj.put("content", text);
        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtils.Logger.debug(e);
            showToast("出错了");
            return;
        }

        jsonArr.put(jsonObj);

        String[] params = new String[] { "doctor", "1", "content", jsonArr.toString() };
        showDialog(R.string.submitting, "submitting");
        ProblemApi.summarizeProblem(mProblemId, params, this, this);
    }

    /**
     * Each branch needs RESULT_OK. Code 116 repeats the closing effects of data-source case 14,
     * code 114 lowers the badge and finishes, and code 117 only finishes. super.onActivityResult
     * runs after every branch, including those that call finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 116 && resultCode == RESULT_OK) {
            // 关闭问题
            CommonUtils.RefreshManager.setRefresh(CommonUtils.RefreshManager.RefreshType.PROBLEM_LIST_REFRESH);
            CommonUtils.RefreshManager.setRefresh(CommonUtils.RefreshManager.RefreshType.NEW_PROBLEM_LIST_REFRESH);

            mBottomView.setInputNeedShow(false);
            mAdapter.removeLocalPosts();
            addOrMinusUnrepliedQuestionBadge(-1);
            mProblemStatus = 4;
        } else if (requestCode == 115 && resultCode == RESULT_OK) {
            // 评价问题
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("b7")) {
                mBottomView.problemCommented();
            }
        } else if (requestCode == 112 && resultCode == RESULT_OK) {
            // 收藏问题
            Bundle bundle = data.getExtras();
            // mSubscribeTag changes only when the "b3" key is present; without it the earlier tag
            // stays and decides the subscribed state.
            if (bundle != null && bundle.containsKey("b3")) {
                mSubscribeTag = bundle.getString("b3");
            }
            mBottomView.setIsSubscribed(mSubscribeTag != null ? true : false);
            mBottomView.updateBottomView();
        } else if (requestCode == 113 && resultCode == RESULT_OK) {
            // 使用模版
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("TEXT")) {
                mEditPanel.setVisibility(View.VISIBLE);
                mEditPanelFake.setVisibility(View.GONE);
                mEditText.setText(bundle.getString("TEXT"));
                mEditText.requestFocus();
            }
        } else if (requestCode == 114 && resultCode == RESULT_OK) {
            addOrMinusUnrepliedQuestionBadge(-1);
            finish();
        } else if (requestCode == 117 && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Content is trimmed before the confirmation; it is added only if the user accepts.
     */
    @Override
    public void onAddTemplate(Post post) {
        String pendingAddedContent = post.getContent().trim();
        TemplateManager templateManager = UserSession.getUser(this).getTemplateManager(this);

        new AlertDialog.Builder(this)
            .setMessage("您可以将这条回复收藏为模板，便于您下次回复。是否收藏该信息？")
            .setPositiveButton(R.string.ok,new AddTemplateClickListener(this, pendingAddedContent, templateManager))
            .setNegativeButton(R.string.cancel, null)
            .create().show();
    }

    /**
     * Back closes one overlay at a time, in this order: a cancelable review board, the referral
     * dialog, then the popup. Only when none of them is open does the activity's own back handling
     * run.
     */
    @Override
    public void onBackPressed() {
        if (mReviewBoard != null && mReviewBoard.cancelable()) {
            mReviewBoard.reviewReplySuccOrCanceld();
        } else if (mReferralDialog.getVisibility() == View.VISIBLE) {
            mReferralDialog.showView(false);
        } else if (mPopup.getVisibility() == View.VISIBLE) {
            mPopup.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The title depends on mViewFrom: 3 and 4 get their own titles, and any other value keeps the
     * default. The base bottom input bar is hidden because this class uses its own edit panels and
     * mBottomView.
     */
    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        String title = "提问详情";
        switch (mViewFrom) {
            case 3:
                title = "交流评价";
                break;
            case 4:
                title = "回复我的";
                break;
            default:
                break;
        }
        getNavigationBar().setTitle(title);
        getNavigationBar().setRightButton(getString(R.string.commit), new PhotoChosenCallback(this));
        findViewById(R.id.bottom_input_bar).setVisibility(View.GONE);
        mEditText.setOnPreKeyListener(this);
        mEditTextFake.setFocusable(false);

        mReferralDialog = new ReferralDialog(this, this);
        mPopup = new ProblemPopup(this, mProblemOperationListener);
        mBottomView = new ProblemBottomView(this, mProblemOperationListener, mViewFrom);
        mBottomView.setDidTakeSurvey(UserSession.getUser(this).getDidTakeSurvey());
    }

    /**
     * Each resume closes the referral dialog and popup and reloads the survey flag, so the bottom
     * view shows the current session state.
     */
    @Override
    protected void onContinueResume() {
        super.onContinueResume();
        finishLoading();
        mReferralDialog.showView(false);
        mPopup.setVisibility(View.GONE);
        mBottomView.setDidTakeSurvey(UserSession.getUser(this).getDidTakeSurvey());
        mBottomView.updateBottomView();
    }

    /**
     * The RecordDialog is kept in a field so that onPause can cancel a recording in progress.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case 369: {
                mRecordDialog = new RecordDialog(this, R.style.cyDialogTheme, this);
                dialog = mRecordDialog;
                break;
            }
            default: {
                dialog = super.onCreateDialog(id);
                break;
            }
        }
        return dialog;
    }

    /**
     * Only posts whose media is not remote can be deleted; for the rest, the call does nothing.
     */
    @Override
    public void onDeletePost(Post post) {
        if (!post.isMediaRemote()) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.delete_confirm_title)
                    .setPositiveButton(R.string.ok, new DeletePostListener(this, post))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
            dialog.show();
        }
    }

    /**
     * Dispatches on the data-source number. After every case, including unknown numbers, the
     * bottom view is refreshed, except on referral success, which returns early after finish.
     */
    @Override
    public void onGetRemoteDataFinish(int dataSource, Object result, Exception exception) {
        switch (dataSource) {
            // On success the take button is hidden, the problem becomes mine with input shown, the
            // badge goes up by 1 and the status becomes 1. The detail is reloaded whether or not
            // the call succeeded.
            case 1: {
                dismissDialog("submitting");
                ParsedResult re = (ParsedResult) result;
                if (exception == null && re != null && re.succ) {
                    showToast("领取成功");
                    mBottomView.setTakeButtonNeedShow(false);
                    mBottomView.setIsMine(true);
                    mBottomView.setInputNeedShow(true);
                    CommonUtils.RefreshManager.setRefresh(
                            CommonUtils.RefreshManager.RefreshType.PROBLEM_LIST_REFRESH);
                    CommonUtils.RefreshManager.setRefresh(
                            CommonUtils.RefreshManager.RefreshType.NEW_PROBLEM_LIST_REFRESH);
                    addOrMinusUnrepliedQuestionBadge(1);
                    mProblemStatus = 1;
                } else if (re != null && !TextUtils.isEmpty(re.msg)) {
                    showToast(String.format("领取失败: %s", re.msg));
                } else {
                    showToast("领取失败: 网络连接失败");
                }
                loadProblemDetail();
                break;
            }
            // Stores the loaded summary templates and then opens the type chooser, the only way
            // into showSummaryInputDialog.
            case 3: {
                dismissDialog("loading");
                if (exception == null) {
                    mSummaryDefaultTextArray = (ArrayList<ClinicDataManager.SummaryTemplate>) result;
                    showSummaryTypeChooseDialog();
                } else {
                    showToast("载入失败");
                }
                break;
            }
            // On success the problem is closed locally: input is hidden, local posts are dropped,
            // the badge goes down by 1 and the status becomes 4. An open summary dialog has its
            // keyboard hidden and is dismissed before the detail reloads.
            case 14: {
                dismissDialog("submitting");
                ParsedResult re = (ParsedResult) result;
                if (exception == null && re != null && re.succ) {
                    CommonUtils.RefreshManager.setRefresh(
                            CommonUtils.RefreshManager.RefreshType.PROBLEM_LIST_REFRESH);
                    CommonUtils.RefreshManager.setRefresh(
                            CommonUtils.RefreshManager.RefreshType.NEW_PROBLEM_LIST_REFRESH);

                    showToast("关闭成功");
                    mBottomView.setInputNeedShow(false);
                    mAdapter.removeLocalPosts();
                    addOrMinusUnrepliedQuestionBadge(-1);
                    mProblemStatus = 4;
                    if (mSummaryInputDialog != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mSummaryInputDialog.getEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        mSummaryInputDialog.dismiss();
                        mSummaryInputDialog = null;
                    }
                    loadProblemDetail();
                } else if (re != null && !TextUtils.isEmpty(re.msg)) {
                    showToast(String.format("关闭失败: %s", re.msg));
                } else {
                    showToast("关闭失败: 网络连接失败");
                }
                break;
            }
            case 18: {
                dismissDialog("submitting");
                if (exception != null) {
                    showToast("操作失败");
                } else {
                    mBottomView.problemFavored();
                }
                break;
            }
            // Only the failure path dismisses the "referral" progress dialog here; success
            // finishes the activity and returns.
            case 7: {
                ParsedResult re = (ParsedResult) result;
                if (exception == null && re != null && re.succ) {
                    showToast("转诊成功");
                    CommonUtils.RefreshManager.setRefresh(
                            CommonUtils.RefreshManager.RefreshType.PROBLEM_LIST_REFRESH);
                    CommonUtils.RefreshManager.setRefresh(
                            CommonUtils.RefreshManager.RefreshType.NEW_PROBLEM_LIST_REFRESH);

                    addOrMinusUnrepliedQuestionBadge(-1);
                    mReferralDialog.showView(false);
                    mPopup.setVisibility(View.GONE);
                    finish();
                    return;
                } else {
                    dismissDialog("referral");
                    if (re != null && !TextUtils.isEmpty(re.msg)) {
                        showToast(String.format("转诊失败: %s", re.msg));
                    } else {
                        showToast("转诊失败: 网络连接失败");
                    }
                }
                break;
            }
            // On success every local post is marked synchronized; "submitting" is dismissed
            // whatever the outcome.
            case 32: {
                if (exception == null && result != null && ((ParsedResult) result).succ) {
                    showToast("添加成功");
                    mAdapter.synchronizedPosts(null);
                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog("submitting");
                break;
            }
            // The list is read from ClinicDataManager for the current clinic id, not from result. A null
            // list leaves the referral dialog as it was.
            case 96: {
                if (exception == null) {
                    ArrayList<JSONObject> array = ClinicDataManager.sharedInstance()
                                       .getReferralClinicList(UserSession.getClinicId());
                    if (array != null) {
                        mReferralDialog.showReferralList(array);
                    }
                } else {
                    showToast("载入失败");
                }
                dismissDialog("loading");
                break;
            }
            // On success the board is reset and the detail reloaded; the keyboard is then hidden
            // using the board's edit text.
            case 20: {
                if (exception != null) {
                    showToast("回复失败");
                } else {
                    mReviewBoard.reviewReplySuccOrCanceld();
                    loadProblemDetail();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mReviewBoard.getEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                dismissDialog("submitting");
                break;
            }
        }
        mBottomView.updateBottomView();
    }

    /**
     * Consumes back only while the real panel is open, collapsing it to the fake one; any other
     * key, or back while collapsed, returns false and passes on.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && mEditPanel.getVisibility() == View.VISIBLE) {
            mEditPanel.setVisibility(View.GONE);
            mEditPanelFake.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            mCommonListView.getListView().setSelection(mAdapter.getCount() - 1);
            result = true;
        }
        return result;
    }

    /**
     * Cancels a recording in progress so that it does not run on while the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mRecordDialog != null) {
            mRecordDialog.cancelRecording(null);
        }
    }

    /**
     * Labels the audio post with its length in seconds, for example 12 gives "12秒".
     */
    @Override
    public void onRecordFinish(String savePath, int recordLength) {
        mAdapter.addLocalPost(LocalPost.LocalProblemAudioPost(String.format("%d秒",recordLength), savePath, sLocalPostId++));
        updateContentList();
    }

    /**
     * dismissDialog throws IllegalArgumentException when no dialog with that id was ever shown,
     * and that case is ignored so that the toast still appears.
     */
    @Override
    public void onRecordInitFailed() {
        try {
            dismissDialog(369);
        } catch (IllegalArgumentException e) {
        }
        showToast(R.string.record_init_fail);
    }

    @Override
    public void onReferralClicked() {
        CommonUtils.DensityUtil.hideSoftInput(this);
        ClinicDataManager gb = ClinicDataManager.sharedInstance();

        showDialog(R.string.loading_hint, "loading");
        gb.getDailyRequest(this, this);
    }

    @Override
    public void onReviewClicked(PostModel.Review review) {
        mReviewBoard.setCurrentReview(review);
    }

    /**
     * A local text post that was never sent (no remote batch id, content type 49) goes back into
     * the editor and is removed from the list, so the user can edit and re-add it. The base
     * handler runs for every post.
     */
    @Override
    @SuppressLint("HandlerLeak")
    public void onViewPost(Post post) {
        if (TextUtils.isEmpty(post.getRemoteBatchId()) && post.getContentType() == 49) {
            mEditPanel.setVisibility(View.VISIBLE);
            mEditPanelFake.setVisibility(View.GONE);
            mEditText.setText(post.getContent());
            mEditText.requestFocus();
            mAdapter.removeLocalPost((LocalPost) post);
            updateContentList();
        }
        super.onViewPost(post);
    }

    @ClickResponder(idStr = "other_button_unreplied")
    public void otherButtonClicked(View view){
        mReferralDialog.showView(false);
        mPopup.showPopup(1, mViewFrom, mSubscribeTag);
    }

    /**
     * Caches the detail fields before anything reads them. The review board is created only once.
     * Local posts are added back only when the bottom view allows input. The referral and retreat
     * buttons show only for my problem with clinic change allowed, when mViewFrom is not 2.
     */
    @Override
    protected void problemDetailLoaded(ProblemDetailResult problemDetailResult) {
        super.problemDetailLoaded(problemDetailResult);
        mSubscribeTag = problemDetailResult.mSubscribeTag;
        mUsername = problemDetailResult.mUsername;
        mUserId = problemDetailResult.mUserId;
        mPrice = problemDetailResult.mPrice;
        mHasAnswer = problemDetailResult.mHasAnswer;
        if (mReviewBoard == null) {
            mReviewBoard = new ReviewBoard(findViewById(R.id.problemdetail_review_reply_input), this);
        }
        updateContentList();
        mBottomView.updateBottomBarWithProblemDetail(problemDetailResult);
        if (mBottomView.getInputNeedShow()) {
            mAdapter.addLocalPosts();
        }
        setRejectLayout(problemDetailResult);

        if (problemDetailResult.mIsMine
                && problemDetailResult.mShowChangeClinic
                && mViewFrom != 2) {
            mReferralLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.problemdetail_btn_referral)
                    .setOnClickListener(new NextReferralClickListener(this));
            findViewById(R.id.problemdetail_btn_retreat)
                    .setOnClickListener(new LoadInfoListener(this));
        } else {
            mReferralLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The chosen clinic value is sent as "clinic_no"; the outcome arrives in data-source case 7.
     */
    @Override
    public void referralProblem(String config) {
        showDialog(R.string.referralling_hint, "referral");
        ProblemApi.referralProblem(mProblemId, new String[] { "clinic_no" , config }, this, this);
    }

    /**
     * Empty text only brings up an alert that can be dismissed; nothing is sent.
     */
    @Override
    public void submitReply(String replyId, String text) {
        if (TextUtils.isEmpty(text)) {
            AlertDialog dialog = new AlertDialog.Builder(this)
            .setTitle(getString(R.string.general_edittext_empty_hint)).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            showDialog(R.string.submitting, "submitting");
            ProblemApi.reviewReply(mProblemId, replyId, text, this, this);
        }
    }

    /**
     * Looks up the chosen type among the summary titles, ignoring case. A type flagged as allowed
     * to be empty is submitted straight away with "", while an unknown type or a type needing text
     * opens the input dialog.
     */
    @Override
    public void summaryTypeChosen(String sumType, String sumLabel, String text) {
        List<ClinicDataManager.SummaryTemplate> sts = ClinicDataManager.sharedInstance().getSummaryTitles();

        boolean canBeEmpty = false;
        for (ClinicDataManager.SummaryTemplate st : sts) {
            if (!st.mType.equalsIgnoreCase(sumType)) {
                continue;
            }
            canBeEmpty = st.mCanBeEmpty;
            break;
        }
        if (canBeEmpty) {
            inputFinished(sumType, sumLabel, "");
        } else {
            showSummaryInputDialog(sumType, sumLabel, text);
        }
    }

    /**
     * Does nothing while the adapter is empty. The adapter is attached on first use and only
     * notified after that. The commit button shows only while local posts exist.
     */
    @Override
    protected void updateContentList() {
        if (mAdapter.getCount() > 0) {
            if (mCommonListView.getListView().getAdapter() == mAdapter){
                mAdapter.notifyDataSetChanged();
            } else {
                mCommonListView.getListView().setAdapter(mAdapter);
            }
            getNavigationBar().setRightButtonVisibility(mAdapter.getLocalPosts().size() > 0 ? View.VISIBLE : View.GONE);
            mCommonListView.getListView().setSelection(mAdapter.getCount() - 1);
        }
    }

    @Override
    protected void uploadCanceled() {
        getNavigationBar().setRightButtonVisibility(View.VISIBLE);
    }

    /**
     * Every local post whose media URI matches the uploaded path, ignoring case, gets the
     * converted remote URI, so getNextFileForUploading skips it on later passes.
     */
    @Override
    protected void uploadCompleted(String localFilePath, String remoteFileURL) {
        ArrayList<Post> posts = mAdapter.getLocalPosts();
        for (Post post : posts) {
            LocalPost localPost = (LocalPost) post;
            if (TextUtils.isEmpty(localPost.getMediaURI()) || !localPost.getMediaURI().equalsIgnoreCase(localFilePath)) {
                continue;
            }
            localPost.setRemoteURI(ServerConfig.getMediaUriFromUrl(remoteFileURL));
        }
    }

    /**
     * When succ is false, commitProblem(false) is called, which sends nothing unless
     * unsynchronized posts remain.
     */
    @Override
    protected void uploadCompleted(boolean succ) {
        if (succ) {
            getNavigationBar().setRightButtonVisibility(View.VISIBLE);
        } else {
            commitProblem(false);
        }
    }

    /**
     * Blocked until the problem has an answer; the chosen template text comes back under request
     * code 113 and opens the real edit panel.
     */
    @ClickResponder(id = R.id.template_reply)
    public void useModel(View view) {
        if (!mHasAnswer) {
            showToast("第一次回复不可用模版");
        } else {
            mPopup.setVisibility(View.GONE);
            NV.or(this, 113, ProblemTemplateActivity.class, "b1", 0);
        }
    }

}
