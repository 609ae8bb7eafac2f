/*
 * A paged news list built on CommonListActivity. It supplies a DoctorNewsAdapter, NewsItem as the
 * item class, a cache duration of one day and the request URL, and it adds a comment button to the
 * navigation bar.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.Common.Base.CommonListActivity;
import me.garsavio.Common.Network.WebOperation;

public class DoctorNewsActivity extends CommonListActivity<NewsItem> {

	/**
	 * The URL in getURL also hard-codes a count of 20, so both values must change together.
	 */
	private final int mPageItemNum = 20;

	@Override
	protected int getEmptyStringId(Object option) {
		return R.string.no_notice;
	}

	@Override
	protected WebOperation.OperationResponse parseResponseString(String rawData, Object option) {
		return null;
	}

	@Override
	protected boolean updateListUI(Object option) {
		return true;
	}

	@Override
	protected LoadMoreGroupedAdapter<NewsItem> createAdapter(Object type) {
		return new DoctorNewsAdapter(this);
	}

	@Override
	protected int getCacheDuration(Object type) {
		// 86400, the number of seconds in a day.
		return 24*60*60;
	}

	@Override
	protected Class<?> getObjectClazz(Object option) {
		return NewsItem.class;
	}

	@Override
	protected boolean canLoadMore() {
		return true;
	}

	@Override
	protected boolean canRefresh() {
		return true;
	}

	@Override
	protected String getURL(boolean first,Object option) {
		 // When first is true, start_num is the adapter's current item count; otherwise it is 0.
		 // With 40 items loaded and first true, the result is
		 // "/api/info_channel/medical_news_with_ad/?count=20&start_num=40".
		 return String.format(Locale.US, "%s/?count=%d&start_num=%d","/api/info_channel/medical_news_with_ad",20, (first ? this.getAdapter(option).getItemCount() : 0));
	}

	@Override
	protected boolean isSameItem(Object option,NewsItem item) {
		// No two items are ever treated as the same.
		return false;
	}

	@Override
	protected AdapterView.OnItemClickListener getItemClickListener() {
		return new ItemClickListener(this);
	}

	@Override
	protected int getLoadPageItemNum() {
		return mPageItemNum;
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);

		getNavigationBar().setTitle("今日必读");
		getNavigationBar().setRightButton(getString(R.string.today_reading_news_comment),
				new CommentClickListener(this));
		getNavigationBar().setRightButtonVisibility(View.VISIBLE);
		// Uses a divider that is one pixel high between rows.
		this.mCommonListView.getListView().setDividerHeight(1);
	}
}
