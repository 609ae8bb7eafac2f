/*
 * Shows one page of the input bar's "more" menu: it slices the full item list it receives in its
 * arguments into the page's items and shows them in a grid. InputBarFragment's pager adapter
 * creates one instance per page, and GridItemClickListener dispatches taps through the page's own
 * list.
 */
package me.garsavio.unlimit.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.unlimit.adapter.ChatMoreAdapter;

@ContentView(idStr = "unlimit_chat_more_view_pager_item")
public class ChatMoreItemFragment extends CYBaseClinicFragment {

	private ChatMoreAdapter mAdapter;
	@ViewBinding(idStr = "chat_more_gv")
	protected GridView mGridView;

	private int mPage;
	private ArrayList<ChatMoreAdapter.MoreItem> mAllItemList;
	/**
	 * Package-visible so GridItemClickListener can map a grid position to its item.
	 */
	ArrayList<ChatMoreAdapter.MoreItem> mCurrentPageList;
	public static final String ARG_ARRAY = "array";
	public static final String ARG_PAGE = "page";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both ARG_ARRAY and ARG_PAGE must be in the arguments; a missing array would throw on the
		// size call below.
		mAllItemList = (ArrayList<ChatMoreAdapter.MoreItem>) getArguments().getSerializable(ARG_ARRAY);
		mPage = getArguments().getInt(ARG_PAGE);
		// The page ends one page-width past its start, clamped to the list size: with 10 items and
		// page 1, 1*8+8 = 16 is cut to 10, giving the slice 8..10 with 2 items.
		int maxSize = mPage * InputBarFragment.MAX_ITEM_PER_PAGE + InputBarFragment.MAX_ITEM_PER_PAGE;
		if(maxSize > mAllItemList.size()){
			maxSize = mAllItemList.size();
		}
		// subList only returns a view, so it is copied; the page must be below the page count or
		// the start index passes the list size and subList throws.
		mCurrentPageList = new ArrayList<ChatMoreAdapter.MoreItem>(mAllItemList.subList(
				mPage * InputBarFragment.MAX_ITEM_PER_PAGE, maxSize));
		mAdapter = new ChatMoreAdapter(getActivity(), mCurrentPageList);
	}

	@Override
	protected void initView(View view) {

		mGridView.setAdapter(mAdapter);

		mGridView.setOnItemClickListener(new GridItemClickListener(this));



	}
}
