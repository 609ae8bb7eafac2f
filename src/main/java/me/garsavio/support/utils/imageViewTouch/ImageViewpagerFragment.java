/*
 * Pager of zoomable images loaded with Picasso from a list of URI strings. `setUris` fills `mUris`
 * and a parallel `mUrisResult` of nulls. `ImageAdapter` builds one page per URI and starts a load
 * whose `ImageLoadCallback` writes 0 or 1 into `mUrisResult`. `onPageSelected` reads those results
 * to show the reload container, and `getItemPosition` reads them so that `reloadImage` rebuilds
 * only unfinished or failed pages. `init` must come before `showFragment`, and most setters only
 * take effect if called before `initView` or page creation reads their flag.
 */
package me.garsavio.support.utils.imageViewTouch;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.R;
import me.garsavio.support.widget.ScrollViewPager;
import me.garsavio.support.widget.SmoothProgressBar;

/**
 * @desc:封装的是带手势的图片viewPager
 */
@ContentView(idStr = "fragment_image_viewpager")
public class ImageViewpagerFragment extends CYBaseClinicFragment implements
        ViewPager.OnPageChangeListener, ImageViewTouch.OnImageViewTouchSingleTapListener {

    /**
     * These match the literals 0 and 1 that `ImageLoadCallback` writes into `mUrisResult` and that
     * the checks below compare against.
     */
    private static final int REQUEST_IMAGE_SUC = 0;
    private static final int REQUEST_IMAGE_FAIL = 1;

    private FragmentManager mFragmentManager;
    private int mContainerId;
    /**
     * `setUris` may make this null; `getCount`, `getPageNum` and the arrow click handlers treat
     * null as zero pages.
     */
    private List<String> mUris = new ArrayList<String>();
    /*
     * 记录viewpager对应的每张图片的获取结果：null表示没有尝试加载；0表示加载成功；1标识加载失败；
     */
    List<Integer> mUrisResult = new ArrayList<Integer>();

    /**
     * Updated by `onPageSelected` and `setCurrentItem`, and reapplied to the pager in `initView`
     * and `onStart`, so a chosen page survives the view being rebuilt.
     */
    private int mCurrentIndex = 0;
    /**
     * Keeps `showFragment(true)` from adding the fragment to the manager twice.
     */
    private boolean isAdded = false;
    private ImageAdapter mImageAdapter;
    /**
     * Read by `initView` to enable pager scrolling and by `updateArrowVisibleIfNeed`, so changing
     * it after the view exists doesn't change scrolling.
     */
    private boolean mSwitchEnabled = true;
    /**
     * When true, any confirmed single tap finishes the host activity with the close animation.
     */
    private boolean mClickDisappeared = true;
    private boolean mArrowSwitchEnabled = false;
    private boolean mPageNumEnabled = false;
    private boolean mScaleEnabled = true;
    private boolean mNetworkErrorTipVisible = true;
    private boolean mDoubleTapEnabled = true;

    private OnPageSelectedListener mOnPageChangeListener;
    private OnSingleTapListener mSingleTapListener;

    private static final int DEFAULT_IMAGE_RESOURCE = R.drawable.default_placeholder_image;
    private static final int DEFAULT_ERROR_IMAGE_RESOURCE = R.drawable.default_error_placeholder_image;
    /**
     * Passed to each Picasso request as the placeholder and error drawables when a page is
     * created, so changes affect only pages created later.
     */
    private int mDefaultImageResource = DEFAULT_IMAGE_RESOURCE;
    int mDefaultErrorImageResource = DEFAULT_ERROR_IMAGE_RESOURCE;

    /**
     * -1 is `ViewGroup.LayoutParams.MATCH_PARENT`, so without `init` the pager fills its parent's
     * height. Images are resized to these bounds only when both are positive.
     */
    private int mWidth = -1;
    private int mHeight = -1;

    /**
     * Only the keys matter; the value is always 0. Holds the image views whose loads `onDestroy`
     * cancels, and becomes null after `onDestroy`.
     */
    private Map<ImageViewTouch, Integer> mPicassMap=new HashMap<ImageViewTouch, Integer>();

    /**
     * Fired only when the selected page differs from `mCurrentIndex`.
     */
    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    /**
     * `success` is true only when the current page's recorded result is 0.
     */
    public interface OnSingleTapListener {
        void onSingleTapConfirmed(boolean success, int position, String uri);
    }

    /**
     * These seven fields are filled by the generated processor from the inflated layout by id
     * name, and stay null until it runs.
     */
    @ViewBinding(idStr = "image_viewpager")
    public ScrollViewPager mViewPager;

    @ViewBinding(idStr = "loading_bar")
    public SmoothProgressBar mProgressBar;

    @ViewBinding(idStr = "loading_container")
    public LinearLayout mLoadingContainer;

    @ViewBinding(idStr = "viewpager_left_arrow")
    public ImageView mLeftArrow;

    @ViewBinding(idStr = "viewpager_right_arrow")
    public ImageView mRightArrow;

    @ViewBinding(idStr = "page_num_tip")
    public TextView mPageNumTextview;

    @ViewBinding(idStr = "network_error_tip")
    public TextView mNetworkErrorTip;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mImageAdapter = new ImageAdapter();
        // The adapter must be set before `setCurrentItem`, otherwise the pager has no pages to
        // move to.
        mViewPager.setAdapter(mImageAdapter);
        // `ViewPager` keeps two pages alive on each side of the current one, so up to five pages
        // can hold live loads in `mPicassMap`.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setScrollEnabled(mSwitchEnabled);
        mViewPager.setCurrentItem(mCurrentIndex);
        // Uses the height from `init`; with the default -1 the pager matches its parent.
        mViewPager.getLayoutParams().height = mHeight;
        if (mPageNumEnabled) {
            mPageNumTextview.setVisibility(View.VISIBLE);
        }
        updateArrowVisibleIfNeed();
        updatePageNumIfNeed();
        if (mNetworkErrorTipVisible) {
            mNetworkErrorTip.setVisibility(View.VISIBLE);
        } else {
            mNetworkErrorTip.setVisibility(View.INVISIBLE);
        }
    }

    private void updatePageNumIfNeed() {
        if (mPageNumEnabled) {
            // Int addition runs before string concatenation, so with current item 2 of 5 pages the
            // text is "3/5".
            mPageNumTextview.setText(mViewPager.getCurrentItem() + 1 + "/"
                    + mImageAdapter.getCount());
        }
    }

    private void updateArrowVisibleIfNeed() {
        // Arrows are touched only when both flags are on, and otherwise keep their layout
        // visibility. With a single page both arrows are hidden, since item 0 is both first and
        // last.
        if (mArrowSwitchEnabled && mSwitchEnabled) {
            if (mViewPager.getCurrentItem() == 0) {
                mLeftArrow.setVisibility(View.GONE);
            } else {
                mLeftArrow.setVisibility(View.VISIBLE);
            }
            if (mViewPager.getCurrentItem() == mImageAdapter.getCount() - 1) {
                mRightArrow.setVisibility(View.GONE);
            } else {
                mRightArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Must run before `showFragment(true)`, which adds the fragment with this manager and
     * container id, and before the view is created for the height to apply.
     */
    public void init(FragmentManager fm, int containerId, int width, int height) {
        mFragmentManager = fm;
        mContainerId = containerId;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void onStart() {
        super.onStart();
        mViewPager.setCurrentItem(mCurrentIndex);
    }

    public class ImageAdapter extends PagerAdapter {
        // Enclosing fragment, read by the image load callbacks
        final ImageViewpagerFragment fragment = ImageViewpagerFragment.this;

        @Override
        public int getCount() {
            // A null list gives zero pages, so `instantiateItem` never indexes into it.
            return mUris != null ? mUris.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // `instantiateItem` returns the page view itself as the key object.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.cell_viewpager, container, false);
            final ImageViewTouch imageViewTouch = (ImageViewTouch) view
                    .findViewById(R.id.viewpager_imageview);
            final ProgressBar loadingBar = (ProgressBar) view
                    .findViewById(R.id.viewpager_imageview_progressbar);
            // The spinner starts visible on every new page and is hidden again by
            // `HideLoadingRunnable` once the load succeeds.
            loadingBar.setVisibility(View.VISIBLE);
            // `getItemPosition` reads this tag back to look up the page's load result.
            view.setTag(Integer.valueOf(position));
            imageViewTouch.setSingleTapListener(ImageViewpagerFragment.this);
            imageViewTouch.setDisplayType(it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
            // Scale and double-tap flags are read per page here, so changing them affects only
            // pages created afterwards.
            imageViewTouch.setScaleEnabled(mScaleEnabled);
            imageViewTouch.setDoubleTapEnabled(mDoubleTapEnabled);
            final String uri = mUris.get(position);
            RequestCreator creator = Picasso
                    .with(getActivity())
                    .load(uri)
                    .placeholder(mDefaultImageResource)
                    .error(mDefaultErrorImageResource);
            // With both bounds positive the bitmap is resized to exactly `mWidth` by `mHeight`.
            // Otherwise `fit().centerInside()` sizes it to the `ImageViewTouch`'s own measured
            // bounds while keeping its aspect ratio.
            if(mWidth>0 && mHeight>0){
            	creator.resize(mWidth, mHeight);
            ImageLoadCallback callback = new ImageLoadCallback(this, position, loadingBar, imageViewTouch);
            creator.into(imageViewTouch, callback);
            }else{
            	creator.fit().centerInside();
                ImageLoadCallback callback = new ImageLoadCallback(this, position, loadingBar, imageViewTouch);
                creator.into(imageViewTouch, callback);
            }
            // Registered so `onDestroy` can cancel this view's request if the page is still alive
            // then.
            mPicassMap.put(imageViewTouch, 0);
            container.addView(view);
            return view;
        }

        /**
         * Clears the bitmap, passes the view to Picasso.with(...).cancelRequest and drops it from mPicassMap, so only
         * live pages stay tracked.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            final ImageViewTouch imageViewTouch = (ImageViewTouch) view.findViewById(R.id.viewpager_imageview);
            imageViewTouch.setImageBitmap(null);
            Picasso.with(ImageViewpagerFragment.this.getActivity()).cancelRequest(imageViewTouch);
            mPicassMap.remove(imageViewTouch);
        }

        @Override
        public int getItemPosition(Object object) {
            // A result of 0 keeps the page, since the superclass default is `POSITION_UNCHANGED`.
            // A null or 1 result, or a position past the list, gives `POSITION_NONE`, so
            // `notifyDataSetChanged` destroys and re-creates the page and restarts its load. With
            // results [0, 1, null], only page 0 survives.
            Integer position = (Integer) ((View) object).getTag();
            if (position < mUrisResult.size() && mUrisResult.get(position) != null
                    && mUrisResult.get(position).intValue() != 1) {
                return super.getItemPosition(object);
            } else {
                return POSITION_NONE;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // `mCurrentIndex` may already equal the position after `setCurrentItem`, in which case the
        // listener isn't called again.
        if (mCurrentIndex != position) {
            mCurrentIndex = position;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(position);
            }
        }
        updatePageNumIfNeed();
        updateArrowVisibleIfNeed();
        // The shared reload container is shown only for a page whose load failed; unloaded or
        // successful pages hide it.
        if (mUrisResult.get(position) != null
                && mUrisResult.get(position).intValue() == 1) {
            mLoadingContainer.setVisibility(View.VISIBLE);
        } else {
            mLoadingContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @ClickResponder(idStr = "reload")
    public void reloadImage (View view) {
        // `notifyDataSetChanged` runs `getItemPosition` for each live page, so only pages still
        // marked null or failed are rebuilt and reloaded.
        mLoadingContainer.setVisibility(View.GONE);
        mImageAdapter.notifyDataSetChanged();
    }

    @ClickResponder(idStr = "viewpager_left_arrow")
    public void leftSwitch(View view) {
        if (mUris == null || mUris.size() == 0) {
            return;
        }
        // On the first page this asks for item -1; `ViewPager` clamps the index to the adapter's
        // range.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
    }

    @ClickResponder(idStr = "viewpager_right_arrow")
    public void rightSwitch(View view) {
        if (mUris == null || mUris.size() == 0) {
            return;
        }
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    @Override
    public void onSingleTapConfirmed() {
        // The activity finishes before the listener below runs, and the listener is still
        // notified.
        if (mClickDisappeared) {
            if (getActivity() != null) {
                getActivity().finish();
                getActivity().overridePendingTransition(0,
                        R.anim.activity_close);
            }
        }
        if (mSingleTapListener != null) {
            boolean loadingSuccess = false;
            Integer imageLoadingResult=null;
            // `loadingSuccess` stays false while the current page's result is still null (not yet
            // loaded) or 1 (failed).
            if (mUrisResult != null
                    && (imageLoadingResult = mUrisResult.get(mViewPager
                            .getCurrentItem())) != null) {
                loadingSuccess = (imageLoadingResult.intValue() == 0);
            }
            mSingleTapListener.onSingleTapConfirmed(loadingSuccess,
                    mViewPager.getCurrentItem(), getCurrentUri());
        }
    }

    private String getCurrentUri() {
        String uri = "";
        // Returns an empty string when there are no URIs or the index is past the end.
        if (mUris != null && mCurrentIndex < mUris.size()) {
            uri = mUris.get(mCurrentIndex);
        }
        return uri;
    }

    /**
     * isAdded is reset on hiding, so a later showFragment(true) adds the fragment again.
     */
    public void showFragment(boolean visible) {
        // Adds only when not already added; hiding calls `remove` unconditionally and clears the
        // flag.
        if (visible) {
            if (!isAdded) {
                this.add(mFragmentManager, mContainerId);
                isAdded = true;
            }
        } else {
            this.remove();
            isAdded = false;
        }
    }

    public void setSwitchEnabled(boolean switchEnabled) {
        this.mSwitchEnabled = switchEnabled;
    }

    public int getPageNum() {
        return mUris != null ? mUris.size() : 0;
    }

    public void setOnPageChangeListener(OnPageSelectedListener l) {
        this.mOnPageChangeListener = l;
    }

    public List<String> getUris() {
        return mUris;
    }

    public void setUris(final List<String> uris) {
        this.mUris = uris;
        // Results are reset to one null per URI, so 3 URIs give [null, null, null] and every page
        // counts as not yet loaded. Through `getItemPosition`, the adapter notify then rebuilds
        // every live page. A null list leaves the previous results in place.
        if (mUris != null) {
            mUrisResult = new ArrayList<Integer>();
            mUrisResult.addAll(Arrays.asList(new Integer[mUris.size()]));// 记录每张图片加载的结果，初始为null
        }
        if (mImageAdapter != null) {
            mImageAdapter.notifyDataSetChanged();
        }
    }

    public void setClickDisappeared(boolean enable) {
        this.mClickDisappeared = enable;
    }

    public void setArrowSwitchEnabled(boolean enable) {
        this.mArrowSwitchEnabled = enable;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        mScaleEnabled = scaleEnabled;
    }

    public void setPageNumEnabled(boolean enable) {
        mPageNumEnabled = enable;
    }

    public void setDefaultImageResource(int defaultImageResource) {
        this.mDefaultImageResource = defaultImageResource;
    }

    public void setDefaultErrorImageResource(int defaultErrorImageResource) {
        this.mDefaultErrorImageResource = defaultErrorImageResource;
    }

    public void setNetworkErrorTipVisible(boolean networkErrorTipVisible) {
        this.mNetworkErrorTipVisible = networkErrorTipVisible;
    }

    public void setDoubleTapEnabled(boolean doubleTapEnabled) {
        this.mDoubleTapEnabled = doubleTapEnabled;
    }

    public void setCurrentItem(int currentItem) {
        // The index is stored even before the view exists, and `initView` applies it later.
        this.mCurrentIndex = currentItem;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentItem);
        }
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setSingleTapListener(OnSingleTapListener listener) {
        this.mSingleTapListener = listener;
    }
    
    /**
     * Passes every still-tracked view to Picasso.with(...).cancelRequest, then drops the map.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels loads on the pages still alive; pages already destroyed were dropped from the
        // map by `destroyItem`.
        for(ImageViewTouch touch:mPicassMap.keySet()){
            Picasso.with(getActivity()).cancelRequest(touch);
        }
        mPicassMap=null;
    }

}
