package me.garsavio.support.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import me.garsavio.support.R;

public class HTML5WebView2 extends WebView {
    public static class HTML5WebChromeClient extends WebChromeClient {
        private Bitmap mDefaultVideoPoster;
        private View mVideoProgressView;
        private Context mContext;

        public HTML5WebChromeClient(Context context) {
            mContext = context;
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            if (mDefaultVideoPoster == null) {
                mDefaultVideoPoster = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(),
                        R.drawable.default_video_poster);
            }
            return mDefaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {
            if (mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                mVideoProgressView = inflater.inflate(
                        R.layout.view_video_loading_progress, null);
            }
            return mVideoProgressView;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            callback.invoke(origin, true, false);
        }
    }
    public static interface OnMeasureListener {
        public void onMeasure(HTML5WebView2 view);
    }

    private HTML5WebChromeClient mWebChromeClient;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private boolean mNeedIntercept = true;

    public HTML5WebView2(Context context) {
        super(context);
    }

    public HTML5WebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HTML5WebView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private OnMeasureListener mOnMeasureListener;

    public OnMeasureListener getOnMeasureListener() {
        return mOnMeasureListener;
    }

    public void setOnMeasureListener(OnMeasureListener mOnMeasureListener) {
        this.mOnMeasureListener = mOnMeasureListener;
    }


    public void setNeedIntercept(boolean needIntercept) {
        mNeedIntercept = needIntercept;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mNeedIntercept && keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mOnMeasureListener != null) {
            mOnMeasureListener.onMeasure(this);
        }
    }

}
