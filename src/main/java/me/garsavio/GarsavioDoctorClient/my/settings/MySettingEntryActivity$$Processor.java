/*
 * Attaches click listeners and the version view to a MySettingEntryActivity. layoutResource
 * returns the settings layout. bindViewsInternal looks up each clickable row, either by string
 * name or by R.id, and gives it a listener object that holds both this processor and the activity.
 * The names and ids used are the same ones declared by the activity's @ClickResponder methods.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class MySettingEntryActivity$$Processor<T extends MySettingEntryActivity> extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T paramT, Context paramContext)
  {
    return R.layout.activity_settings;
  }

  @Override
  protected void bindViewsInternal(T paramT)
  {
    // Every row lookup passes null as the third argument. If getView returns null, that row simply
    // gets no listener and binding carries on with the next one.
    Object localObject = getView(paramT, "my_clinic_textview_template", null);
    if (localObject != null)
      ((View)localObject).setOnClickListener(new ViewTemplateListClickListener(this, paramT));
    localObject = getView(paramT, "my_clinic_textview_modify_psw", null);
    if (localObject != null)
      ((View)localObject).setOnClickListener(new ModifyPasswordClickListener(this, paramT));
    localObject = getView(paramT, R.id.my_clinic_textview_classic, null);
    if (localObject != null)
      ((View)localObject).setOnClickListener(new ClassicAskClickListener(this, paramT));
    localObject = getView(paramT, "my_clinic_textview_clinic_rules", null);
    if (localObject != null)
      ((View)localObject).setOnClickListener(new ClinicRulesClickListener(this, paramT));
    localObject = getView(paramT, "my_clinic_textview_feedback", null);
    if (localObject != null)
      ((View)localObject).setOnClickListener(new FeedbackClickListener(this, paramT));
    localObject = getView(paramT, "my_clinic_textview_contact", null);
    if (localObject != null)
      ((View)localObject).setOnClickListener(new ContactTimeClickListener(this, paramT));
    localObject = getView(paramT, "my_clinic_check_for_update", null);
    if (localObject != null)
      ((View)localObject).setOnClickListener(new CheckUpdateClickListener(this, paramT));
    localObject = getView(paramT, R.id.my_clinic_textview_logout, null);
    if (localObject != null)
      ((View)localObject).setOnClickListener(new LogoutClickListener(this, paramT));
    // The result is cast to TextView and stored on the activity, where onCreate writes the version
    // text into it. If the view is of another type, the cast throws ClassCastException.
    paramT.mVersionView = ((TextView)getView(paramT, R.id.my_clinic_textview_version, paramT.mVersionView));
  }
}
