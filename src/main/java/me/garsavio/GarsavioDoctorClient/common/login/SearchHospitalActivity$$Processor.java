/*
 * Connects SearchHospitalActivity to its layout, one broadcast and its views. getBroadcastActions
 * declares the single LOCATION_CHANGED action, and onReceiveBroadcastInternal sends matching
 * intents to onLocationChanged. bindViewsInternal attaches listeners to the clear icon and the
 * location label. It then fills five fields, one of them the hospital list fragment, which is
 * looked up through getV4Fragment instead of getView.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

public class SearchHospitalActivity$$Processor<T extends me.garsavio.GarsavioDoctorClient.common.login.SearchHospitalActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {
	
	@Override
	protected int layoutResource(T target, android.content.Context context) {
		return me.garsavio.GarsavioDoctorClient.R.layout.activity_search_hospital;
	}
	
	@Override
	protected String[] getBroadcastActions(T target) {
		// This string must equal the action in the activity's @BroadcastResponder, because the
		// switch below matches it character for character.
		return	new String[] {
		"me.garsavio.cyutil.garsavio.Locator.LOCATION_CHANGED"
		};
	}
	
	@Override
	public void onReceiveBroadcastInternal(T target, android.content.Intent intent) {
		// Intents with any other action match no case and are ignored.
		switch(intent.getAction()){
		case "me.garsavio.cyutil.garsavio.Locator.LOCATION_CHANGED":
			// The activity itself is passed as the Context argument.
			target.onLocationChanged(target, intent);
			break;
		}
	}
	
	@Override
	protected void bindViewsInternal(T target) {
		final View vClickResponders[] = {
		getView(target, me.garsavio.GarsavioDoctorClient.R.id.clear_search_content, null),
		getView(target, me.garsavio.GarsavioDoctorClient.R.id.search_bar_tv_location, null)
	};
		if(vClickResponders[0] != null) { vClickResponders[0].setOnClickListener(new ClearSearchClickListener(this, target)); }
		// search_bar_tv_location is both this click target and the mLocationView field.
		if(vClickResponders[1] != null) { vClickResponders[1].setOnClickListener(new LocationClickListener(this, target)); }
		target.mBackIV = (android.widget.ImageView)getView(target,
			me.garsavio.GarsavioDoctorClient.R.id.search_bar_iv_back_image, target.mBackIV);
		target.mHospitalsFragment = (me.garsavio.GarsavioDoctorClient.common.login.SearchHospitalListFragment)getV4Fragment(target,
			me.garsavio.GarsavioDoctorClient.R.id.hospital_search_list, target.mHospitalsFragment);
		target.mSearchContent = (android.widget.EditText)getView(target,
			me.garsavio.GarsavioDoctorClient.R.id.search_bar_content_et, target.mSearchContent);
		target.mManualInputButton = (android.widget.TextView)getView(target,
			me.garsavio.GarsavioDoctorClient.R.id.hospital_list_btn_add_hospital, target.mManualInputButton);
		target.mLocationView = (android.widget.TextView)getView(target,
			me.garsavio.GarsavioDoctorClient.R.id.search_bar_tv_location, target.mLocationView);
	}
}
