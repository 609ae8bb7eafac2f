/*
 * Deprecated WebImageView that turns autoFit off in every constructor and measures itself to the
 * full given width, with a height that keeps the drawable's aspect ratio.
 */
package me.garsavio.support.widget.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * 网络图片视图，宽度始终填满。
 * <p/>
 * 故取消自动缩放图片大小的功能。
 *
 */
@Deprecated
public class WebImageViewFitX extends WebImageView {
    public WebImageViewFitX(Context context) {
        super(context);
        setAutoFit(false);
    }

    public WebImageViewFitX(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAutoFit(false);
    }

    public WebImageViewFitX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAutoFit(false);
    }

    /**
     * 让宽度填充满整个组件
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable d = getDrawable();

        if (d != null) {
            int dh = d.getIntrinsicHeight();
            int dw = d.getIntrinsicWidth();
            int dstW = MeasureSpec.getSize(widthMeasureSpec);

            // Integer math: a 400×300 drawable in a 1080 width gives 300 * 1080 / 400 = 810; a
            // zero intrinsic width gives height 0 instead of dividing by zero.
            setMeasuredDimension(dstW, dw != 0 ? dh * dstW / dw : 0);
        }
    }
}
