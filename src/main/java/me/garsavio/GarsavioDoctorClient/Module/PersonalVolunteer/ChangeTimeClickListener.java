/*
 * Inherits onClick unchanged, so changing the date and first signing up both open the same create
 * dialog.
 */
package me.garsavio.GarsavioDoctorClient.Module.PersonalVolunteer;

/**
 * Changing the booked date picks a new one the same way as signing up.
 */
class ChangeTimeClickListener extends TakeInClickListener {
    ChangeTimeClickListener(PersonalVolunteerActivity activity) {
        super(activity);
    }
}
