/*
 * Full-screen image viewer that pages through a list of image URIs and, when allowed, lets the
 * user delete images. The start overloads pack the URIs, start index and deletable flag into an
 * Intent under the keys that ViewPhotoPagerActivity$$Processor reads back into the annotated
 * fields. ImagePagerAdapter keeps one WebImageView per URI and loads each one lazily. Page changes
 * update the position title, and finish returns the remaining URIs as the result.
 */
package me.garsavio.support.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.R;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.support.widget.image.WebImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

@ContentView(idStr = "activity_view_photo_pager")
public class ViewPhotoPagerActivity extends CYBaseCompatActivity implements ViewPager.OnPageChangeListener {
	@ViewBinding(idStr = "view_photo_vp_content")
	protected ViewPager mViewPager;

	@IntentArgs(key = "key_image_uri")
	protected List<Uri> mImageUris;

	@IntentArgs(key = "key_tab_index")
	protected int mCurrentPageIndex;

	@IntentArgs(key = "key_deletable")
	protected boolean mDeletable = true;

	public static void start(Activity activity, int reqCode, String[] uris, int index, Boolean deletable) {
		ArrayList<Uri> imageUris = new ArrayList<Uri>();
		// Each string is parsed as given, with no checking or normalising; instantiateItem decides
		// later how to load it.
		for (String uri : uris) {
			imageUris.add(Uri.parse(uri));
		}
		start(activity, reqCode, imageUris, index, deletable);
	}

	public static void start(Fragment fragment, int reqCode, String[] uris, int index, Boolean deletable) {
		ArrayList<Uri> imageUris = new ArrayList<Uri>();
		for (String uri : uris) {
			imageUris.add(Uri.parse(uri));
		}
		start(fragment, reqCode, imageUris, index, deletable);
	}

	public static void start(Activity activity, int reqCode, ArrayList<Uri> uris, int index, Boolean deletable) {
		Intent intent = NV.buildIntent(activity, ViewPhotoPagerActivity.class, "key_image_uri", uris, "key_tab_index", index, "key_deletable", deletable);
		activity.startActivityForResult(intent, reqCode);
	}

	public static void start(Fragment fragment, int reqCode, ArrayList<Uri> uris, int index, Boolean deletable) {
		Intent intent = NV.buildIntent(fragment.getActivity(), ViewPhotoPagerActivity.class, "key_image_uri", uris, "key_tab_index", index, "key_deletable", deletable);
		fragment.startActivityForResult(intent, reqCode);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The delete icon is wired only when deletion is allowed; otherwise the action bar's right
		// image is left untouched.
		if (mDeletable) {
			ImageView deleteView = getCYClinicActionBar().getRightImage();
			deleteView.setImageResource(R.drawable.photo_pager_delete_icon);
			deleteView.setOnClickListener(new PhotoDeleteClickListener(this));
		}
		this.setupViewPager();
		this.updateTitle();
	}

	public void finish() {
		Intent intent = new Intent();
		// The surviving URIs, after any deletions, go back to the caller as a parcelable list
		// under "c5" with RESULT_OK, even when nothing was deleted.
		intent.putParcelableArrayListExtra("c5", mImageAdapter.getUris());
		setResult(Activity.RESULT_OK, intent);
		super.finish();
	}

	private void setupViewPager() {
		mImageAdapter = new ImagePagerAdapter();
		// mImageUris must be non-null here, because addUris iterates over it.
		mImageAdapter.addUris(mImageUris);
		mViewPager.setAdapter(mImageAdapter);
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setCurrentItem(mCurrentPageIndex);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	public void onPageSelected(int position) {
		mCurrentPageIndex = position;
		this.updateTitle();
	}
	public void onPageScrollStateChanged(int state) {
	}

	private void updateTitle() {
		// Addition runs before concatenation, so index 0 of 3 images reads "1/3".
		setTitle(mCurrentPageIndex + 1 + "/" + mImageAdapter.getCount());
	}
	
	ImagePagerAdapter mImageAdapter;

	/**
	 * uris and views are parallel lists in which index i of one matches index i of the other;
	 * addUris and removeItem keep this by changing both together.
	 */
	class ImagePagerAdapter extends PagerAdapter {
		private ArrayList<Uri> uris = new ArrayList<Uri>();
		private ArrayList<WebImageView> views = new ArrayList<WebImageView>();

		private ImagePagerAdapter() {
		}

		public ArrayList<Uri> getUris() {
			return uris;
		}

		public void addUris(List<Uri> imageUris) {
			for (Uri uri: imageUris) {
				uris.add(uri);
				// Each view is created up front but loads nothing until its page is instantiated.
				WebImageView view = new WebImageView(ViewPhotoPagerActivity.this);
				view.setErrorResourceId(R.drawable.default_error_image);
				view.setDefaultResourceId(R.drawable.default_image);
				view.setAutoFit(false);
				views.add(view);
			}
		}

		public void removeItem(int index) {
			uris.remove(index);
			views.remove(index);
			this.notifyDataSetChanged();
		}

		public int getCount() {
			return uris.size();
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * This only detaches the view. It stays in views and is re-added, with its loaded image,
		 * when the page comes back.
		 */
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		public Object instantiateItem(ViewGroup container, int position) {
			WebImageView view = views.get(position);
			// A view that already holds a drawable is reused without reloading.
			if (view.getDrawable() == null) {
				Uri uri = uris.get(position);
				// Any scheme starting with http, so https too, is fetched remotely, and zooming is
				// enabled in ImageLoadCallback once the load succeeds.
				if (uri.getScheme() != null && uri.getScheme().startsWith("http")) {
					view.setImageURL(uri.toString(), getApplicationContext(), new ImageLoadCallback(this, view));
				} else {
					// A URI without scheme is a local file path
					if (uri.getScheme() == null) uri = Uri.parse("file://" + uri.toString());
					// Local images are decoded by ImageUtils.getThumb, bounded by the screen width
					// and height in pixels. They are then made zoomable up to scale 30 at once,
					// since the bitmap is already present.
					Bitmap bitmap = ImageUtils.getThumb(getApplicationContext(), uri, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
					view.setImageBitmap(bitmap);
					PhotoViewAttacher attacher = new PhotoViewAttacher(view);
					attacher.setMaximumScale(30);
					attacher.setZoomable(true);
				}
			}
			container.addView(view);
			return view;
		}
	}
}
