/*
 * Links ChatMoreItemFragment to its layout and grid: layoutResource looks up the page layout id by
 * resource name in the app package, and bindViewsInternal assigns the GridView.
 */
package me.garsavio.qa.fragment;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ChatMoreItemFragment$$Processor<T extends me.garsavio.qa.fragment.ChatMoreItemFragment>
		extends
			V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T target, Context root) {
		// getIdentifier returns 0 when the package has no layout of this name.
		return target.getResources().getIdentifier("chat_more_view_pager_item",
				"layout", root.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target, View view) {
		target.mGridView = (GridView) getView(view, "chat_more_gv", target.mGridView);

	}

}
