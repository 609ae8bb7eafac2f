/*
 * Binds AddOrModifyPatientActivity by resource name: it finds the add_patient layout, attaches the
 * group click listener, assigns the three view fields and copies the patient extras into the
 * activity. Each view and extra is looked up by the same string as in the activity's annotations,
 * so renaming only one side breaks the binding.
 */
package me.garsavio.patient;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.clinic.group.PatientBaseInfo;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class AddOrModifyPatientActivity$$Processor<T extends AddOrModifyPatientActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T target, Context context) {
		// getIdentifier returns 0 when the package has no layout of that name.
		return target.getResources().getIdentifier("add_patient", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T host) {
		// bind onclick
		
		View group_tv = getView(host, "group_tv", null);
		// The listener is attached only when the group view exists in the layout.
		if(group_tv != null)
		{
			group_tv.setOnClickListener(new AddPatientGroupClickListener(this, host));
		}

		// bind views
		
		host.mGroupTV=(TextView) getView(host, "group_tv", host.mGroupTV);
		
		host.mNickNameET=(EditText) getView(host, "nick_name_tv", host.mNickNameET);
		
		host.mDescriptionET=(EditText) getView(host, "descripiton_et", host.mDescriptionET);
		
	}

	@Override
	protected void parseExtrasInternal(T host, Bundle extras) {
		if (extras != null) {
			if (extras.containsKey("patient_info")) 
			{
				host.mPatientInfo = (PatientBaseInfo) extras.get("patient_info");
			
			}
			
			// Passing the current field value as the default keeps -1, and with it add mode, when
			// the extra is absent.
			host.mModifyPatientField = extras.getInt("modify_patient_field", host.mModifyPatientField);
			
			
			// Bundle.getString returns the given default both when the key is missing and when it
			// maps to null.
			host.mPatientID = extras.getString("patient_id", host.mPatientID);
			
			
		}
	}
}
