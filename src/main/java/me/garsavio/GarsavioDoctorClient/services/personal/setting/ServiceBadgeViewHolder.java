/*
 * Binds the summary row at the top of the service list. Three badge images are shown or hidden
 * from BadgeInfo flags, a price summary text is filled, and four sections are made tappable. Each
 * bind creates the section click listeners again, passing the holder and, for three of them, the
 * context. The time and address sections open their settings screens.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ServiceBadgeViewHolder extends G7ViewHolder<BadgeInfo> {
    @ViewBinding(id = R.id.set_address_badge)
    protected ImageView mSetAddressBadge;

    @ViewBinding(id = R.id.set_address_layout)
    protected RelativeLayout mSetAddressLayout;

    @ViewBinding(id = R.id.set_price_right_tv)
    protected TextView mPriceContentTV;

    @ViewBinding(id = R.id.set_price_layout)
    protected LinearLayout mSetPriceLayout;

    @ViewBinding(id = R.id.set_reply_badge)
    protected ImageView mSetReplyBadge;

    @ViewBinding(id = R.id.set_reply_layout)
    protected RelativeLayout mSetReplyLayout;

    @ViewBinding(id = R.id.set_time_badge)
    protected ImageView mSetTimeBadge;

    @ViewBinding(id = R.id.set_time_layout)
    protected RelativeLayout mSetTimeLayout;


    @Override // me.garsavio.G7Annotation.Adapter.G7ViewHolder
    public int getViewLayout(BadgeInfo badgeInfo) {
        return R.layout.layout_service_setting_common;
    }

    /**
     * Each badge's visibility follows its flag on every bind, so a badge hidden earlier shows
     * again once its flag is true. The price text is written only when price info exists;
     * otherwise the text already in the view stays.
     */
    @Override // me.garsavio.G7Annotation.Adapter.G7ViewHolder
    protected void setData(Context context, BadgeInfo badgeInfo) {
        this.mSetTimeBadge.setVisibility(badgeInfo.mHasInquiryTimeBadge?View.VISIBLE: View.GONE);
        this.mSetAddressBadge.setVisibility(badgeInfo.mHasAddressBadge?View.VISIBLE:View.GONE);
        this.mSetReplyBadge.setVisibility(badgeInfo.mHasReplyTemplateBadge?View.VISIBLE:View.GONE);
        if (badgeInfo.mPriceInfo != null) {
            this.mPriceContentTV.setText(badgeInfo.mPriceInfo.generatePriceContent());
        }
        addOnClickListener(context);
    }

    /**
     * Unlike the other three listeners, the price section's listener gets only the holder, not the
     * context.
     */
    private void addOnClickListener(Context context) {
        this.mSetTimeLayout.setOnClickListener(new ServiceTimeClickListener(this,context));
        this.mSetAddressLayout.setOnClickListener(new ServiceAddressClickListener(this,context));

        this.mSetReplyLayout.setOnClickListener(new AutoReplySettingClickListener(this,context));
        this.mSetPriceLayout.setOnClickListener(new PersonalDocSettingClickListener(this));
    }


}
