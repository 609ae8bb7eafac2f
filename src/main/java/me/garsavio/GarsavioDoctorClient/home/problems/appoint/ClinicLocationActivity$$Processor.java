/*
 * Supplies ClinicLocationActivity's layout and view fields by resource name rather than by
 * compiled id. The layout is looked up by name in the app's package, and each of the four views is
 * fetched by its id name and cast into the activity's matching field.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ClinicLocationActivity$$Processor<T extends ClinicLocationActivity> extends ActivityProcessor<T> {
   @Override
   protected int layoutResource(T activity, Context context) {
      // getIdentifier returns 0 when the package has no layout of that name.
      return activity.getResources().getIdentifier("activity_clinic_location", "layout", context.getPackageName());
   }

   @Override
   protected void bindViewsInternal(T activity) {
      activity.mLocationTv = (TextView)this.getView(activity, "activity_clinic_location_current", activity.mLocationTv);
      activity.mLocationTipTv = (TextView)this.getView(activity, "activity_clinic_location_tip", activity.mLocationTipTv);
      activity.mNoClinicTv = (TextView)this.getView(activity, "activity_clinic_location_no_tip", activity.mNoClinicTv);
      activity.mGridView = (GridView)this.getView(activity, "activity_clinic_location_gv", activity.mGridView);
   }
}
