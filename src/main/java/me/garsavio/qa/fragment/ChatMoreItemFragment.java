/*
 * One page of the chat's more menu. It reads the full item list and its page index from the
 * arguments, cuts out that page's slice of up to 8 items, and shows the slice in a grid whose item
 * clicks go to ChatMoreItemClickListener.
 */
package me.garsavio.qa.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.qa.chat.MoreMenuAdapter;
import me.garsavio.qa.chat.MoreMenuAdapter.MenuItem;
import me.garsavio.support.base.CYBaseClinicFragment;

@ContentView(idStr = "chat_more_view_pager_item")
public class ChatMoreItemFragment extends CYBaseClinicFragment {

	public static final String ARG_ARRAY = "array";
	public static final String ARG_PAGE = "page";

	private int mPage;
	private ArrayList<MenuItem> mAllItemList;

	ArrayList<MenuItem> mCurrentPageList;
	private MoreMenuAdapter mAdapter;

	@ViewBinding(idStr = "chat_more_gv")
	protected GridView mGridView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mAllItemList = (ArrayList<MenuItem>) getArguments().getSerializable(
				ARG_ARRAY);
		mPage = getArguments().getInt(ARG_PAGE);

		// each page shows at most 8 items
		int startIndex = mPage * 8;
		// The end is clamped to the list size. For example, with 11 items on page 1, start is 8
		// and end is min(16, 11) = 11, giving 3 items. A start past the size makes subList throw.
		int endIndex = ((startIndex + 8 > mAllItemList.size()) ? mAllItemList
				.size() : (startIndex + 8));

		mCurrentPageList = new ArrayList<MenuItem>(mAllItemList.subList(
				startIndex, endIndex));
		mAdapter = new MoreMenuAdapter(getActivity(), mCurrentPageList);
	}

	@Override
	protected void initView(final View parentView) {
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new ChatMoreItemClickListener(this));
	}

}
