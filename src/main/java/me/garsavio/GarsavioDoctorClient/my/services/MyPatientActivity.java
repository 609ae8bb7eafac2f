/*
 * A screen that shows the activity_patient layout and adds no behavior of its own to
 * CYBaseCompatActivity.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id=R.layout.activity_patient)
public class MyPatientActivity extends CYBaseCompatActivity
{
	
}
