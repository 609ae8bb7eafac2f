/*
 * Wires a ClinicDetailLocationActivity. It returns the activity's layout and attaches a
 * LocateClickListener to the primary-location TextView. It then binds that TextView and the detail
 * EditText, and copies four intent extras into the activity's fields. Each extra uses the field's
 * current value as its default, so a missing key keeps the declared initializer: an empty string
 * or 0.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ClinicDetailLocationActivity$$Processor<T extends ClinicDetailLocationActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        return R.layout.activity_clinic_detail_location;
    }

    @Override
    protected void bindViewsInternal(T t) {
        // The view is fetched once for the listener before the fields are bound; when the id is
        // absent, no listener is attached.
        View view = getView(t, R.id.primary_location_tv, null);
        if (view != null) {
            view.setOnClickListener(new LocateClickListener(this, t));
        }

        t.mPrimaryLocationTV = (TextView) getView(t, R.id.primary_location_tv, t.mPrimaryLocationTV);
        t.mDetailLocationET = (EditText) getView(t, R.id.detail_location_et, t.mDetailLocationET);
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle extras) {
        // With no extras bundle at all, every field keeps its declared default.
        if (extras != null) {
            t.mPrimaryLocation = extras.getString("primary_location", t.mPrimaryLocation);
            t.mDetailLocation = extras.getString("detail_location", t.mDetailLocation);
            t.mLatitude = extras.getDouble("latitude", t.mLatitude);
            t.mLongitude = extras.getDouble("longitude", t.mLongitude);
        }
    }

}
