/*
 * Image view for grid cells that passes its width measure spec to the parent class for both
 * dimensions, so height is measured under the width's constraint and the given height spec goes
 * unused.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import me.garsavio.support.widget.image.WebImageView;

//自定义的GridView的子项显示的ImageView
public class GridImageViewItem extends WebImageView {

    public GridImageViewItem(Context context) {
        super(context);
    }

    public GridImageViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridImageViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
