/*
 * Fills the eight view fields of a CYClinicActionBar by looking up each id name within the given
 * parent view. The names match the idStr values of the fields' @ViewBinding annotations.
 */
package me.garsavio.support.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class CYClinicActionBar$$Processor<T extends CYClinicActionBar> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View parentView)
    {
         // The target fields are package-private, which is why this class must sit in the same
         // package as CYClinicActionBar.
         target.mBackBtn = getView(parentView, "actionbar_iv_back_image", target.mBackBtn);
         target.mTitle = getView(parentView, "actionbar_tv_title", target.mTitle);
         target.mRightText = getView(parentView, "actionbar_tv_right_text", target.mRightText);
         target.mRightImage = getView(parentView, "actionbar_iv_right_image", target.mRightImage);
         target.mRightImageNew = getView(parentView, "actionbar_iv_right_image_new", target.mRightImageNew);
         target.mRightBadge = getView(parentView, "actionbar_right_text_badge", target.mRightBadge);
         target.mRightSecondLayout = getView(parentView, "actionbar_right_second_layout", target.mRightSecondLayout);
         target.mRightSecondText = getView(parentView, "actionbar_right_second_text", target.mRightSecondText);
    }
}
