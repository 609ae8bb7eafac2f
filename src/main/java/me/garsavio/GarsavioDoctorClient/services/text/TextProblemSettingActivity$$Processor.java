/*
 * Binds the settings activity's views and intent extras: it supplies the activity_text_setting
 * layout, attaches click listeners to the price and discount fields, stores the fields and both
 * toggles, and reads the ba extra.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class TextProblemSettingActivity$$Processor<T extends TextProblemSettingActivity> extends
        ActivityProcessor<T> {

    @Override
    protected int layoutResource(T instance, Context context) {
        return R.layout.activity_text_setting;
    }

    @Override
    protected void bindViewsInternal(T instance) {

        // price list button onClick
        View touchTarget0 = getView(instance, R.id.text_ask_tv_price_list, null);
        // The null check lets a layout without this id skip the listener; the same view is bound
        // to mPriceView below, and its text is what save later submits.
        if (touchTarget0 != null) {
            touchTarget0.setOnClickListener(new PriceListClickListener(this, instance));
        }

        View touchTarget1 = getView(instance, R.id.text_discount_price_list, null);
        if (touchTarget1 != null) {
            touchTarget1.setOnClickListener(new DiscountListClickListener(this, instance));
        }

        // bind views
        instance.mPriceView = (TextView) getView(instance, R.id.text_ask_tv_price_list, instance.mPriceView);
        instance.mDiscountPriceView = (TextView) getView(instance, R.id.text_discount_price_list, instance.mDiscountPriceView);
        instance.mSwitchButton = (ToggleButton) getView(instance, R.id.text_ask_tb_switch, instance.mSwitchButton);
        instance.mDiscountSwitchButton = (ToggleButton) getView(instance, R.id.text_discount_switch, instance.mDiscountSwitchButton);
        instance.mRuleItemsLayout = (ViewGroup) getView(instance, R.id.income_rules_items, instance.mRuleItemsLayout);

    }

    @Override
    protected void parseExtrasInternal(T instance, Bundle extras) {
        if (extras != null) {

            // The field's current value is the default, so a missing ba key keeps it false.
            instance.mIsFromNavi = (boolean) (extras != null ? extras.getBoolean("ba",
                    instance.mIsFromNavi) : instance.mIsFromNavi);
        }

    }
}
