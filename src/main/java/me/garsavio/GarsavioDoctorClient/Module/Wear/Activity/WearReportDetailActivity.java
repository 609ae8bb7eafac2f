/*
 * Loads one wear analysis report by id and renders its user info, analysis blocks and intervention
 * items inside a scroll view. Until the data arrives, a loading or error panel is shown instead.
 * When the report status is not FINISHED, each analysis and intervention gets an editable field.
 * The text of each field is tracked in two maps keyed "reportId_typeId" or "reportId_title", and
 * is saved as drafts to private SharedPreferences on stop. commit() checks both maps, copies them
 * into a result object and sends it, while onStop either saves or deletes the drafts depending on
 * hasUpload.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Dialog.WearBigImageDialog;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Model.ReportDataItem;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Model.WearAnalysisItem;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Model.WearAnalysisResult;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Model.WearImageItem;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Model.WearInterventionItem;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Model.WearInterventionResult;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Model.WearReportInfo;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Model.WearReportResultInfo;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Model.WearTemplateItem;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Operation.ReportListOperation.ReportStatus;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Operation.WearReportCommitOperation;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Operation.WearReportFetchOperation;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Widget.WearPopupWindow;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.widget.image.WebImageViewFitX;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(id=R.layout.activity_wear_report_detail)
public class WearReportDetailActivity extends CYDoctorNetworkActivity{
	
	/**
	 * Identifies the report to fetch and commit, and prefixes every draft key, so drafts of
	 * different reports do not collide.
	 */
	@IntentArgs(key="wear_report_id")
	int mReportId;
	
	/**
	 * Only an exact match with ReportStatus.FINISHED gives the read-only layout; null or any other
	 * value gives editable fields and the commit button.
	 */
	@IntentArgs(key="wear_report_status")
	private String mReportStatus;

	/**
	 * Dismissed on every resume if set.
	 */
	WearPopupWindow mPopupWindow;

	@ViewBinding(id=R.id.wear_loading_layout)
	private LinearLayout mLoadingLayout;

	@ViewBinding(id=R.id.wear_loading_progressbar)
	private ProgressBar mLoadingProgressBar;

	@ViewBinding(id=R.id.wear_loading_imageview_error)
	private ImageView mErrorImageView;

	@ViewBinding(id=R.id.wear_loading_textview_tip)
	private TextView mTipTextView;
	
	@ViewBinding(id=R.id.wear_report_detail_layout_user_info)
	private LinearLayout mUserInfoLayout;
	
	@ViewBinding(id=R.id.wear_report_detail_textview_age)
	private TextView mAgeTextView;
	
	@ViewBinding(id=R.id.wear_report_detail_textview_sex)
	private TextView mSexTextView;
	
	@ViewBinding(id=R.id.wear_report_detail_scrollview_data)
	private ScrollView mDataScrollView;

	@ViewBinding(id=R.id.wear_report_detail_layout_intervention)
	private LinearLayout mInterventionLayout;

	@ViewBinding(id=R.id.wear_report_textview_intervention_title)
	private TextView mInterventionTitleTextView;

	@ViewBinding(id=R.id.wear_report_detail_layout_intervention_items)
	private LinearLayout mInterventionItemsLayout;

	@ViewBinding(id=R.id.wear_report_detail_layout_analysis)
	private LinearLayout mAnalysisLayout;

	@ViewBinding(id=R.id.wear_report_detail_button_commit)
	private TextView mCommitButton;

	
	WearBigImageDialog mImageDialog;
	
	/**
	 * The fetched report; while it is null, commit() does nothing and the data views hide their
	 * sections.
	 */
	WearReportInfo mInfo;
	
	/**
	 * Assigned in onContinueCreate; initInputView and onStop read it, so both depend on that
	 * having run first.
	 */
	private SharedPreferences mSharedPreferences;
	
	/**
	 * Maps each editable analysis key ("reportId_typeId") to its current text; entries are only
	 * added in editable mode.
	 */
	private HashMap<String, String> mAnalysisMap = new HashMap<String, String>();
	/**
	 * Same as mAnalysisMap, but for interventions keyed "reportId_title".
	 */
	private HashMap<String, String> mInterventionMap = new HashMap<String, String>();
	
	/**
	 * 初始化表格，是两列表格
	 */
	private void addAnalysisDetailItem(TableLayout leftLayout, TableLayout rightLayout, int position, int length, ReportDataItem item){
		// Even positions go to the left column and odd ones to the right, so with 5 items the left
		// column holds 0, 2, 4 and the right holds 1, 3.
		TableLayout target = leftLayout;
		if(position % 2 != 0){
			target = rightLayout;
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		boolean isRed = item.isRed;
		String title = item.title;
		String content = item.number;
		TableRow tableRow = (TableRow)inflater.inflate(R.layout.cell_wear_detail, null);
		
		
		TextView titleText = (TextView) tableRow.findViewById(R.id.wear_detail_item_textview_title);
		TextView contentText = (TextView) tableRow.findViewById(R.id.wear_detail_item_content);
		if (isRed) {
			int red = getResources().getColor(R.color.wear_text_red);
			contentText.setTextColor(red);
		}
		titleText.setText(title + ":");
		contentText.setText(content);
		
		target.addView(tableRow);
		// A divider follows every cell except those at or past length - 2 + length % 2. For length
		// 4 the limit is 2, so cells 0 and 1 get dividers and the bottom cells 2 and 3 do not. For
		// length 5 the limit is 4, so cells 0 to 3 get dividers and only cell 4 does not.
		if (position < length - 2 + length % 2) {
			target.addView((TableRow)inflater.inflate(R.layout.view_wear_divider, null));
		}
	}
	
	/**
	 * 初始化数据视图
	 * @param analysisItem
	 */
	private void addAnalysisItem(WearAnalysisItem analysisItem){
		// Null entries in the analysis list are skipped without adding anything.
		if (analysisItem == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(R.layout.layout_wear_report_analysis, null);
		TextView titleText = (TextView) contentView.findViewById(R.id.wear_report_analysis_textview_title);
		TextView expandButton = (TextView) contentView.findViewById(R.id.wear_report_analysis_button_more);
		LinearLayout imageLayout = (LinearLayout) contentView.findViewById(R.id.wear_report_analysis_layout_images);
		LinearLayout detailLayout = (LinearLayout) contentView.findViewById(R.id.wear_detail_layout);
		TableLayout tableLayout1 = (TableLayout) contentView.findViewById(R.id.wear_detail_layout_left);
		TableLayout tableLayout2 = (TableLayout) contentView.findViewById(R.id.wear_detail_layout_right);

		View inputLayout = contentView.findViewById(R.id.wear_report_input_layout);
		View finishedLayout = contentView.findViewById(R.id.wear_report_input_finished_layout);
		
		setText(titleText, analysisItem.title);
		// The "more" button appears only when indexNum is positive, and its listener gets the
		// whole item.
		if (analysisItem.indexNum > 0) {
			expandButton.setVisibility(View.VISIBLE);
			expandButton.setOnClickListener(new AnalysisMoreClickListener(this, analysisItem));
		} else {
			expandButton.setVisibility(View.GONE);
		}
		
		if (analysisItem.images != null && analysisItem.images.size() > 0) {
			for (int i = 0; i < analysisItem.images.size(); i++) {
				WearImageItem wearImageItem = analysisItem.images.get(i);
				// The last-image flag stops a divider from being appended after the final image.
				addImage(imageLayout, wearImageItem, i == analysisItem.images.size() - 1);
			}
		}
		
		if (analysisItem.dataList != null && analysisItem.dataList.size() > 0) {
			int len = analysisItem.dataList.size();
			for (int i = 0; i < len; i++) {
				addAnalysisDetailItem(tableLayout1, tableLayout2, i, len, analysisItem.dataList.get(i));
			}
		} else {
			// With no data rows, the whole two-column table block is hidden rather than left
			// empty.
			detailLayout.setVisibility(View.GONE);
		}
		
		// Finished reports show the stored detail read-only. Otherwise an input is bound to the
		// key "reportId_typeId", and commit() must build the same key to find the text.
		if (ReportStatus.FINISHED.equals(mReportStatus)) {
			hideView(inputLayout);
			showView(finishedLayout);
			initDetailView(contentView, getString(R.string.wear_analysis), analysisItem.detail);
		} else {
			hideView(finishedLayout);
			showView(inputLayout);
			initInputView(contentView, mReportId + "_" + analysisItem.typeId, getString(R.string.wear_write_analysis), 
					analysisItem.detail, analysisItem.templateList, true);
		}
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		float analysisMargin = getResources().getDimension(R.dimen.wear_analysis_margin);
		// Every analysis block gets the same top margin, truncated from the float dimension to
		// whole pixels.
		lp.setMargins(0, (int)analysisMargin, 0, 0);
		mAnalysisLayout.addView(contentView, lp);
	}
	
	/**
	 * 初始化数据
	 */
	private void initAnalysisView(){
		if(mInfo == null || mInfo.analysisList == null || mInfo.analysisList.size() == 0){
			hideView(mAnalysisLayout);
			return;
		}
		
		showView(mAnalysisLayout);
		// Old blocks are cleared first, so a repeated call replaces the section instead of
		// appending a second copy.
		mAnalysisLayout.removeAllViews();
		
		for(WearAnalysisItem item : mInfo.analysisList){
			addAnalysisItem(item);
		}
		
	}
	
	/**
	 * 添加数据图片项
	 * @param imageItem
	 */
	private void addImage(ViewGroup viewGroup, WearImageItem imageItem, boolean isLast){
		// Images without a URL are skipped entirely.
		if (imageItem == null || TextUtils.isEmpty(imageItem.image)) {
			return;
		}
		
		LayoutInflater inflater = LayoutInflater.from(this);
		final View contentView = inflater.inflate(R.layout.view_wear_analysis_image, null);
		WebImageViewFitX imageView = (WebImageViewFitX) contentView.findViewById(R.id.wear_report_analysis_imageview_main);
		ImageView expandButton = (ImageView) contentView.findViewById(R.id.wear_report_analysis_imageview_main_expand);
		WebImageViewFitX expandImageView = (WebImageViewFitX) contentView.findViewById(R.id.wear_report_analysis_imageview_hide);
		
		imageView.setDefaultResourceId(R.drawable.wear_default_image);
		imageView.setImageURL(imageItem.image, this);
		
		// When a large image exists, it is loaded up front into the hidden view and the expand
		// button is enabled; otherwise the button is hidden.
		if (TextUtils.isEmpty(imageItem.largeImage)) {
			expandButton.setVisibility(View.GONE);
		} else {
			expandButton.setVisibility(View.VISIBLE);
			expandImageView.setImageURL(imageItem.largeImage, this);
			expandButton.setOnClickListener(new ImageExpandClickListener(this, imageItem));
		}
		
		viewGroup.addView(contentView);
		if (!isLast) {
			// Passing viewGroup as the root attaches the divider directly after the image.
			inflater.inflate(R.layout.view_wear_report_image_divider, viewGroup);
		}
	}
	
	/**
	 * 初始化干预项
	 * @param interventionItem
	 */
	private void addInterventionItem(WearInterventionItem interventionItem){
		LayoutInflater inflater = LayoutInflater.from(this);
		// Finished reports get a read-only view. Otherwise the draft key is "reportId_title", so
		// two items with the same title share one draft and one map entry.
		if (ReportStatus.FINISHED.equals(mReportStatus)) {
			View finishedView = inflater.inflate(R.layout.layout_wear_report_input_finished, null);
			initDetailView(finishedView, interventionItem.title, interventionItem.detail);
			mInterventionItemsLayout.addView(finishedView);
		} else {
			View editView = inflater.inflate(R.layout.layout_wear_report_input, null);
			initInputView(editView, mReportId + "_" + interventionItem.title, 
					interventionItem.title, interventionItem.detail, 
					interventionItem.templateList, false);
			mInterventionItemsLayout.addView(editView);
		}
		
	}
	
	/**
	 * 初始化干预项视图
	 */
	private void initInterventionView(){
		// The whole section is hidden if any level of the intervention data is null or the list is
		// empty.
		if(mInfo == null 
				|| mInfo.interventionInfo == null 
				|| mInfo.interventionInfo.interventionList == null
				|| mInfo.interventionInfo.interventionList.size() == 0){
			
			hideView(mInterventionLayout);
			
			return;
		}

		showView(mInterventionLayout);
		setText(mInterventionTitleTextView, mInfo.interventionInfo.title);
		// Cleared before re-adding, for the same reason as the analysis section.
		mInterventionItemsLayout.removeAllViews();
		
		for(WearInterventionItem interventionItem : mInfo.interventionInfo.interventionList){
			addInterventionItem(interventionItem);
		}
	}
	
	/**
	 * Binds one editable field. The key selects the draft and the map entry, and isAnalysis
	 * chooses which map tracks it, which decides how checkReport treats the field.
	 */
	private void initInputView(View view, final String key, String title, String value, ArrayList<WearTemplateItem> templates, final boolean isAnalysis) {
		RelativeLayout templateLayout = (RelativeLayout) view.findViewById(R.id.wear_report_input_layout_template);
		TextView titleText = (TextView) view.findViewById(R.id.wear_report_input_textview_title);
		TextView templateText = (TextView) view.findViewById(R.id.wear_report_input_textview_template);
		EditText editText = (EditText) view.findViewById(R.id.wear_report_input_edittext_detail);
		
		titleText.setText(title);
		
		if (ReportStatus.FINISHED.equals(mReportStatus)) {
			// 非待填写状态
			hideView(templateLayout);
			editText.setText(value);
			editText.setEnabled(false);
		} else {
			if (templates != null && templates.size() > 0) {
				showView(templateLayout);
				templateText.setText("选择模板");
				
				// Templates are keyed by title, so a repeated title keeps only its last detail.
				// The titles list then follows HashMap order, not the server's order.
				HashMap<String, String> templateMap = new HashMap<String, String>();
				for (WearTemplateItem item : templates) {
					templateMap.put(item.title, item.detail);
				}
				
				ArrayList<String> titles = new ArrayList<String>();
				titles.addAll(templateMap.keySet());
				
				templateText.setOnClickListener(new TemplateSelectListener(this, titles, templateMap, editText, templateText));
			} else {
				hideView(templateLayout);
			}
			
			
			// In editable mode the field starts from a saved draft if one exists, otherwise empty;
			// the value parameter is not shown here.
			if (mSharedPreferences.contains(key)) {
				editText.setText(mSharedPreferences.getString(key, ""));
			} else {
				editText.setText(null);
			}
			
			(isAnalysis ? mAnalysisMap : mInterventionMap).put(key, editText.getText().toString());
			// The map was just seeded with the starting text, so checkReport and commit see every
			// editable field even if it is never typed in. The watcher is handed the same map and
			// key.
			editText.addTextChangedListener(new DetailTextWatcher(this, (isAnalysis ? mAnalysisMap : mInterventionMap), key, editText));
		}
	}
	
	private void initDetailView(View view, String title, String value) {
		TextView titleText = (TextView) view.findViewById(R.id.wear_report_input_finished_textview_title);
		TextView valueText = (TextView) view.findViewById(R.id.wear_report_input_finished_textview_detail);
		
		titleText.setText(title);
		valueText.setText(value);
	}
	
	
	/**
	 * 初始化数据
	 */
	private void initDataView() {
		// 显示用户信息
		if (mInfo != null && mInfo.userInfo != null 
				&& (!TextUtils.isEmpty(mInfo.userInfo.age) || !TextUtils.isEmpty(mInfo.userInfo.sex))) {
			// The row is shown if either age or sex is non-empty; the other may then be set to an
			// empty or null value.
			showView(mUserInfoLayout);
			setText(mAgeTextView, mInfo.userInfo.age);
			setText(mSexTextView, mInfo.userInfo.sex);
		} else {
			hideView(mUserInfoLayout);
		}
		
		// 显示数据
		initAnalysisView();
		
		// 显示干预项
		initInterventionView();
		
		// 设置提交按钮
		if(ReportStatus.FINISHED.equals(mReportStatus)){
			// Finished reports cannot be resubmitted, so the commit button is hidden.
			hideView(mCommitButton);
		}else{
			showView(mCommitButton);
			mCommitButton.setOnClickListener(new CommitClickListener(this));
		}
	}
	
	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		
		getNavigationBar().setTitle(getString(R.string.wear_analysis_report));
		
		// A private preferences file holds the drafts across sessions, keyed as described on the
		// maps.
		mSharedPreferences = getSharedPreferences("wear_report", MODE_PRIVATE);
		
		// Preset so that leaving the screen returns this result code unless it is set again later.
		setResult(WearReportListActivity.FORM_BACK_BUTTON);

		// Shows the loading panel and starts the fetch.
		showLoadingView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		}
	}
	
	@Override
	public void retryLoadingList()
	{
		
	}
	
	public void getRemoteData(){
		// The callback is given this activity; the fetch uses mReportId as set from the intent.
		getScheduler().sendOperation(new WearReportFetchOperation(mReportId, new ReportLoadCallback(this)));
	}
	
	/**
	 * Chooses what onStop does: while false, drafts are saved; once true, they are deleted.
	 */
	boolean hasUpload = false;
	
	@Override
	protected void onStop() {
		// onStop runs whenever the activity leaves the foreground, not only on finish, so drafts
		// are also written when the app is backgrounded.
		if (hasUpload) {
			deleteDetail();
		} else {
			saveDetail();
		}
		
		super.onStop();
	}
	
	private void saveDetail() {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		// Writes every tracked entry, including empty strings, and then commits synchronously.
		for (String key : mAnalysisMap.keySet()) {
			String value = mAnalysisMap.get(key);
			editor.putString(key, value);
		}
		
		for (String key : mInterventionMap.keySet()) {
			String value = mInterventionMap.get(key);
			editor.putString(key, value);
		}
		editor.commit();
		
		editor.clear();
	}
	
	private void deleteDetail() {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		for (String key : mAnalysisMap.keySet()) {
			// Only keys tracked in this session are removed, so drafts for fields not built this
			// time stay stored.
			if (mSharedPreferences.contains(key)) {
				editor.remove(key);
			}
		}
		
		for (String key : mInterventionMap.keySet()) {
			if (mSharedPreferences.contains(key)) {
				editor.remove(key);
			}
		}
		editor.commit();
	}
	
	private boolean checkReport() {
		// Every analysis field must be non-blank after trimming; the first blank one stops the
		// check with a toast. An empty map passes.
		for (String key : mAnalysisMap.keySet()) {
			String value = mAnalysisMap.get(key);
			if (value == null || TextUtils.isEmpty(value.trim())) {
				showToast("请针对每个数据进行解读");
				return false;
			}
		}
		
		boolean hasDetail = false;
		// At least one intervention must be non-blank. If the map is empty, for example because
		// the report has no intervention items, this check fails.
		for (String key : mInterventionMap.keySet()) {
			String value = mInterventionMap.get(key);
			if (value != null && !TextUtils.isEmpty(value.trim())) {
				hasDetail = true;
				break;
			}
		}
		
		if (!hasDetail) {
			showToast("请至少给出一项行为干预");
			return false;
		}
		
		return true;
	}
	
	private WearReportResultInfo mWearReportResultInfo;
	
	final void commit(){
		// Nothing can be committed before the report has loaded.
		if (mInfo == null) {
			return;
		}
		
		if (!checkReport()) {
			return;
		}
		
		mWearReportResultInfo = new WearReportResultInfo();
		mWearReportResultInfo.reportId = mReportId;
		if (mInfo.analysisList != null && mInfo.analysisList.size() > 0) {
			if (mAnalysisMap != null) {
				mWearReportResultInfo.analyisList = new ArrayList<WearAnalysisResult>();
				for (WearAnalysisItem item : mInfo.analysisList) {
					WearAnalysisResult analysisResult = new WearAnalysisResult();
					analysisResult.typeId = item.typeId;
					// The lookup key must match the one built in addAnalysisItem; a missing entry
					// is sent as an empty string.
					String detail = mAnalysisMap.get(mReportId + "_" + item.typeId);
					if (detail == null) {
						detail = "";
					}
					analysisResult.detail = detail;
					mWearReportResultInfo.analyisList.add(analysisResult);
				}
			}
		}
		if (mInfo.interventionInfo != null && mInfo.interventionInfo.interventionList != null && mInfo.interventionInfo.interventionList.size() > 0) {
			if (mInterventionMap != null) {
				mWearReportResultInfo.interventionList = new ArrayList<WearInterventionResult>();
				for (WearInterventionItem item : mInfo.interventionInfo.interventionList) {
					WearInterventionResult interventionResult = new WearInterventionResult();
					interventionResult.title = item.title;
					// Matches the key built in addInterventionItem, so the intervention title must
					// be identical to the one used when building the field.
					String detail = mInterventionMap.get(mReportId + "_" + item.title);
					if (detail == null) {
						detail = "";
					}
					interventionResult.detail = detail;
					mWearReportResultInfo.interventionList.add(interventionResult);
				}
			}
		}
		
		// Sent as a blocking operation with a progress message; the outcome is handled by
		// CommitSuccessCallback.
		getScheduler().sendBlockOperation(this, new WearReportCommitOperation(mWearReportResultInfo, new CommitSuccessCallback(this)), "正在提交");
	}
	
	/**
	 * Each call also issues a new fetch, so calling it again is a reload.
	 */
	final void showLoadingView(){
		showView(mLoadingLayout);
		hideView(mDataScrollView);
		
		showView(mLoadingProgressBar);
		hideView(mErrorImageView);
		
		showView(mTipTextView);
		if(mTipTextView != null){
			mTipTextView.setText("正在刷新");
		}

		getRemoteData();
	}
	
	/**
	 * Swaps the panels and rebuilds every data section from mInfo.
	 */
	final void showDataView(){
		hideView(mLoadingLayout);
		showView(mDataScrollView);

		initDataView();
	}
	
	final void showErrorView(){
		showErrorView("无内容显示");
	}
	
	/**
	 * The whole loading panel becomes a tap target for retrying.
	 */
	private void showErrorView(String tip){
		showView(mLoadingLayout);
		hideView(mDataScrollView);
		
		showView(mErrorImageView);
		hideView(mLoadingProgressBar);
		
		showView(mTipTextView);
		if(mTipTextView != null){
			mTipTextView.setText(tip);
		}
		if(mLoadingLayout != null){
			mLoadingLayout.setOnClickListener(new RetryClickListener(this));
		}
	}
	
	/**
	 * Null-tolerant helper, so missing bound views are ignored.
	 */
	private void setText(TextView textView, String value){
		if(textView != null){
			textView.setText(value);
		}
	}
	
	/**
	 * Null-tolerant, like setText.
	 */
	private void showView(View view){
		if(view != null){
			view.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Uses GONE, so hidden views take no layout space.
	 */
	private void hideView(View view){
		if(view != null){
			view.setVisibility(View.GONE);
		}
	}

}
