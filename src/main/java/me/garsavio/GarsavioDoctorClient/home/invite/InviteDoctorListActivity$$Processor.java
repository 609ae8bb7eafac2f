/*
 * Supplies the layout resource for InviteDoctorListActivity; it binds no views and reads no
 * extras.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class InviteDoctorListActivity$$Processor<T extends InviteDoctorListActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return R.layout.activity_invite_doctor_list;
    }
}
