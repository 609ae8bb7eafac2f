/*
 * Wires FindExpertHeaderFragment to the fragment_offline_clinic_filter layout by resource name. It
 * attaches a click listener to each of the three filter layouts, whose ids match the fragment's
 * @ClickResponder methods. It then stores the three label TextViews into the fragment's fields.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class FindExpertHeaderFragment$$Processor<T extends FindExpertHeaderFragment> extends V4FragmentProcessor<T> {
   @Override
   protected int layoutResource(T fragment, Context context) {
      return fragment.getResources().getIdentifier("fragment_offline_clinic_filter", "layout", context.getPackageName());
   }

   @Override
   protected void bindViewsInternal(T fragment, View view) {
      // A layout missing from the view is skipped instead of causing a failure, and each listener
      // receives both this processor and the fragment.
      View layout = this.getView(view, "offline_clinic_filter_clinic_layout", (View)null);
      if(layout != null) {
         layout.setOnClickListener(new ClinicFilterClickListener(this, fragment));
      }

      layout = this.getView(view, "offline_clinic_filter_department_layout", (View)null);
      if(layout != null) {
         layout.setOnClickListener(new DepartmentFilterClickListener(this, fragment));
      }

      layout = this.getView(view, "offline_clinic_filter_time_layout", (View)null);
      if(layout != null) {
         layout.setOnClickListener(new TimeFilterClickListener(this, fragment));
      }

      fragment.mClinicTv = (TextView)this.getView(view, "offline_clinic_filter_clinic_tv", fragment.mClinicTv);
      fragment.mDepartmentTv = (TextView)this.getView(view, "offline_clinic_filter_department_tv", fragment.mDepartmentTv);
      fragment.mTimeTv = (TextView)this.getView(view, "offline_clinic_filter_time_tv", fragment.mTimeTv);
   }
}
