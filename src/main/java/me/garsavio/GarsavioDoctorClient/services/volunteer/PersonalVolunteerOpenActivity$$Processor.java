/*
 * Binds views and clicks for PersonalVolunteerOpenActivity. It supplies the
 * activity_start_volunteer layout, wires the open button's click and fills the activity's three
 * view fields by id.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class PersonalVolunteerOpenActivity$$Processor<T extends PersonalVolunteerOpenActivity> extends ActivityProcessor<T> {
    public PersonalVolunteerOpenActivity$$Processor() {
    }

    protected int layoutResource(T activity, Context context) {
        return R.layout.activity_start_volunteer;
    }

    protected void bindViewsInternal(T activity) {
        // The open button is looked up twice: once here to attach the click listener, which is
        // skipped if the view is absent, and again below to fill mOpenButton.
        Object view = this.getView(activity, R.id.personal_volunteer_open_button, (View)null);
        if(view != null) {
            ((View)view).setOnClickListener(new ToSetVolunteerClickListener(this, activity));
        }

        activity.mRuleLayout = (ViewGroup)this.getView(activity, R.id.personal_volunteer_layout_rule, activity.mRuleLayout);
        activity.mRuleItemsLayout = (ViewGroup)this.getView(activity, R.id.personal_volunteer_layout_rule_items, activity.mRuleItemsLayout);
        activity.mOpenButton = (Button)this.getView(activity, R.id.personal_volunteer_open_button, activity.mOpenButton);
    }
}
