/*
 * Supplies the paged news list to the base CommonListFragment: the "/api/news" request URL with a
 * page size of 20, the adapter, the item class and the rule for spotting duplicates. Before each
 * batch reaches the base class, listDataLoaded numbers its items after those already in the
 * adapter. UserNewsAdapter uses that number to give index 0 its first-cell layout.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.Base.CommonListFragment;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;

@ContentView(id = R.layout.fragment_medical_news)
@ActivityMarker
public class UserNewsFragment extends CommonListFragment<NewsItem> {

	@Override
	protected boolean canLoadMore() {
		return true;
	}

	@Override
	protected boolean canRefresh() {
		return true;
	}

	@Override
	protected LoadMoreGroupedAdapter<NewsItem> createAdapter(Object param) {
		return new UserNewsAdapter(getActivity());
	}
	@Override
	protected int getCacheDuration(Object param) {
		return 360;
	}

	@Override
	protected int getEmptyStringId(Object param) {
		return R.string.medicalnews_list_empty_hint;
	}

	@Override
	protected AdapterView.OnItemClickListener getItemClickListener() {
		return new ItemClickListener(this);
	}

	@Override
	protected Class<?> getObjectClazz(Object param) {
		return NewsItem.class;
	}

	@Override
	protected String getURL(boolean refresh, Object param) {
		return String.format(Locale.US, "%s/?count=20&start_num=%d",
				"/api/news",
				refresh ? this.getAdapter(param).getItemCount() : 0);
	}

	/**
	 * Two entries match only when both are NewsItems with equal ids; anything else never matches.
	 */
	@Override
	protected boolean isSameItem(Object other, NewsItem item) {
		if (other instanceof NewsItem) {
			return ((NewsItem) other).id == item.id;
		}
		return false;
	}

	@Override
	protected void listDataLoaded(ArrayList<NewsItem> data, Object param) {
		// Numbering continues from the adapter's current count, so with 20 items shown the next
		// batch is numbered 20 to 39. Only the first item of the first batch gets index 0.
		int count = this.getAdapter(param).getItemCount();
		int index = count;
		for (NewsItem item : data) {

			item.index = index;
			index++;
		}

		super.listDataLoaded(data, param);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getNavigationBar().setTitle("看点");
	}

	@Override
	protected WebOperation.OperationResponse parseResponseString(String responseString, Object param) {
		return null;
	}

	@Override
	protected boolean updateListUI(Object param) {
		return true;
	}

}
