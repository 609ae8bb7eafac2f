/*
 * Binds one service row: the open toggle, the title, the maximum service count and the service
 * code. It also records whether the count and the self-introduction are set. Each bind resets that
 * state first, then wires four click listeners to the current item. submit packs the requested
 * open state and those recorded flags into an OpenServiceState and posts it on the default
 * EventBus, with the toggle view itself included.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import de.greenrobot.event.EventBus;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ServiceListViewHolder extends G7ViewHolder<ServiceItem> {
    /**
     * True only when the most recently bound item had a positive maximum count.
     */
    private boolean mMaxServiceCntSet;
    @ViewBinding(id = R.id.open_service_tb_switch)
    protected ToggleButton mToggleButton;

    /**
     * True only when the most recently bound item had a non-empty workYear.
     */
    private boolean mSelfIntroSet;
    @ViewBinding(id = R.id.self_intro_tv)
    protected TextView mSelfIntroTV;

    @ViewBinding(id = R.id.service_code_right_tv)
    protected TextView mServiceCodeRightTV;

    @ViewBinding(id = R.id.service_intro_tv)
    protected TextView mServiceIntroTV;

    @ViewBinding(id = R.id.set_max_service_cnt_layout)
    protected LinearLayout mSetMaxServiceCntLayout;

    @ViewBinding(id = R.id.set_max_service_cnt_right_tv)
    protected TextView mSetMaxServiceCntRightTV;

    @ViewBinding(id = R.id.service_title_tv)
    protected TextView mServiceTitleTV;

    @Override
    public int getViewLayout(ServiceItem serviceItem) {
        return R.layout.service_item;
    }

    @Override
    protected void setData(Context context, ServiceItem serviceItem) {
        // Flags and right-side texts are reset first because this holder can be bound to another
        // item. Without the reset, an item with no count or code would show the previous item's
        // values.
        boolean selfIntroSet = false;
        this.mMaxServiceCntSet = false;
        this.mSelfIntroSet = false;
        this.mSetMaxServiceCntRightTV.setText("");
        this.mServiceCodeRightTV.setText("");
        this.mToggleButton.setChecked(serviceItem.isOpen);
        if (!TextUtils.isEmpty(serviceItem.title)) {
            // The title gets a fixed prefix; an empty title leaves the old text in place.
            this.mServiceTitleTV.setText("开通" + serviceItem.title);
        }
        // A non-empty maxServiceNum must be numeric, because parseInt throws otherwise; "0" or a
        // negative count is treated as not set.
        if (!TextUtils.isEmpty(serviceItem.maxServiceNum) && Integer.parseInt(serviceItem.maxServiceNum)>0) {
            this.mSetMaxServiceCntRightTV.setText(serviceItem.maxServiceNum);
            this.mMaxServiceCntSet = true;
        }
        if (!TextUtils.isEmpty(serviceItem.workYear)) {
            selfIntroSet = true;
        }
        this.mSelfIntroSet = selfIntroSet;
        if (!TextUtils.isEmpty(serviceItem.serviceCode)) {
            this.mServiceCodeRightTV.setText(serviceItem.serviceCode);
        }
        addClickListener(context,serviceItem);
    }

    private void addClickListener(Context context, ServiceItem serviceItem) {
        this.mToggleButton.setOnClickListener(new ServiceToggleClickListener(this,serviceItem));
        this.mSetMaxServiceCntLayout.setOnClickListener(new ServiceTypeClickListener(this,serviceItem));
        this.mSelfIntroTV.setOnClickListener(new ApplyDoctorClickListener(this,context,serviceItem));
        this.mServiceIntroTV.setOnClickListener(new ServiceWebClickListener(this,context,serviceItem));

    }

    /**
     * The count and self-introduction flags come from the most recent setData, so submit reports
     * on the item this holder last bound; isOpen and isPriceSet come from the caller.
     */
    final void submit(boolean isOpen, boolean isPriceSet, ServiceItem serviceItem) {
        PersonalDocSettingActivity.OpenServiceState openServiceState = new PersonalDocSettingActivity.OpenServiceState();
        openServiceState.verticalType = serviceItem.verticalType;
        openServiceState.isOpen = isOpen;
        openServiceState.isPriceSet = isPriceSet;
        openServiceState.isMaxServiceCntSet = this.mMaxServiceCntSet;
        openServiceState.isSelfIntroSet = this.mSelfIntroSet;
        openServiceState.toggleButton = mToggleButton;
        EventBus.getDefault().post(openServiceState);
    }
}
