/*
 * Shows a list of image URIs in a paging fragment placed over the activity's content area. The
 * pager opens at the page matching the chosen URI, and the title shows the current position over
 * the page count.
 */
package me.garsavio.support.utils.imageViewTouch;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CYBaseCompatActivity;

public class ImageViewPagerActivity extends CYBaseCompatActivity {
	
	private ImageViewpagerFragment mFragment;
	
	@IntentArgs(key= "key_image_uri_list")
	protected ArrayList<String> mUris = new ArrayList<String>();
	
	@IntentArgs(key= "key_image_uri")
	protected String mCurrentUri = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFragment = new ImageViewpagerFragment();
		mFragment.setUris(mUris);
		mFragment.setCurrentItem(getIndexByUri(mCurrentUri));
		mFragment.setOnPageChangeListener(new PageTitleBridge(this));
		mFragment.setNetworkErrorTipVisible(false);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The fragment is added into the content root, so it fills the activity's whole content
		// area.
		transaction.add(android.R.id.content, mFragment);
		transaction.commit();
	}
	
	/**
	 * This returns the first index whose entry equals uri. It falls back to 0 when the list is
	 * null or nothing matches, including a null uri.
	 */
	public int getIndexByUri(String uri) {
		if (mUris != null) {
			for (int i = 0; i < mUris.size(); ++i) {
				if (mUris.get(i).equals(uri)) {
					return i;
				}
			}
		}
		return 0;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		updateTitle();
	}
	
	public void updateTitle() {
		// Both default to 1, so the title reads "1/1" when there is no fragment. For example,
		// index 2 of 5 pages reads "3/5".
		int index = 1;
		int num = 1;
		if (mFragment != null) {
			index = mFragment.getCurrentIndex() + 1;
			num = mFragment.getPageNum();
		}
		this.setTitle(index + "/" + num);
	}
	
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	}
}
