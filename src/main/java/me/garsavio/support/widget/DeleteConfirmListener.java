/*
 * Handles the answer to the delete prompt. On the first button it removes the current image from
 * the activity's adapter, then either leaves the viewer when no images remain or rebuilds the
 * pager with the selection kept in range.
 */
package me.garsavio.support.widget;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final PhotoDeleteClickListener outer;

	DeleteConfirmListener(PhotoDeleteClickListener photoDeleteClickListener) {
		outer = photoDeleteClickListener;
	}

	public void onClick(DialogInterface dialogInterface, int which) {
		if (which == 0) {
			int currentItem = outer.activity.mViewPager.getCurrentItem();
			outer.activity.mImageAdapter.removeItem(currentItem);
			if (outer.activity.mImageAdapter.getCount() == 0) {
				outer.activity.onBackPressed();
			} else {
				// Detaching and reattaching the adapter makes the pager recreate its pages,
				// because the adapter's change notice alone does not redraw pages that already
				// exist.
				outer.activity.mViewPager.setAdapter(null);
				outer.activity.mViewPager.invalidate();
				outer.activity.mViewPager.setAdapter(outer.activity.mImageAdapter);
				// Deleting the last of three images leaves two, so index 2 is clamped to 1 and
				// onPageSelected retitles the screen to 2/2.
				if (currentItem >= outer.activity.mImageAdapter.getCount()) currentItem = outer.activity.mImageAdapter.getCount() - 1;
				outer.activity.onPageSelected(currentItem);
				outer.activity.mViewPager.setCurrentItem(currentItem);
			}
		}
	}
}
