/*
 * Wraps the custom action bar layout. The constructor obtains the generated processor for this
 * class, and initViews finds the root layout, clears the toolbar's content insets, binds every
 * @ViewBinding field and wires the back button. Getters expose the bound views so the activity can
 * attach click listeners. setTitle makes the title visible when it is bound.
 */
package me.garsavio.support.base;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.R;

public class CYClinicActionBar {

    protected Activity mActivity;
    private View mActionBar;
    private GeneralProcessor mGeneralProcessor;

    public CYClinicActionBar(AppCompatActivity activity) {
        // Requires a non-null support action bar whose custom view is already set, as
        // getCYClinicActionBar arranges.
        this(activity, activity.getSupportActionBar().getCustomView());
    }

    public CYClinicActionBar(Activity activity, View ab) {
        // Must be assigned before initViews, which binds through it.
        mGeneralProcessor = (GeneralProcessor) ProcessorLocator.adaptProcessor(this.getClass());
        mActivity = activity;
        initViews(ab);
    }

    public void initViews(View ab) {
        // A null view leaves every bound field null.
        if (ab == null)
            return;
        mActionBar = ab.findViewById(R.id.actionbar_rl_root);
        ((Toolbar) mActionBar.getParent()).setContentInsetsAbsolute(0, 0);

        if (mActionBar != null)
            mGeneralProcessor.bindViews(this, mActionBar);
        // The back button gets its listener only when its view was bound.
        if (mBackBtn != null)
            mBackBtn.setOnClickListener(new ClinicActionBarClickListener(this));
    }

    @ViewBinding(idStr = "actionbar_tv_right_text")
    TextView mRightText;

    public TextView getRightText() {
        return mRightText;
    }

    @ViewBinding(idStr = "actionbar_right_second_text")
    TextView mRightSecondText;

    public TextView getRightSecondText() {
        return mRightSecondText;
    }

    @ViewBinding(idStr = "actionbar_right_second_layout")
    RelativeLayout mRightSecondLayout;

    public RelativeLayout getRightSecondLayout() {
        return mRightSecondLayout;
    }

    /**
     * Requires mRightSecondLayout to have been bound; GONE also removes the space it takes.
     */
    public void showRightSecondText(boolean show) {
        if(show) {
            mRightSecondLayout.setVisibility(View.VISIBLE);
        } else {
            mRightSecondLayout.setVisibility(View.GONE);
        }
    }

    @ViewBinding(idStr = "actionbar_iv_right_image")
    ImageView mRightImage;

    public ImageView getRightImage() {
        return mRightImage;
    }

    @ViewBinding(idStr = "actionbar_iv_right_image_new")
    ImageView mRightImageNew;
    public ImageView getRightImageNew() {
        return mRightImageNew;
    }

    @ViewBinding(idStr = "actionbar_right_text_badge")
    ImageView mRightBadge;
    public ImageView getRightBadge() {
        return mRightBadge;
    }

    @ViewBinding(idStr = "actionbar_iv_back_image")
    ImageView mBackBtn;

    public ImageView getBackBtn() {
        return mBackBtn;
    }

    public void showBackBtn(boolean b) {
        mBackBtn.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @ViewBinding(idStr = "actionbar_tv_title")
    TextView mTitle;

    public void setTitle(int stringId) {
        setTitle(mActivity.getString(stringId));
    }

    public void setTitle(CharSequence title) {
        // Skips silently when the title view is not bound.
        if (mTitle != null) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
    }
}
