/*
 * WebView subclass that walks back through page history on the back key and reports each measure
 * pass to a listener. Its nested chrome client supplies the default video poster, the video
 * loading view and geolocation decisions. setNeedIntercept turns the history walk off so the back
 * key reaches the normal handling.
 */
package me.garsavio.support.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import me.garsavio.support.R;
import me.garsavio.support.network.ServerConfig;

public class HTML5WebView2 extends WebView {
    /**
     * Builds the poster and loading view only on first request and reuses them. It needs a Context
     * for resources and, for the permission dialog, an Activity.
     */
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
            // The app's own pages keep their location; another origin asks the user, or is refused
            // when there is no activity to ask in.
            String host = Uri.parse(origin).getHost();
            // Compares against the host of ServerConfig.getHost() exactly, but matches the second
            // domain by substring anywhere in the host. A null origin host falls through to the
            // other paths.
            if (host != null && (host.equals(Uri.parse(String.valueOf(ServerConfig.getHost())).getHost())
                    || host.contains(".garsavio."))) {
                // The third argument of invoke, retain, is false on every path, so the decision is
                // not remembered and the next request is decided again.
                callback.invoke(origin, true, false);
                return;
            }
            // A dialog needs an Activity window, so any other Context refuses at once.
            if (!(mContext instanceof Activity)) {
                callback.invoke(origin, false, false);
                return;
            }
            final String requestOrigin = origin;
            final GeolocationPermissions.Callback permissionCallback = callback;
            new AlertDialog.Builder(mContext)
                    .setMessage(requestOrigin + " wants to use your location")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionCallback.invoke(requestOrigin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionCallback.invoke(requestOrigin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            permissionCallback.invoke(requestOrigin, false, false);
                        }
                    })
                    .show();
        }
    }
    public static interface OnMeasureListener {
        public void onMeasure(HTML5WebView2 view);
    }

    private HTML5WebChromeClient mWebChromeClient;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * true by default, so a new view steps back through history on the back key.
     */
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
        // Consumes the key only when there is history. The first page's back key goes on to the
        // normal handling, which can close the screen.
        if (mNeedIntercept && keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The listener runs after super, so getMeasuredWidth and getMeasuredHeight already hold
        // this pass's values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mOnMeasureListener != null) {
            mOnMeasureListener.onMeasure(this);
        }
    }

}
