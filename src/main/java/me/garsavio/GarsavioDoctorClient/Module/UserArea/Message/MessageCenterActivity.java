/*
 * Shows a two-tab message list, tab 0 and tab 1, each backed by its own MessageCenterListAdapter,
 * on top of CommonListActivity's loading logic. The current tab index mCurType is passed as the
 * type object to every callback, so getAdapter, getURL and updateListUI all pick the tab by
 * casting that object back to Integer. onContinueCreate must build the adapter array before any
 * load reaches getAdapter.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Message;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.Common.Base.CommonListActivity;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

@ActivityMarker @ActivityUrl(url = "garsavio://message.center/list/")
public class MessageCenterActivity extends CommonListActivity<MessageItem> {
	private MessageCenterListAdapter[] mAdapter;
	private View.OnClickListener mSegmentButtonListener;

	/**
	 * Index of the visible tab, set to 0 by the constructor.
	 */
	@IntentArgs(key="b1") int mCurType;

	public MessageCenterActivity() {
		super();
		this.mCurType = 0;
		this.mSegmentButtonListener = new SegmentButtonListener(this);
	}

	@Override
	protected boolean canLoadMore() {
		// Only a nonzero tab pages further; tab 0 loads a single page.
		return this.mCurType != 0;
	}

	@Override
	protected boolean canRefresh() {
		return true;
	}

	@Override
	protected LoadMoreGroupedAdapter<MessageItem> createAdapter(Object type) {
		return null;
	}

	@Override
	protected LoadMoreGroupedAdapter<MessageItem> getAdapter(Object type) {
		// Throws for any type other than 0 or 1, and also before onContinueCreate has filled the
		// array.
		return this.mAdapter[((Integer)type).intValue()];
	}

	@Override
	protected int getCacheDuration(Object type) {
		return 360;
	}

	@Override
	protected int getEmptyStringId(Object type) {
		return R.string.messagecenter_list_empty_hint;
	}

	@Override
	protected AdapterView.OnItemClickListener getItemClickListener() {
		return new ItemClickListener(this);
	}

	@Override
	protected Class<?> getObjectClazz(Object type) {
		return MessageItem.class;
	}

	@Override
	protected String getURL(boolean loadMore, Object type) {
		int start = 0;
		if(loadMore) {
			// The paging offset is the number of items already held, so an adapter with 40 items
			// gives start_num=40&count=20.
			start = this.getAdapter(type).getItemCount();
		}

		// A nonzero type selects the msg list endpoint and type 0 the notice list.
		return String.format(Locale.US, "%s?start_num=%d&count=20", ((Integer)type).intValue() != 0? "/api/clinic/msg_list_with_ad/":"/api/clinic/notice_list_with_ad/", start);
	}

	@Override
	protected boolean isSameItem(Object other, MessageItem item) {
		// Items match by id alone, so a reloaded item with changed fields still counts as the same
		// one.
		return other instanceof MessageItem && ((MessageItem)other).id == item.id;
	}

	@Override
	protected void loadData(boolean loadMore, boolean forceRefresh) {
		super.loadData(loadMore, forceRefresh, Integer.valueOf(this.mCurType));
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		int i = 0;
		super.onContinueCreate(savedInstanceState);
		this.findViewById(R.id.title_list).setBackgroundColor(Color.WHITE);
		this.getNavigationBar().setCenterSegmentButton(new String[]{"科室公告", "个人消息"}, this.mSegmentButtonListener);
		// Preselects the segment that matches mCurType.
		this.getNavigationBar().setCenterSegementIndex(this.mCurType);
		this.mAdapter = new MessageCenterListAdapter[2];
		while(i < 2) {
			this.mAdapter[i] = new MessageCenterListAdapter(this);
			++i;
		}

		this.mCommonListView.getListView().setAdapter(this.getAdapter(Integer.valueOf(this.mCurType)));
	}

	@Override
	protected WebOperation.OperationResponse parseResponseString(String response, Object type) {
		return null;
	}

	@Override
	protected boolean updateListUI(Object type) {
		// Returns true only when the loaded type is the visible tab, so a late response for the
		// other tab is told not to redraw the list.
		return ((Integer)type).intValue() == this.mCurType;
	}
}
