/*
 * List view that changes only measurement: the width spec reaches ListView unchanged while the
 * height spec is replaced.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/** 
 * 放置在ScrollView中使用的ListView：高度按AT_MOST的最大值测量，
 * 使列表完整展开，显示全部子项。
 */
public class ListViewInsideScrollView extends ListView {

    public ListViewInsideScrollView(Context context) {
		super(context);
	}

	public ListViewInsideScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewInsideScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){    	
        // The top two bits of a measure spec hold the mode, so the size is shifted right by two to
        // fit in the remaining bits.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                       Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
		
}
