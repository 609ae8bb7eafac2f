/*
 * Binder the annotation framework uses for ModifyClinicInfoActivityOld. It names the layout to
 * inflate and hands view, click and extras binding to ViewBinder.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.G7Annotation.Utils.ViewBinder;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Generated binder for ModifyClinicInfoActivityOld. Its fields are private, so views, clicks and
 * the "d1" extra are bound through ViewBinder's reflection on the same annotations.
 */
public class ModifyClinicInfoActivityOld$$Processor<T extends ModifyClinicInfoActivityOld> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return R.layout.activity_modify_clinic_info_old;
    }

    @Override
    protected void bindViewsInternal(T t) {
        // The activity is passed as both target and source, so views found in the activity are
        // bound onto its own fields. Clicks are bound the same way on the next line.
        ViewBinder.bindView(t, t);
        ViewBinder.bindClicks(t, t);
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        ViewBinder.parseExtras(t, bundle);
    }
}
