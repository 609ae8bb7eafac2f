/*
 * Binds the related-patient screen by layout and view names. It attaches click listeners to the
 * fans and consults rows and stores the fans row in the activity's field, using the current field
 * value as getView's third argument.
 */
package me.garsavio.patient;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class RelatedPatientActivity$$Processor<T extends RelatedPatientActivity> extends ActivityProcessor<T> {
  @Override
  protected int layoutResource(T target, Context context) {
    return target.getResources().getIdentifier("related_patient", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(final T target) {
    View view = null;

    view = this.getView(target, "my_fans_layout", null);
    if(view != null){
      view.setOnClickListener(new RelatedPatientFansClickListener(this, target));
    }

    view = this.getView(target, "my_consults_layout", null);
    if(view != null){
      view.setOnClickListener(new RelatedPatientConsultsClickListener(this, target));
    }

    target.mMyFansLayout = (LinearLayout)this.getView(target, "my_fans_layout", target.mMyFansLayout);
  }

}
