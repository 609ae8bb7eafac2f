/*
 * Adds nothing to its parent, so a failed sign-up shows the same load-failed toast.
 */
package me.garsavio.GarsavioDoctorClient.Module.PersonalVolunteer;

import android.content.Context;

/**
 * The sign-up answers with the new volunteer state, shown like a loaded one.
 */
class VolunteerCreateCallback extends LoadVolunteerCallback {
    VolunteerCreateCallback(PersonalVolunteerActivity activity, Context context) {
        super(activity, context);
    }
}
