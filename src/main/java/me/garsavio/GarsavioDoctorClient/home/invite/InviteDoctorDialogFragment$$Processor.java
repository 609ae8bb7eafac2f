/*
 * Wires the four share buttons of InviteDoctorDialogFragment's layout to their click listeners,
 * each built from this processor and the fragment. Views are looked up inside the fragment's
 * container view. A listener is attached only when its button is found, so a layout missing one
 * button still binds the rest.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class InviteDoctorDialogFragment$$Processor<T extends InviteDoctorDialogFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return R.layout.dialog_invite_doctor;
    }

    @Override
    protected void bindViewsInternal(T t, View container) {
        View v = null;
        v = getView(container, R.id.invite_medal_tv_qzone_share, null);
        if (v != null) {
            v.setOnClickListener(new DialogQzoneClickListener(this, t));
        }
        v = getView(container, R.id.invite_medal_tv_wx_share, null);
        if (v != null) {
            v.setOnClickListener(new DialogWeixinClickListener(this, t));
        }
        v = getView(container, R.id.invite_medal_tv_frends_share, null);
        if (v != null) {
            v.setOnClickListener(new DialogFriendsClickListener(this, t));
        }
        v = getView(container, R.id.invite_medal_tv_sms_share, null);
        if (v != null) {
            v.setOnClickListener(new DialogSmsClickListener(this, t));
        }
    }
}
