/*
 * Footer for XListView that inflates a content area with a progress bar and a hint text, then
 * changes them for three states: normal, ready and loading. Height and bottom margin are set on
 * the inner content view rather than on the footer itself, so hide collapses it to zero height,
 * and getBottomMargin and setBottomMargin read and change the margin below it.
 */
package me.garsavio.foundation.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.foundation.R;

public class XListViewFooter extends RelativeLayout {
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_LOADING = 2;
    private View mContentView;
    private View mProgressBar;
    private TextView mHintView;
    private Context mContext;

    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Any value other than STATE_READY or STATE_LOADING is shown as normal; the progress bar is
     * made INVISIBLE rather than GONE, so it keeps its space.
     */
    public void setState(int aState){
        if(aState == STATE_READY){
            mHintView.setText(R.string.xlistview_footer_hint_ready);
            mProgressBar.setVisibility(View.INVISIBLE);
        }else if (aState == STATE_LOADING) {
            mHintView.setText("");
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mHintView.setText(R.string.xlistview_footer_hint_normal);
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void setBackground(final int resid) {
        mContentView.setBackgroundResource(resid);
    }

    public void setBottomMargin(int aBottomMargin){
        // Negative margins are ignored, which leaves the previous margin in place.
        if (aBottomMargin < 0)
            return;

        // The cast needs the content view's layout params to be RelativeLayout.LayoutParams.
        LayoutParams lp = (LayoutParams)mContentView.getLayoutParams();
        lp.bottomMargin = aBottomMargin;
        mContentView.setLayoutParams(lp);
    }

    public int getBottomMargin(){
        LayoutParams lp = (LayoutParams)mContentView.getLayoutParams();
        return lp.bottomMargin;
    }

    public void hide(){
        LayoutParams lp = (LayoutParams)mContentView.getLayoutParams();
        lp.height = 0;
        mContentView.setLayoutParams(lp);
    }

    public void show(){
        LayoutParams lp = (LayoutParams)mContentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        mContentView.setLayoutParams(lp);
    }

    private void initView(Context context) {
        // In the layout editor nothing is inflated, so the view fields stay null.
        if (isInEditMode()){
            return;
        }

        mContext = context;
        RelativeLayout moreView = (RelativeLayout)LayoutInflater.from(mContext).inflate(R.layout.xlistview_footer, null);
        addView(moreView);
        // Set after addView so the inflated layout fills the footer's width and wraps its height.
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContentView = moreView.findViewById(R.id.xlistview_footer_content);
        mProgressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
        mHintView = (TextView)moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }

    public void hideHint(){
        mHintView.setVisibility(View.INVISIBLE);
    }

    public void setPadding(final int padding){
        mContentView.setPadding(padding, padding, padding, padding);
    }
}
