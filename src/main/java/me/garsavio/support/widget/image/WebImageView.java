/*
 * Image view that loads its picture from a URL with Picasso and builds each request from the
 * view's current settings. setImageURL ignores empty paths, remembers the last URL and starts a
 * load with a fresh RetryingCallback. getRequestCreator chooses the scaling from autoFit and the
 * scale type, and picks a placeholder or an error drawable. When a load fails for the first time,
 * the callback rebuilds the same request with the memory and network caches bypassed and sends it
 * again. The caller's onError runs only when that retry fails as well. The default bitmap and the
 * default resource id replace each other, so at most one of them is set.
 */
package me.garsavio.support.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * 网络图片视图，用于展示网络图片。
 * <p/>
 * 可以控制是否自动适应视图的大小。
 *
 */
public class WebImageView extends ImageView {
    /**
     * When true, each request is fitted to the view's size and then centred or cropped according
     * to the scale type; every constructor starts it as true.
     */
    private boolean autoFit;

    private Integer mDefaultResourceId;
    private Integer mErrorResourceId;
    private Bitmap mDefaultImage;
    /**
     * The last non-empty URL passed to setImageURL; it is kept even when the load fails.
     */
    private String mImageUrl;

    public WebImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        autoFit = true;
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoFit = true;
    }

    public WebImageView(Context context) {
        super(context);
        autoFit = true;
    }

    /**
     * 设置是否自动适应图片大小。
     *
     * @param autoFit : 是否
     */
    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
    }

    /**
     * 获取此ImageView将使用的图片URL
     */
    public String getImageURL() {
        return mImageUrl;
    }

    /**
     * 为此ImageView加载一个图片URL
     *
     * @param path : 要使用的图片URL
     */
    public void setImageURL(String path, Context context) {
        // Passes no callback, so a failure after the automatic retry is not reported to anyone.
        setImageURL(path, context, null);
    }

    /**
     * 为此ImageView加载一个图片URL
     *
     * @param path    : 要使用的图片URL
     * @param context : 用于创建图片请求
     * @param cb      : 图片加载成功或失败后回调
     */
    public void setImageURL(String path, Context context, Callback cb) {
        // 不要给它一个空的或者空值
        if (!TextUtils.isEmpty(path)) {
            // 最后请求的URL
            mImageUrl = path;
            RequestCreator mRequestCreator = getRequestCreator(mImageUrl, context);
            // Each call gets its own RetryingCallback, so every URL load has its own single retry.
            mRequestCreator.into(this, new RetryingCallback(cb, context, path));
        }
    }

    /**
     * 工具函数
     */
    private RequestCreator getRequestCreator(@NonNull String mImageUrl, Context context) {
        RequestCreator mRequestCreator = Picasso.with(context)
                .load(mImageUrl);
        // Scale type mapping: CENTER_INSIDE, MATRIX, FIT_CENTER, FIT_START and FIT_END get
        // centerInside; FIT_XY gets fit alone; CENTER and CENTER_CROP get centerCrop.
        if (autoFit) {
            // 根据 scaleType 选择缩放方式，fitXY 时不再额外设置
            mRequestCreator.fit();
            if (getScaleType() == ScaleType.CENTER_INSIDE || getScaleType() == ScaleType.MATRIX
                    || getScaleType() == ScaleType.FIT_CENTER || getScaleType() == ScaleType.FIT_START
                    || getScaleType() == ScaleType.FIT_END) {
                mRequestCreator.centerInside();
            } else if (getScaleType() != ScaleType.FIT_XY) {
                mRequestCreator.centerCrop();
            }
        }

        // Checked in order: default bitmap, then default resource id, then error resource id. The
        // error drawable is applied only when neither placeholder is set, and with none of the
        // three no placeholder is used.
        if (mDefaultImage != null) {
            // Wraps the bitmap with the context's Resources so the drawable takes the display
            // density.
            BitmapDrawable tmp = new BitmapDrawable(context.getResources(), mDefaultImage);
            mRequestCreator.placeholder(tmp);
        }
        else if (mDefaultResourceId != null) {
            mRequestCreator.placeholder(mDefaultResourceId);
        }
        else if (mErrorResourceId != null) {
            mRequestCreator.error(mErrorResourceId);
        }
        else {
            mRequestCreator.noPlaceholder();
        }

        return mRequestCreator;
    }

    public Bitmap getDefaultImage() {
        return mDefaultImage;
    }

    public void setDefaultImage(Bitmap defaultImage) {
        mDefaultImage = defaultImage;
        // 如果已有 defaultImage, 则 defaultResourceId 无效。
        mDefaultResourceId = null;
    }

    public Integer getDefaultResourceId() {
        return mDefaultResourceId;
    }

    /**
     * Passing null clears both placeholder sources, because the bitmap is dropped whenever this
     * setter runs.
     */
    public void setDefaultResourceId(Integer defultResourceId) {
        mDefaultResourceId = defultResourceId;
        // 如果已有 defaultResourceId ,则 defaultImage 无效。
        if (mDefaultImage != null) {
            mDefaultImage = null;
        }
    }

    /**
     * Takes effect only on requests built while neither a default bitmap nor a default resource id
     * is set.
     */
    public void setErrorResourceId(Integer simpleResourceId){
        mErrorResourceId =  simpleResourceId;
    }

    /**
     * 在图片加载失败以后，跳过缓存自动重试。只在第一次失败时重试。
     *
     */
    private class RetryingCallback implements Callback {

        /**
         * Stays null when no caller callback is given, so both callback methods then do nothing
         * beyond the retry.
         */
        private Callback callback;
        private String imageUrl;
        private Context simpleContext;

        /**
         * Per-load flag that is cleared once the retry has been sent, so the next onError is
         * passed to the caller instead of retrying again.
         */
        private boolean firstAttempt = true;

        public RetryingCallback(@Nullable Callback cb, Context context, String imageUrl) {
            if (cb != null) {
                callback = cb;
            }
            simpleContext = context;
            this.imageUrl = imageUrl;
        }

        // 以下是外部传入的 callback 的实现
        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onError() {
            // 第一次尝试重新读取，之后直接调用回调
            if (firstAttempt) {
                // 重新读取时发生的问题不影响展示
                try {
                    // Rebuilt through getRequestCreator, so the retry uses the view's scale type
                    // and placeholder settings as they are now. Passing this same callback sends
                    // the retry's result back here.
                    RequestCreator mRequestCreator =
                            getRequestCreator(imageUrl, simpleContext);

                    // 设定规则
                    // 跳过 memory
                    mRequestCreator.memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(WebImageView.this, this);

                } catch (Exception e) {
                    // 重新加载一次。
                    try {
                        // If building or sending the retry throws, it is tried exactly once more.
                        // An exception from this second try is not caught and leaves onError() after the
                        // first trace is printed.
                        RequestCreator mRequestCreator =
                                getRequestCreator(imageUrl, simpleContext);

                        // 设定规则
                        // 跳过 memory
                        mRequestCreator.memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(WebImageView.this, this);

                    } finally {
                        e.printStackTrace();
                    }
                }

                // Reached only when one of the two send attempts returned without throwing.
                firstAttempt = false;
            } else if (callback != null) {
                callback.onError();
            }
        }
    }

}
