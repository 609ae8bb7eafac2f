/*
 * Supplies CommentListFragment's layout and list mode: the layout id is looked up at run time by
 * the name fragment_cy_list, and mType is set from the key_type extra.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class CommentListFragment$$Processor<T extends CommentListFragment> extends V4FragmentProcessor<T> {
	@Override
	protected int layoutResource(T fragment, Context context) {
		return fragment.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
	}

	@Override
	protected void parseExtrasInternal(T instance, Bundle extras) {
		if (extras != null) {
			// If key_type is absent, the current mType is passed as the default, so the field
			// keeps its value instead of becoming null.
			instance.mType = extras.getString("key_type", instance.mType);
		}
	}
}
